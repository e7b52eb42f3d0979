/*
 * Sends one outgoing chat message and applies the server's reply to its local state. sendPacket
 * fills in sender and target only for public-broadcast sessions, sets the protocol id and a time
 * in seconds, and adds a body only for text and gift messages. onResponse marks the message sent
 * or failed through MessageSender, stores the server seq, and gives a resent message a fresh local
 * id. It also forwards gift wallet balances to CoinManager. On every reply it deletes the
 * attachment of a public-broadcast voice message. The target service depends on the session type.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.msg.CMD;
import com.fentario.proto.msg.GiftMsg;
import com.fentario.proto.msg.MsgBody;
import com.fentario.proto.msg.ReqSendMsg;
import com.fentario.proto.msg.RespSendMsg;
import com.fentario.proto.msg.TextMsg;

import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.cache2.MessageDao;
import fentario.mchatcore.logic.message.ChatHistoryManager;
import fentario.mchatcore.logic.message.MessageNotifier;
import fentario.mchatcore.logic.message.MessageSender;
import fentario.mchatcore.model.chatsession.TSessionType;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.model.msg.MoChatGiftMessage;
import fentario.mchatcore.model.msg.MoChatTextMessage;
import fentario.mchatcore.model.msg.TMessageType;
import fentario.mchatcore.model.msg.owner.MsgOwnerPublicBroadcast;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.FileUtil;
import fentario.mchatcore.logic.wallet.CoinManager;
import fentario.mchatcore.logic.wallet.GiftSendFailureHandler;

public final class SendMessageTask
  extends MsgTaskBase
{
  private final AChatMessage2 message;
  
  public SendMessageTask(AChatMessage2 message)
  {
    this.message = message;
  }
  
  @Override
  protected final Object sendPacket()
  {
    ReqSendMsg.Builder builder = new ReqSendMsg.Builder();
    // Only a public-broadcast session sets sender and target; other session types send neither.
    switch (message.getMsgOwner().getSessionType())
    {
    default: 
      break;
    case SESSION_TYPE_PUBLIC_BROADCAST: 
      MsgOwnerPublicBroadcast owner = (MsgOwnerPublicBroadcast)this.message.getMsgOwner();
      builder = builder.sender(owner.getMsgOwnerMonetId());
      ArrayList<Integer> targetIds = new ArrayList<Integer>();
      // The target list always holds exactly one id, the broadcast id.
      targetIds.add(Integer.valueOf(owner.getPublicBroadcastId()));
      builder = builder.target_id(targetIds);
    }
    // Time is sent in whole seconds, so 1234567 ms becomes 1234 because integer division
    // truncates.
    ReqSendMsg.Builder requestBuilder = builder.msg_id(this.message.getProtocolMsgId()).timestamp(this.message.getTime() / 1000L);
    MsgBody.Builder bodyBuilder = new MsgBody.Builder();
    
    switch (this.message.getMessageType())
    {
    case TEXT_MESSAGE: 
      MoChatTextMessage textMessage = (MoChatTextMessage)this.message;
      // Outgoing text always has color, flag and show_type fixed at 0.
      bodyBuilder = bodyBuilder.text_msg(new TextMsg.Builder()
      .text(textMessage.getText())
      .color(Integer.valueOf(0))
      .flag(Integer.valueOf(0))
      .show_type(Integer.valueOf(0))
      .build());
      break;
    // These message types leave the body empty, with no content attached.
    case IMAGE_MESSAGE: 
      
    case LOCATION_MSG: 
      
    case NAME_CARD_MSG: 
      
    case VIDEO_MSG: 
      
    case VOICE_MSG: 
      
    case YOUTUBE_MSG: 
      
    case STICKER_OLD_MSG: 
      
    case STICKER_NEW_MSG: 
      
    case STICKER_SHARE_MSG: 
      break;
    case GIFT_MSG: 
      MoChatGiftMessage giftMessage = (MoChatGiftMessage)this.message;
      bodyBuilder = bodyBuilder.gift_msg(new GiftMsg.Builder().item_id(giftMessage.getGiftId()).build());
      break;
    }
    return requestBuilder.msg_body(bodyBuilder.build()).build();
  }
  
  @Override
  protected final TMonetServiceName getServiceName()
  {
    // Any session type other than public broadcast goes to the group message service.
    switch (message.getMsgOwner().getSessionType())
    {
    case SESSION_TYPE_PUBLIC_BROADCAST: 
      return TMonetServiceName.SERVICE_BROADCAST_MSG;
    default: 
      return TMonetServiceName.SERVICE_GROUP_MSG;
    }
  }
  
  @Override
  protected final int getCmd()
  {
    return CMD.CMD_SEND_MSG.getValue();
  }
  
  @Override
  protected final String getTaskName()
  {
    return "TaskMsgSendMsg";
  }
  
  @Override
  protected final void onError(int errNo)
  {
    // Every failure path in this class uses the same status, 128, with a time of -1.
    MessageSender.getInstance().updateMessageStatus(this.message.getProtocolMsgId(), this.message.getMsgOwner(), 128, -1L);
  }
  
  @Override
  protected final void onNetworkUnavailable()
  {
    Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = TaskMsgSendMsg");
    MessageSender.getInstance().updateMessageStatus(this.message.getProtocolMsgId(), this.message.getMsgOwner(), 128, -1L);
  }
  
  @Override
  protected final void onResponse(int errNo, String errMsg, Object response)
  {
    RespSendMsg message = (RespSendMsg)response;
    if (errNo == 0)
    {
      // A gift can be refused inside a successful reply; in that case the message is marked
      // failed when the reply carries a gift sub-response.
      if ((this.message.getMessageType() == TMessageType.GIFT_MSG) && (message != null) && (message.resp_gift_msg != null) && (message.resp_gift_msg.status.intValue() != 0))
      {
        MessageSender.getInstance().updateMessageStatus(this.message.getProtocolMsgId(), this.message.getMsgOwner(), 128, -1L);
        return;
      }
      int needsDispatch = 0;
      // A returned seq is copied onto the message and, on its own, is enough to trigger a dispatch
      // below.
      if ((message != null) && (message.seq != null))
      {
        this.message.setSeq(message.seq);
        needsDispatch = 1;
      }
      boolean isNewMessage = false;
      // A resent message is removed from storage by its old local id, and listeners are told of
      // the deletion, before it gets a new id. This order matters because the delete must use the
      // id that is about to change.
      if (this.message.isOutgoingReSending())
      {
        ChatHistoryManager.getInstance();
        MessageDao.getInstance().deleteMessageByLocalId(this.message.getMsgId());
        MessageNotifier.getInstance().notifyDeleteMessage(this.message);
        this.message.setMsgId(AppConfig.nextMsgId());
        needsDispatch = 1;
        isNewMessage = true;
      }
      if (needsDispatch != 0)
      {
        ArrayList<AChatMessage2> list = new ArrayList<AChatMessage2>();
        list.add(this.message);
        // isNewMessage is true only on the resend path.
        ChatHistoryManager.getInstance().dispatchMessages(list, false, isNewMessage);
      }
      // The message gets status 16 with the current time whenever the reply succeeds and no gift
      // refusal was found.
      MessageSender.getInstance().updateMessageStatus(this.message.getProtocolMsgId(), this.message.getMsgOwner(), 16, CommonUtils.getCurrentTimeMillis());
      // A balance is posted only for gift messages whose reply includes a gift sub-response.
      if ((this.message.getMessageType() == TMessageType.GIFT_MSG) && (message != null) && (message.resp_gift_msg != null)) {
        CoinManager coinManager = CoinManager.getInstance();
        this.message.getProtocolMsgId();
        message.resp_gift_msg.status.intValue();
        coinManager.postBalance(message.resp_gift_msg.wallet_balance);
      }
    }
    else
    {
      // A nonzero error marks the message failed first. A 403 on a gift also posts any returned
      // balance and reports the rejection by protocol id.
      MessageSender.getInstance().updateMessageStatus(this.message.getProtocolMsgId(), this.message.getMsgOwner(), 128, -1L);
      if ((errNo == 403) && (this.message.getMessageType() == TMessageType.GIFT_MSG))
      {
        if ((message != null) && (message.resp_gift_msg != null)) {
          CoinManager coinManager = CoinManager.getInstance();
          this.message.getProtocolMsgId();
          message.resp_gift_msg.status.intValue();
          coinManager.postBalance(message.resp_gift_msg.wallet_balance);
        }
        GiftSendFailureHandler.getInstance().onGiftRejected(this.message.getProtocolMsgId());
      }
    }
    // This runs after both success and failure replies, but not from onError or
    // onNetworkUnavailable.
    if ((this.message.getSessionType() == TSessionType.SESSION_TYPE_PUBLIC_BROADCAST) && (this.message.getMessageType() == TMessageType.VOICE_MSG)) {
      FileUtil.deletePath(this.message.getAttachment());
    }
  }
}
