/*
 * Plain text chat message with an ARGB colour and one byte of flags. Text, colour and flags are
 * written as TLV tags 0x33, 0x34 and 0x35 before the base time fields and read back in
 * parseTLVField; the sender avatar URL and video session id exist only in memory.
 */
package fentario.mchatcore.model.msg;

import java.util.ArrayList;

import fentario.mchatcore.model.msg.owner.MsgOwnerBase;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.SmileyHelper;
import fentario.mchatcore.util.tlv.TlvItem;

public class MoChatTextMessage extends MoChatMessage {

  private static final long serialVersionUID = -1687817488504561279L;

  private String fText;
  private int fTxtColor; // ARGB
  private byte fFlags;
  private String mSenderAvatarUrl;
  private String mSessionId;

  {
    fText = "";
    // Opaque black in ARGB, kept when a restored message has no colour tag.
    fTxtColor = 0xff000000;
    fFlags = 0;
  }

  public MoChatTextMessage(MsgOwnerBase fromUser, String text,
                           int txtColor, byte flags, long timestamp, long protocolId, String senderAvatarUrl, String videoSessionId) {
    super(fromUser, TMessageType.TEXT_MESSAGE, text, "", timestamp, protocolId);

    // The text must not be null; the stored text is trimmed while the base keywords get it
    // untrimmed.
    fText = text.trim();
    fTxtColor = txtColor;
    fFlags = flags;
    mSessionId = videoSessionId;
    mSenderAvatarUrl = senderAvatarUrl;
  }


  /**
   * Rebuilds a stored message; text, colour and flags come later from fillWith.
   */
  public MoChatTextMessage(int fMsgId, MsgOwnerBase msgOwner, String keywords,
                           long protocolMsgId, int extra) {
    super(fMsgId,
        msgOwner, TMessageType.TEXT_MESSAGE,
        keywords, "", protocolMsgId, extra);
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
        return CommonUtils.intToBytes(fTxtColor);
      }
    });

    ret.add(new TlvItem() {

      @Override
      public byte getTag() {
        return 0x35;
      }

      @Override
      public byte[] getValue() {
        // Flags are one byte, so parseTLVField reads back only value[0].
        byte[] bytes = new byte[1];
        bytes[0] = fFlags;
        return bytes;
      }
    });
  }

  @Override
  public String getDescription() {
    return fText;
  }

  @Override
  public String getDescriptionForNotification() {
    // Smileys in the text are replaced by placeholders for notifications; a null text gives an
    // empty string.
    return fText != null ? SmileyHelper.toSmileyPlaceholders(fText) : "";
  }

  @Override
  public void parseTLVField(byte tag, byte[] value) {
    // Each owned tag sets one field; other tags go to the base class for the times.
    switch (tag) {
      case 0x33: {
        fText = CommonUtils.decodeUtf8(value);
        break;
      }

      case 0x34: {
        fTxtColor = CommonUtils.bytesToIntWithAlpha(value);
        break;
      }

      case 0x35: {
        fFlags = value[0];
        break;
      }

      default:
      {
        super.parseTLVField(tag, value);
        break;
      }
    }
  }

  public byte getFlags() {
    return fFlags;
  }

  public String getText() {
    return fText;
  }

  public int getTextColor() {
    return fTxtColor;
  }

  @Override
  public boolean isToWriteData() {
    return true;
  }

  @Override
  public boolean isAlwaysRetry() {
    return false;
  }

  public String getVideoSessionId() {
    return mSessionId;
  }

  public String getSenderAvatarUrl() {
    return mSenderAvatarUrl;
  }
}
