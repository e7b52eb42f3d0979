/*
 * Chat message that carries a gift, stored by its id, with the gift details fetched from
 * GiftManager on request. Only the gift id goes into the TLV form under tag 0x33, so the sender
 * avatar URL and video session id set by the first constructor do not come back through serialize
 * and fillWith.
 */
package fentario.mchatcore.model.msg;

import java.util.ArrayList;

import fentario.mchatcore.logic.wallet.GiftManager;
import fentario.mchatcore.model.gift.GiftObject;
import fentario.mchatcore.model.msg.owner.MsgOwnerBase;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.mchatcore.util.tlv.TlvItem;

public class MoChatGiftMessage extends MoChatMessage {

  private static final long serialVersionUID = -692968234898006663L;

  private String mGiftId;
  private String mSenderAvatarUrl;
  private String mSessionId;

  {
    // Starts empty so a message built by the restoring constructor has a non-null id until tag
    // 0x33 is parsed.
    mGiftId = "";
  }

  public MoChatGiftMessage(MsgOwnerBase fromUser, String giftId, long timestamp, long protocolId, String senderAvatarUrl, String videoSessionId) {
    super(fromUser, TMessageType.GIFT_MSG, "", "", timestamp, protocolId);
    mGiftId = giftId;
    mSessionId = videoSessionId;
    mSenderAvatarUrl = senderAvatarUrl;
  }


  /**
   * Rebuilds a stored gift message; the gift id arrives later from fillWith.
   */
  public MoChatGiftMessage(int fMsgId, MsgOwnerBase msgOwner, long protocolMsgId, int extra) {
    super(fMsgId,
        msgOwner, TMessageType.GIFT_MSG,
        "", "", protocolMsgId, extra);
  }

  @Override
  protected void getTLVShorts(ArrayList<TlvItem> ret) {
    ret.add(new TlvItem() {

      @Override
      public byte getTag() {
        return 0x33;
      }

      @Override
      public byte[] getValue() {
        return CommonUtils.stringToUtf8Bytes(mGiftId);
      }
    });
  }

  @Override
  public String getDescription() {
    return Localizer.translate("[Image]");
  }
  
  @Override
  public void parseTLVField(byte tag, byte[] value) {
    // Tag 0x33 holds the gift id as UTF-8; every other tag goes to the base class, which reads the
    // times.
    switch (tag) {
    case 0x33:
      mGiftId = CommonUtils.decodeUtf8(value);
      break;
    default:
      super.parseTLVField(tag, value);
      break;
    }
  }

  @Override
  public boolean isToWriteData() {
    return true;
  }

  @Override
  public boolean isAlwaysRetry() {
    return false;
  }

  @Override
  public void deleteAttachment(){
    super.deleteAttachment();
  }

  public GiftObject getGiftObject() {
    return GiftManager.getInstance().getGift(mGiftId);
  }

  public String getVideoSessionId() {
    return mSessionId;
  }

  public String getSenderAvatarUrl() {
    return mSenderAvatarUrl;
  }

  public String getGiftId(){
    return mGiftId;
  }
}
