/*
 * Fetches a page of messages for a public-broadcast or group owner and turns the server's MsgInfo
 * records into chat message objects. sendPacket builds the ReqGetMsg from the owner, start
 * sequence, count and direction. onResponse converts the reply, works out whether the history has
 * ended and which sequence to resume from, then makes sure every sender is known to
 * ContactsManager before handing the list to the callback. When peers are missing, delivery waits
 * for PeerFetcher's completion handler; otherwise it happens at once. Non-reversed pages are also
 * queued on MonetDispatcher after the callback sees them.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.msg.CMD;
import com.fentario.proto.msg.MsgInfo;
import com.fentario.proto.msg.ReqGetMsg;
import com.fentario.proto.msg.RespGetMsg;

import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.logic.friend.PeerFetcher;
import fentario.mchatcore.model.chatsession.TSessionType;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.model.msg.MoChatGiftMessage;
import fentario.mchatcore.model.msg.MoChatSystemMessage;
import fentario.mchatcore.model.msg.MoChatTextMessage;
import fentario.mchatcore.model.msg.owner.MsgOwnerBase;
import fentario.mchatcore.model.msg.owner.MsgOwnerPublicBroadcast;
import fentario.mchatcore.net.monet.MonetDispatcher;

public final class GetGroupMsgTask extends MsgTaskBase {
  /**
   * Checked for null before errors, timeouts and replies are handled; a null callback drops every
   * result.
   */
  final GetGroupMsgCallback callback;
  private final MsgOwnerBase owner;
  private final long startSeq;
  private final int count;
  /**
   * When true, messages sent by the current user are kept, and the page is not queued on
   * MonetDispatcher.
   */
  boolean isReversed = false;
  /**
   * Fallback resume sequence reported to the callback when a reply carries no messages.
   */
  private long stopSeq = 0;

  public GetGroupMsgTask(
      GetGroupMsgCallback callback,
      MsgOwnerBase owner,
      long startSeq,
      long stopSeq,
      int count,
      boolean isReversed) {
    this.callback = callback;
    this.owner = owner;
    this.startSeq = startSeq;
    this.count = 20;
    this.isReversed = false;
    this.stopSeq = stopSeq;
    String temp =
        "TaskMsgGetMsg starSeq = "
            + startSeq
            + " stopSeq = "
            + stopSeq
            + " isReversed = false count = 20";
    if (AppConfig.isTestMode()) {
    }
  }

  /**
   * Drops the message when it or its record lacks a sequence, so entries without a seq never reach
   * the list; reversed outgoing messages also get status 16 before being added.
   */
  private void appendMessage(ArrayList<AChatMessage2> list, AChatMessage2 msg, MsgInfo info) {
    if (msg == null || info == null || info.seq == null) {
      return;
    }
    msg.setSeq(info.seq);
    msg.setIsReversed(isReversed);
    if (isReversed && !msg.isIncoming()) {
      msg.setStatus(16);
    }
    list.add(msg);
  }

  @Override
  protected final void onError(int errno) {
    if (callback != null) {
      callback.onError(this, errno);
    }
  }

  @Override
  protected final void onResponse(int errno, final String message, Object details) {
    // The cast is not guarded; MsgTaskBase passes resp_get_msg here for the get-msg command.
    RespGetMsg result = (RespGetMsg) details;
    if (result == null || result.msg_info == null) {
      String temp =
          "TaskGroupMsgGetMsg"
              + " mGroup_id = "
              + owner
              + "; err_no = "
              + errno
              + "; err_msg = "
              + message
              + "; message is null or message.msg_info is null";
      if (AppConfig.isTestMode()) {
      }
      // Routed through onError so that a missing body is reported like any other error, with the
      // server's errno.
      onError(errno);
      return;
    }
    String temp =
        "TaskGroupMsgGetMsg"
            + " mGroup_id = "
            + owner
            + "; err_no = "
            + errno
            + "; err_msg = "
            + message
            + "; "
            + "message.msg_info.size() = "
            + result.msg_info.size();
    if (AppConfig.isTestMode()) {
    }
    if (callback != null) {
      // A non-zero errno counts as an error even when a body arrived, so no messages are built.
      if (errno != 0) {
        callback.onError(this, errno);
        return;
      }
      final ArrayList<AChatMessage2> msgList = new ArrayList<>();
      final boolean end;
      AChatMessage2 chatMsg;
      // end is true when the server's end field is 0 or absent.
      if ((result.end == null) || (result.end == 0)) {
        end = true;
      } else {
        end = false;
      }
      long tempMaxSeq = stopSeq;
      for (MsgInfo i : result.msg_info) {
        // Own messages are skipped unless the page is reversed; for example, with user id 42, a
        // record from sender 42 is dropped in a forward page.
        if (isReversed || i.sender != AppConfig.getUserId()) {
          chatMsg = null;
          final Integer targetId = i.target_id;
          final Integer senderId = i.sender;
          final MsgOwnerBase chatMsgOwner;
          // Each message gets its own owner built from its target and sender; for a public
          // broadcast, a missing target becomes 0.
          switch (owner.getSessionType()) {
            case SESSION_TYPE_PUBLIC_BROADCAST:
              if (targetId == null) {
                chatMsgOwner = new MsgOwnerPublicBroadcast(0, senderId);
              } else {
                chatMsgOwner = new MsgOwnerPublicBroadcast(targetId, senderId);
              }
              break;
            default:
              chatMsgOwner = new MsgOwnerPublicBroadcast(targetId, senderId);
              break;
          }
          // Server time is in seconds. Widening to long before multiplying keeps large values from
          // overflowing int; for example, 3,000,000 s gives 3,000,000,000 ms, which is above
          // Integer.MAX_VALUE.
          final long timeStamp = ((long) i.timestamp) * 1000;
          if (i.msg_body.text_msg != null) {
            byte flags = 0;
            if (i.msg_body.text_msg.flag != null) {
              flags = i.msg_body.text_msg.flag.byteValue();
            }
            // Any exception while building the message sets chatMsg to null, so a malformed record
            // is skipped instead of failing the whole page.
            try {
              if (i.msg_body.text_msg.show_type != null) {
                // show_type 0 gives a plain text message and 1 a system message that notifies but
                // is not counted; any other value leaves chatMsg null and the record is dropped.
                if (i.msg_body.text_msg.show_type == 0) {
                  chatMsg =
                      new MoChatTextMessage(
                          chatMsgOwner,
                          i.msg_body.text_msg.text,
                          i.msg_body.text_msg.color,
                          flags,
                          timeStamp,
                          i.msg_id,
                          i.sender_avator,
                          i.session_id);
                } else if (i.msg_body.text_msg.show_type == 1) {
                  chatMsg =
                      new MoChatSystemMessage(chatMsgOwner, i.msg_body.text_msg.text, timeStamp, i.msg_id);
                  chatMsg.setNeedNotification(true);
                  chatMsg.setNeedCount(false);
                }
              } else {
                // Opaque black in ARGB stays as the color if reading the record's color throws.
                int color = 0xff000000;
                try {
                  color = i.msg_body.text_msg.color;
                } catch (Exception e) {
                }
                chatMsg =
                    new MoChatTextMessage(
                        chatMsgOwner,
                        i.msg_body.text_msg.text,
                        color,
                        flags,
                        timeStamp,
                        i.msg_id,
                        i.sender_avator,
                        i.session_id);
              }
            } catch (Exception e) {
              chatMsg = null;
            }
            if (chatMsg != null) {
              appendMessage(msgList, chatMsg, i);
            }
          } else if (i.msg_body.img_msg != null) {
            if (i.msg_body.img_msg.bodys.size() > 0) {
              final String imgChatMsg_ImageURLSmall =
                  i.msg_body.img_msg.bodys.get(0).url;
              final int imgChatMsg_ImageSize =
                  i.msg_body.img_msg.bodys.get(0).length;
              final int imgChatMsg_ImageThumbnailHeight =
                  i.msg_body.img_msg.bodys.get(0).height;
            }
          } else if (i.msg_body.sticker_msg != null
              || i.msg_body.sticker_share_msg != null
              || i.msg_body.video_msg != null) {
          } else if (i.msg_body.voice_msg != null) {
            if (chatMsgOwner.getSessionType() == TSessionType.SESSION_TYPE_PUBLIC_BROADCAST
                && chatMsgOwner.getMsgOwnerMonetId() == AppConfig.getUserId()) {
            } else {
            }
          } else if (i.msg_body.youtube_video_msg != null
              || i.msg_body.name_card_msg != null
              || i.msg_body.location_msg != null) {
          } else if (i.msg_body.gift_msg != null) {
            // Gift messages are appended directly; appendMessage still rejects them if the record
            // has no seq.
            chatMsg =
                new MoChatGiftMessage(
                    chatMsgOwner,
                    i.msg_body.gift_msg.item_id,
                    timeStamp,
                    i.msg_id,
                    i.sender_avator,
                    i.session_id);
            appendMessage(msgList, chatMsg, i);
          } else if (i.msg_body.address_book_contact != null) {
          } else {
          }
        }
      }
      // The resume point is the last record's seq, counting records filtered out above; for
      // example, seqs 5, 6, 7 give 7, and an empty page falls back to stopSeq.
      final long tempStopSeq;
      if (result.msg_info.size() > 0) {
        tempStopSeq = result.msg_info.get(result.msg_info.size() - 1).seq;
      } else {
        tempStopSeq = tempMaxSeq;
      }
      ArrayList<Integer> list = new ArrayList<Integer>();
      // first check all peers are cached.
      for (MsgInfo i : result.msg_info) {
        // Collects each distinct sender, other than the current user, for whom ContactsManager has
        // no peer; for example, senders 7, 7, 9 with 9 cached give [7].
        if (i.sender != AppConfig.getUserId()) {
          if (ContactsManager.getInstance().getPeer(i.sender) == null && !list.contains(i.sender)) {
            list.add(i.sender);
          }
        }
      }
      // if not all peers are cached, fetch the missing peers first.
      if (list.size() > 0) {
        // Delivery is deferred until the fetch completes. Completion states 17750 and 17751
        // deliver the same list, and any other state delivers nothing.
        PeerFetcher.getInstance().fetchPeers(new StrongTask(new TaskHandler() {
              @Override
              public void handlerTask(
                  int completeState, int resultCode, int resultExtra, Object param) {
                if (completeState == 17750) {
                  // isActive is checked at delivery time, so a caller that went away while peers
                  // were being fetched gets no result.
                  if (callback.isActive()) {
                    callback.onSuccess(
                        GetGroupMsgTask.this,
                        errno,
                        message,
                        end,
                        tempStopSeq,
                        msgList);
                    // Only forward pages are queued on the dispatcher; reversed pages go to the
                    // callback alone.
                    if (!isReversed) {
                      MonetDispatcher.getInstance().enqueueMessages(msgList, false);
                    }
                  }
                } else if (completeState == 17751) {
                  if (callback.isActive()) {
                    callback.onSuccess(
                        GetGroupMsgTask.this,
                        errno,
                        message,
                        end,
                        tempStopSeq,
                        msgList);
                    if (!isReversed) {
                      MonetDispatcher.getInstance().enqueueMessages(msgList, false);
                    }
                  }
                }
              }
            }), list, false, false);
      } else {
        // Same delivery as the deferred path, done at once because every sender is already cached.
        if (callback.isActive()) {
          callback.onSuccess(this, errno, message, end, tempStopSeq, msgList);
          if (!isReversed) {
            MonetDispatcher.getInstance().enqueueMessages(msgList, false);
          }
        }
      }
    }
  }

  @Override
  protected final void onNetworkUnavailable() {
    String temp =
        "RequestId = " + getRequestId() + "; onTimeOut() : getTaskName = TaskGroupMsgGetMsg";
    if (AppConfig.isTestMode()) {
    }
    // Network loss is reported to the callback as a timeout.
    if (callback != null) {
      callback.onTimeOut(this);
    }
  }

  @Override
  protected final String getTaskName() {
    return "TaskGroupMsgGetMsg";
  }

  @Override
  protected final Object sendPacket() {
    ReqGetMsg.Builder req = new ReqGetMsg.Builder();
    // Owners that are not public broadcasts send target 0; a public-broadcast owner supplies its
    // broadcast id through a cast that relies on the session type matching the owner class.
    int targetId = 0;
    switch (owner.getSessionType()) {
      case SESSION_TYPE_PUBLIC_BROADCAST:
        targetId = ((MsgOwnerPublicBroadcast) owner).getPublicBroadcastId();
        break;
      default:
        break;
    }
    req =
        req.target_id(targetId).seq(startSeq).count(count).is_reversed(isReversed);
    return req.build();
  }

  @Override
  protected final TMonetServiceName getServiceName() {
    TMonetServiceName serviceName;
    // Chooses the service by session type, so the same command reaches either the broadcast-msg or
    // the group-msg service.
    switch (owner.getSessionType()) {
      case SESSION_TYPE_PUBLIC_BROADCAST:
        serviceName = TMonetServiceName.SERVICE_BROADCAST_MSG;
        break;
      default:
        serviceName = TMonetServiceName.SERVICE_GROUP_MSG;
        break;
    }
    return serviceName;
  }

  @Override
  protected final int getCmd() {
    return CMD.CMD_GET_MSG.getValue();
  }

  /**
   * isActive gates every success delivery, while onError and onTimeOut are called without checking
   * it.
   */
  public interface GetGroupMsgCallback {
    boolean isActive();

    void onError(GetGroupMsgTask task, int errno);

    void onSuccess(
        GetGroupMsgTask task,
        int errno,
        String message,
        boolean end,
        long seq,
        ArrayList<AChatMessage2> messageList);

    void onTimeOut(GetGroupMsgTask task);
  }
}
