/*
 * System notice shown in a chat, holding a text and a subtype. The text and the subtype's integer
 * code are written as TLV tags 0x33 and 0x34 ahead of the base time fields, and parseTLVField
 * reads them back. When the text is empty, getDescription fills it with a localized sentence for
 * some group subtypes and keeps it, so a later serialize writes that sentence too. View ids and
 * avatar live only in memory.
 */
package fentario.mchatcore.model.msg;

import java.util.ArrayList;

import fentario.mchatcore.model.msg.owner.MsgOwnerBase;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.mchatcore.util.tlv.TlvItem;

public class MoChatSystemMessage extends MoChatMessage {

  private static final long serialVersionUID = -3696032706532952439L;
  
  /**
   * Subtypes with fixed integer codes; the code, not the ordinal, is what gets stored.
   */
  public enum TSystemMsgType {
    ECommon(0),
    EHarassTip(1),
    EFriendRequestTip(2),
    EPublicGroupFirstReceiveImageTip(3),
    EPublicGroupFirstEntryTip(4),
    EPublicGroupYouBeenKick(5),
    EPublicGroupYouBecomeOwner(6),
    EPublicGroupYouJoined(7),
    EPublicGroupSpam(8),
    EView(9),
    EEnterBroadcastChannel(10),
    EBroadcastGiveGiftTip(11),
    EBroadcastTopFan(12);

    private final int mIntValue;
  
    TSystemMsgType(int value) {
      mIntValue = value;
    }
  
    /**
     * Linear search on the code; a code with no match, e.g. 99, gives ECommon, so the result is
     * never null.
     */
    public static TSystemMsgType mapIntToValue(final int intValue) {
      for (TSystemMsgType value : TSystemMsgType.values()) {
        if (intValue == value.getIntValue()) {
          return value;
        }
      }
      return ECommon;
    }
  
    final int getIntValue() {
      return mIntValue;
    }
  }
  
  private String fText;
  private int mViewId;
  private int mViewTextHolderId;
  private TSystemMsgType mSystemMsgType;
  private String mAvatar;

  {
    fText = "";
    // Both start at -1; only the constructor taking a view id and the setters change them.
    mViewId = -1;
    mViewTextHolderId = -1;
    mSystemMsgType = TSystemMsgType.ECommon;
  }

  public MoChatSystemMessage(MsgOwnerBase fromUser, String text, long timestamp, long protocolId) {
    super(fromUser, TMessageType.SYSTEM_MSG, text, "", timestamp, protocolId);
    fText = text;
  }
  
  /**
   * Rebuilds a stored message: keywords go to the base class only, and the text and subtype keep
   * their defaults until fillWith.
   */
  public MoChatSystemMessage(int fMsgId, MsgOwnerBase msgOwner, String keywords, long protocolMsgId, int extra) {
    super(fMsgId,
        msgOwner, TMessageType.SYSTEM_MSG,
          keywords, "", protocolMsgId, extra);
  }

  public MoChatSystemMessage(MsgOwnerBase fromUser, String text, long timestamp, long protocolId, int viewId) {
    super(fromUser, TMessageType.SYSTEM_MSG, text, "", timestamp, protocolId);
    fText = text;
    setViewId(viewId);
  }

  @Override
  public void parseTLVField(byte tag, byte[] value) {
    // Tag 0x33 is the UTF-8 text and 0x34 the subtype code; an unknown code becomes ECommon
    // through mapIntToValue.
    if(tag == 0x33) {
      fText = CommonUtils.decodeUtf8(value);
    } else if (tag == 0x34) {
      mSystemMsgType = TSystemMsgType.mapIntToValue(CommonUtils.bytesToIntBigEndian(value));
    } else {
      super.parseTLVField(tag, value);
    }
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
        return CommonUtils.stringToUtf8Bytes(fText);
      }
      
    });
    
    ret.add(new TlvItem() {
      
      @Override
      public byte getTag() {
        return 0x34;
      }
      
      @Override
      public byte[] getValue() {
        // Stores the fixed code, e.g. EPublicGroupSpam as 8, which mapIntToValue turns back into
        // the same constant.
        return CommonUtils.intToBytes(mSystemMsgType.getIntValue());
      }
    });
  }

  @Override
  public String getDescription() {
    // an empty text is filled in from the system message type
    if (CommonUtils.isNullOrEmpty(fText)) {
      // Only the group subtypes with codes 3 to 8 have a stock sentence; any other subtype leaves
      // the text empty. The chosen sentence is written into fText, so the switch runs only while
      // the text is still empty.
      switch (mSystemMsgType) {
        case EPublicGroupFirstReceiveImageTip:
          fText = Localizer.translate("If you receive any inappropriate messages, press and hold on the chat bubble to report.");
          break;
        case EPublicGroupFirstEntryTip:
          fText = Localizer.translate("Please help maintain a healthy chat environment. " +
              "Sending inappropriate content might cause you to be banned from Rings.");
          break;
        case EPublicGroupYouBeenKick:
          fText = Localizer.translate("You have been removed from the group.");
          break;
        case EPublicGroupYouBecomeOwner:
          fText = Localizer.translate("You have become the group owner.");
          break;
        case EPublicGroupYouJoined:
          fText = Localizer.translate("You joined the chat.");
          break;
        case EPublicGroupSpam:
          fText = Localizer.translate("Your finger is too fast, try again later.");
          break;
        default:
          break;
      }
    }
    return fText;
  }

  public TSystemMsgType getSystemMsgType() {
    return mSystemMsgType;
  }
  
  public void setSystemMsgType(TSystemMsgType systemMsgType) {
    mSystemMsgType = systemMsgType;
  }

  @Override
  public boolean isToWriteData() {
    return true;
  }

  @Override
  public boolean isAlwaysRetry() {
    return false;
  }

  public int getViewId() {
    return mViewId;
  }

  public void setViewId(int viewId) {
    this.mViewId = viewId;
  }

  public int getViewTextHolderId() {
    return mViewTextHolderId;
  }

  public void setViewTextHolderId(int viewTextHolderId) {
    this.mViewTextHolderId = viewTextHolderId;
  }

  public String getAvatar() {
    return mAvatar;
  }

  public void setAvatar(String avatar) {
    this.mAvatar = avatar;
  }
}
