/*
 * Fetches a page of one session's messages from the broadcast message service and turns them into
 * chat message objects. The request carries the session id, a starting seq and a count. onResponse
 * converts each MsgInfo into a text, system or gift message and stores the seq of the last
 * returned entry in this.seq. It also collects senders who are neither the current user nor known
 * contacts. If any such sender exists, the listener is called only after PeerFetcher finishes,
 * through the TaskHandler; otherwise it is called at once. In both paths the same list is also
 * handed to MonetDispatcher.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.msg.CMD;
import com.fentario.proto.msg.MsgInfo;
import com.fentario.proto.msg.ReqGetSessionMsg;
import com.fentario.proto.msg.RespGetSessionMsg;

import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.logic.friend.PeerFetcher;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.model.msg.MoChatGiftMessage;
import fentario.mchatcore.model.msg.MoChatSystemMessage;
import fentario.mchatcore.model.msg.MoChatTextMessage;
import fentario.mchatcore.model.msg.owner.MsgOwnerPublicBroadcast;
import fentario.mchatcore.net.monet.MonetDispatcher;

public final class GetSessionMsgTask
  extends MsgTaskBase
{
	/**
	 * These are the request parameters. seq is overwritten after each reply with the seq of the
	 * last message returned, so a later sendPacket on this object starts from that value.
	 */
	private String sessionId;
  private Long seq;
  private Integer count;
	/**
	 * May be null. Every callback checks it, except the TaskHandler, which is only created after a
	 * non-null check.
	 */
	MessageListener listener;
  
	public GetSessionMsgTask(MessageListener listener, String sessionId, Long seq, Integer count)
	{
		this.listener = listener;
    this.sessionId = sessionId;
    this.seq = seq;
    this.count = count;
	}
  
	@Override
	protected final Object sendPacket()
	{
		return new ReqGetSessionMsg.Builder()
			.session_id(this.sessionId)
			.seq(this.seq)
			.count(this.count)
			.build();
	}
  
	@Override
	protected final TMonetServiceName getServiceName()
	{
		return TMonetServiceName.SERVICE_BROADCAST_MSG;
	}
  
	@Override
	protected final int getCmd()
	{
		return CMD.CMD_GET_SESSION_MSG.getValue();
	}
  
	@Override
	protected final String getTaskName()
	{
		return "TaskMsgGetSessionMsg";
	}
  
	@Override
	protected final void onError(int errNo)
	{
		if (this.listener != null) {
			listener.onFailed();
		}
	}
  
	@Override
	protected final void onNetworkUnavailable()
	{
		if (listener != null) {
			listener.onTimeout();
		}
	}
  
	@Override
	protected final void onResponse(int errNo, String errMsg, Object response)
	{
    RespGetSessionMsg message = (RespGetSessionMsg)response;
    // A missing reply or message list is treated as a failure whatever errNo is, and is reported
    // through onError, which calls onFailed.
    if ((message == null) || (message.msg_info == null))
    {
      onError(errNo);
      return;
    }
    if (listener != null)
    {
      // A nonzero error number fails the request even when messages were returned.
      if (errNo != 0)
      {
        listener.onFailed();
        return;
      }
      final ArrayList<AChatMessage2> chatMessages = new ArrayList<AChatMessage2>();
      final boolean end;
      // end is true only when the server sets the field to exactly 1; a null or any other value
      // gives false.
      if ((message.end != null) && (message.end.intValue() == 1)) {
        end = true;
      } else {
        end = false;
      }
      // delivers the messages once the unknown senders have been fetched
      final TaskHandler task = new TaskHandler()
      {
        private final ArrayList<AChatMessage2> messages = chatMessages;
        private final boolean isEnd = end;
        private final int resultCode = errNo;
        private final String resultMessage = errMsg;
        
        @Override
        public final void handlerTask(int event, int arg1, int arg2, Object data)
        {
          // Either of the two event codes delivers the same list. Any other event is ignored, and
          // the listener is then never called.
          if (event == 17750)
          {
            listener.onMessages(this.isEnd, this.messages);
            MonetDispatcher.getInstance().enqueueMessages(this.messages, false);
            return;
          }
          if (event == 17751)
          {
            listener.onMessages(this.isEnd, this.messages);
            MonetDispatcher.getInstance().enqueueMessages(this.messages, false);
            return;
          }
        }
      };
      for (MsgInfo info : message.msg_info)
      {
        Integer targetId = info.target_id;
        Integer senderId = info.sender;
        MsgOwnerPublicBroadcast owner;
        // A missing target id becomes 0 in the owner.
        if (targetId == null) {
          owner = new MsgOwnerPublicBroadcast(0, senderId);
        } else {
          owner = new MsgOwnerPublicBroadcast(targetId, senderId);
        }
        // Converts the timestamp from seconds to milliseconds, so a value of 1700 becomes 1700000.
        long timeMs = info.timestamp * 1000L;
        if (info.msg_body.text_msg != null)
        {
          AChatMessage2 chatMessage = null;
          // flag defaults to 0 when absent and is later narrowed to a byte, so a value of 300
          // becomes 44.
          int flag = 0;
          if (info.msg_body.text_msg.flag != null) {
            flag = info.msg_body.text_msg.flag;
          }
          try
          {
            // show_type 0 gives a text message in the sent color, and 1 gives a system message
            // that is flagged for notification but not counted. Any other value gives no message.
            // With no show_type at all, the color falls back to a default.
            if (info.msg_body.text_msg.show_type != null)
            {
              if (info.msg_body.text_msg.show_type.intValue() == 0) {
                // If color is null here, unboxing it throws and the outer catch drops this
                // message.
                chatMessage = new MoChatTextMessage(owner, info.msg_body.text_msg.text, info.msg_body.text_msg.color.intValue(), (byte)flag, timeMs, info.msg_id.longValue(), info.sender_avator, info.session_id);
              } else if (info.msg_body.text_msg.show_type.intValue() == 1)
              {
                AChatMessage2 systemMessage = new MoChatSystemMessage(owner, info.msg_body.text_msg.text, timeMs, info.msg_id.longValue());
                systemMessage.setNeedNotification(true);
                systemMessage.setNeedCount(false);
                chatMessage = systemMessage;
              }
            }
            else
            {
              int color;
              try
              {
                // Unboxing a null color throws, and the catch below turns that into the default
                // color.
                color = info.msg_body.text_msg.color;
              }
              catch (Exception e)
              {
                // opaque black
                color = -16777216;
              }
              chatMessage = new MoChatTextMessage(owner, info.msg_body.text_msg.text, color, (byte)flag, timeMs, info.msg_id.longValue(), info.sender_avator, info.session_id);
            }
          }
          catch (Exception e)
          {
            // Any exception while building a message drops only that message; the loop carries on
            // with the next entry.
            chatMessage = null;
          }
          if (chatMessage != null) {
            appendMessage(chatMessages, chatMessage, info);
          }
          continue;
        }
        // A text body takes precedence, so the gift branch runs only when text_msg is null.
        if (info.msg_body.gift_msg != null) {
          appendMessage(chatMessages, new MoChatGiftMessage(owner, info.msg_body.gift_msg.item_id, timeMs, info.msg_id.longValue(), info.sender_avator, info.session_id), info);
        }
      }
      
      if (message.msg_info.size() > 0) {
        // Stores the seq of the last entry in reply order, even if that entry was dropped above.
        this.seq = message.msg_info.get(message.msg_info.size() - 1).seq;
      }
      ArrayList<Integer> unknownSenders = new ArrayList<Integer>();
      for (MsgInfo info : message.msg_info)
        {
          // Senders are deduplicated by Integer equality, so a sender who appears in ten messages
          // is fetched only once. The current user and known contacts are skipped.
          if ((info.sender.intValue() != AppConfig.getUserId()) && (ContactsManager.getInstance().getPeer(info.sender.intValue()) == null) && (!unknownSenders.contains(info.sender))) {
            unknownSenders.add(info.sender);
          }
        }
      if (unknownSenders.size() > 0) {
        // StrongTask wraps the handler that later delivers the list.
        PeerFetcher.getInstance().fetchPeers(new StrongTask(task), unknownSenders, false, false);
      } else {
        listener.onMessages(end, chatMessages);
        MonetDispatcher.getInstance().enqueueMessages(chatMessages, false);
      }
    }
	}
  
  private static void appendMessage(ArrayList<AChatMessage2> messages, AChatMessage2 message, MsgInfo info)
  {
    // Messages without a seq are silently skipped and never reach the listener.
    if ((message == null) || (info == null) || (info.seq == null)) {
      return;
    }
    message.setSeq(info.seq);
    messages.add(message);
  }
  
  public static abstract interface MessageListener
  {
    public abstract void onFailed();
    
    public abstract void onMessages(boolean end, ArrayList<AChatMessage2> messages);
    
    public abstract void onTimeout();
  }
}
