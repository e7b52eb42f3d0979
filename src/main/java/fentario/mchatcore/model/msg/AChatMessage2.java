/*
 * Base model for one chat message: it holds the id, owner, type, four timestamps and a bit-mask
 * status, and turns the timestamps plus subclass fields into a TLV byte array. serialize asks the
 * subclass for its items through getTLVShorts and then appends the time fields. Restoring goes the
 * other way through fillWith, whose fields reach parseTLVField, where subclasses catch their own
 * tags and pass the rest up. Status changes mostly OR in flags; setStatus and updateResendStatus
 * replace the whole mask, and the outgoing setters do nothing on incoming messages. Direction and
 * session data are read from the owner, so it must be set before those calls.
 */
package fentario.mchatcore.model.msg;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.model.chatsession.TSessionType;
import fentario.mchatcore.model.msg.owner.MsgOwnerBase;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.ParseException;
import fentario.mchatcore.util.tlv.TlvFieldHandler;
import fentario.mchatcore.util.tlv.TlvInputStream;
import fentario.mchatcore.util.tlv.TlvItem;
import fentario.mchatcore.util.tlv.TlvOutputStream;

public abstract class AChatMessage2 implements Serializable, TlvFieldHandler, Cloneable {
  // message status flags
  public static final int  STATUS_INCOMING_UNREAD  = 0x01;
  public static final int  STATUS_INCOMING_READ_UN_ACK = 0x02;
  public static final int  STATUS_INCOMING_READ_ACK = 0x04;
  
  /**
   * Each status is its own bit, so several can be set at once; e.g. a message that was sending and
   * then got sent holds 0x08 | 0x10 = 0x18.
   */
  public static final int  STATUS_OUTGOING_SENDING   = 0x08;
  public static final int  STATUS_OUTGOING_SENT      = 0x10;
  public static final int  STATUS_OUTGOING_DELIVERED = 0x20;
  public static final int  STATUS_OUTGOING_READ      = 0x40;
  public static final int  STATUS_OUTGOING_FAILED    = 0x80;
  public static final int  STATUS_OUTGOING_RE_SENDING = 0x200;

  /**
   * Bit for the separate extra field, not for the status mask.
   */
  public static final int EXTRA_VOICE_MESSAGE_READ = 0x01;


  private static final long serialVersionUID = 7589192265487599877L;
  static final byte TAG_START = 0x32;

  private int fMsgId;
  private MsgOwnerBase mMsgOwner;
  private TMessageType mMsgType;
  private long fTimestamp;
  private long fReadTime;
  private long fDeliveredTime;
  private long fSentTime;
  /**
   * Bit mask of the STATUS_ flags; several may be set together.
   */
  private int fStatus;
  private int fExtra;
  private String fKeywords;
  private String fAttachment;
  /**
   * Id from the protocol; together with the direction it forms getFileKey.
   */
  private long fProtocolMsgId;
  private boolean mNeedCount;
  private boolean mNeedNotification;

  private long mSeq;
  private int mLike;

  private boolean mIsReversed;

  {
    // Runs before every constructor body, so fields a constructor leaves alone keep these
    // defaults: empty strings, zero times, and both the count and notification flags on.
    mMsgOwner = null;
    fMsgId = 0;
    mMsgType = TMessageType.SYSTEM_MSG;
    fTimestamp = 0;
    fReadTime = 0;
    fDeliveredTime = 0;
    fSentTime = 0;
    fStatus = 0;
    fExtra = 0;
    fKeywords = "";
    fAttachment = "";
    fProtocolMsgId = 0;
    mNeedCount = true;
    mNeedNotification = true;
    mSeq = 0;
    mLike = 0;
    mIsReversed = false;
  }

  AChatMessage2(MsgOwnerBase msgOwner, TMessageType type, String keywords, String attachment,
                long timestamp, long protocolId) {
    // A new message gets a fresh local id from AppConfig, while the other constructors take a
    // stored id.
    this.fMsgId = AppConfig.nextMsgId();
    mMsgOwner = msgOwner;
    mMsgType = type;
    fKeywords = keywords;
    fAttachment = attachment;
    fTimestamp = timestamp;
    fProtocolMsgId = protocolId;

    // The owner decides the starting status and must not be null here: an incoming message starts
    // unread (0x01), an outgoing one as sending (0x08).
    if (mMsgOwner.isIncoming()) {
      fStatus = STATUS_INCOMING_UNREAD;
    } else {
      fStatus = STATUS_OUTGOING_SENDING;
    }
  }

  /**
   * Used to rebuild a stored message: it keeps the given id and sets no timestamp, so the times
   * stay 0 until fillWith reads them.
   */
  AChatMessage2(int msgId, MsgOwnerBase msgOwner, TMessageType type, String keywords, String attachment,
                long protocolId, int extra) {
    this(msgId, msgOwner, type, keywords, attachment,
        protocolId, extra, 0);
  }

  private AChatMessage2(int msgId, MsgOwnerBase msgOwner, TMessageType type, String keywords, String attachment,
                long protocolId, int extra, long seq) {
    this(msgId, msgOwner, type, keywords, attachment,
        protocolId, extra, 0, 0);
  }

  private AChatMessage2(int msgId, MsgOwnerBase msgOwner, TMessageType type, String keywords, String attachment,
                long protocolId, int extra, long seq, int like) {
    this.fMsgId = msgId;
    mMsgOwner = msgOwner;
    mMsgType = type;
    fKeywords = keywords;
    fAttachment = attachment;
    fProtocolMsgId = protocolId;
    fExtra = extra;
    mSeq = seq;
    mLike = 0;

    if (mMsgOwner.isIncoming()) {
      fStatus = STATUS_INCOMING_UNREAD;
    } else {
      fStatus = STATUS_OUTGOING_SENDING;
    }
  }

  // TlvFieldHandler implementation

  @Override
  public void parseTLVField(byte tag, byte[] value) {
    // Only tags 0x01 to 0x04 belong to this class, each holding a long written by serialize; other
    // tags are dropped here, so a subclass must catch its own tags before calling up.
    switch (tag) {
      case 0x01: {
        fTimestamp = CommonUtils.bytesToLong(value);
        break;
      }

      case 0x02: {
        fReadTime = CommonUtils.bytesToLong(value);
        break;
      }

      case 0x03: {
        fSentTime = CommonUtils.bytesToLong(value);
        break;
      }

      case 0x04: {
        fDeliveredTime = CommonUtils.bytesToLong(value);
        break;
      }

      default:
      {
        // ignored
        break;
      }
    }
  }

  /**
   * Passes this object as the TlvFieldHandler, so decoded fields reach the most derived
   * parseTLVField; being final, subclasses change parsing only through that method.
   */
  public final void fillWith(TlvInputStream in) throws ParseException {
    CommonUtils.parseTlvFields(in, this);
  }

  // Interface

  public void deleteAttachment(){};

  /**
   * Shallow copy from Object.clone: the copy shares the owner object and the strings with this
   * one.
   */
  @Override public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  /**
   * Subclasses add their own items here; serialize calls it first, so these items come before the
   * four time fields.
   */
  protected abstract void getTLVShorts(ArrayList<TlvItem> ret);

  public abstract String getDescription();

  public String getDescriptionForNotification() {
    return this.getDescription();
  }
  
  /**
   * Protocol id followed by the direction, e.g. id 12345 gives "12345other" on an incoming message
   * and "12345me" on an outgoing one.
   */
  public String getFileKey() {
    StringBuilder ret = new StringBuilder();
    ret.append(fProtocolMsgId);
    ret.append(isIncoming() ? "other" : "me");
    return ret.toString();
  }

  public abstract boolean isToWriteData();

  public abstract boolean isAlwaysRetry();

  public final TMessageType getMessageType() {
    return mMsgType;
  }

  public final int getMsgId() {
    return fMsgId;
  }

  public long getProtocolMsgId() {
    return fProtocolMsgId;
  }

  public final boolean isIncoming() {
    return mMsgOwner.isIncoming();
  }

  public final long getTime() {
    return fTimestamp;
  }

  public int getStatus() {
    return fStatus;
  }

  public String getKeywords() {
    // Never null: a missing keyword string gives "", otherwise surrounding whitespace is cut.
    return fKeywords == null ? "" : fKeywords.trim();
  }

  public String getAttachment() {
    return fAttachment;
  }

  /**
   * True while a send or re-send bit is set and the sent bit is not; e.g. 0x208 gives true, but
   * 0x18 gives false because 0x10 is set.
   */
  public boolean isOutgoingSending() {
    return (0 != (fStatus & STATUS_OUTGOING_SENDING) || 0 != (fStatus & STATUS_OUTGOING_RE_SENDING)) &&
        0 == (fStatus & STATUS_OUTGOING_SENT);
  }

  public boolean isOutgoingRead() {
    return 0 != (fStatus & STATUS_OUTGOING_READ);
  }

  /**
   * A failure counts only until a success bit shows: e.g. 0x88 reports failure, but 0x98 does not,
   * since the sent bit 0x10 is set.
   */
  public boolean isOutgoingFail() {
    return (0 != (fStatus & STATUS_OUTGOING_FAILED) ||  0 != (fStatus & 0x100)) && 0 == (fStatus & STATUS_OUTGOING_SENT) && 0 == (fStatus & STATUS_OUTGOING_DELIVERED)
        && 0 == (fStatus & STATUS_OUTGOING_READ);
  }


  public boolean isOutgoingDelivered() {
    return 0 != (fStatus & STATUS_OUTGOING_DELIVERED);
  }

  /**
   * Unlike isOutgoingSending, only the re-send bit counts here.
   */
  public boolean isOutgoingReSending() {
    return (0 != (fStatus & STATUS_OUTGOING_RE_SENDING)) && 0 == (fStatus & STATUS_OUTGOING_SENT);
  }

  public boolean isOutgoingSent() {
    return 0 != (fStatus & STATUS_OUTGOING_SENT);
  }

  public long getDeliveredTime() {
    return fDeliveredTime;
  }

  public long getSentTime() {
    return fSentTime;
  }

  public int getExtra() {
    return fExtra;
  }

  public MsgOwnerBase getMsgOwner() { return mMsgOwner; }

  public int getMsgOwnerMonetId() { return mMsgOwner.getMsgOwnerMonetId(); }

  public TSessionType getSessionType() {
    return mMsgOwner.getSessionType();
  }
  
  public Number getSessionId() {
    return mMsgOwner.getSessionId();
  }


  /**
   * Every session type falls to the default branch, so the result is always 0.
   */
  public int getServiceType() {
    switch (getSessionType()) {
      default:
        return 0;
    }
  }


  public int getPublicGroupId(){
    return 0;
  }

  void setTime(long timestamp) {
    fTimestamp = timestamp;
  }

  public void setStatus(int status) {
    fStatus = status;
  }

  public void setAttachment(String attachment) {
    fAttachment = attachment;
  }

  /**
   * Outgoing only: an incoming message keeps its status and read time. The read bit is OR-ed in,
   * so earlier bits stay.
   */
  public void setRead(long readTime) {
    if (!isIncoming()) {
      fStatus |= STATUS_OUTGOING_READ;
      fReadTime = readTime;
    }
  }

  /**
   * Same rule as setRead: ignored for incoming messages, and the delivered bit is added without
   * clearing others.
   */
  public void setDelivered(long deliveredTime) {
    if (!isIncoming()) {
      fStatus |= STATUS_OUTGOING_DELIVERED;
      fDeliveredTime = deliveredTime;
    }
  }

  /**
   * Adds bits without clearing any, unlike setStatus, which replaces the whole mask.
   */
  public void updateStatus(int status) {
    fStatus |= status;
  }

  /**
   * Same rule as setRead: ignored for incoming messages, and the sent bit is added to the mask.
   */
  public void setSent(long sentTime) {
    if (!isIncoming()) {
      fStatus |= STATUS_OUTGOING_SENT;
      this.fSentTime = sentTime;
    }
  }

  /**
   * Starts a re-send: the timestamp becomes now and the mask becomes exactly 0x200, clearing
   * sending, sent, failed and the rest, so isOutgoingFail turns false and isOutgoingReSending
   * true.
   */
  public void updateResendStatus() {
    setTime(CommonUtils.getCurrentTimeMillis());
    fStatus = STATUS_OUTGOING_RE_SENDING;
  }

  public void setExtra(int extra) {
    fExtra = extra;
  }

  public final void setMsgId(int msgId) {
    this.fMsgId = msgId;
  }

  public void setMsgOwner(MsgOwnerBase msgOwner) {
    this.mMsgOwner = msgOwner;
  }

  public boolean isNeedCount() {
    return mNeedCount;
  }

  public void setNeedCount(boolean needCount) {
    this.mNeedCount = needCount;
  }

  public boolean isNeedNotification() {
    return mNeedNotification;
  }

  public void setNeedNotification(boolean mNeedNotification) {
    this.mNeedNotification = mNeedNotification;
  }

  /**
   * Builds the byte form: subclass items from getTLVShorts first, then timestamp, read, sent and
   * delivered times under tags 0x01 to 0x04, each as a long, matching what parseTLVField reads
   * back.
   */
  public final byte[] serialize() throws IOException {
    TlvOutputStream tlv = new TlvOutputStream();

    ArrayList<TlvItem> bList = new ArrayList<TlvItem>();
    getTLVShorts(bList);
    // Each item reads its field when getValue is called during writeTlvList, not when the item is
    // created.
    bList.add(new TlvItem() {
      public byte getTag() {
        return 0x01;
      }
      public byte[] getValue() {
        return CommonUtils.longToBytes(fTimestamp);
      }
    });

    bList.add(new TlvItem() {
      public byte getTag() {
        return 0x02;
      }
      public byte[] getValue() {
        return CommonUtils.longToBytes(fReadTime);
      }
    });

    bList.add(new TlvItem() {
      public byte getTag() {
        return 0x03;
      }
      public byte[] getValue() {
        return CommonUtils.longToBytes(fSentTime);
      }
    });

    bList.add(new TlvItem() {
      public byte getTag() {
        return 0x04;
      }
      public byte[] getValue() {
        return CommonUtils.longToBytes(fDeliveredTime);
      }
    });

    CommonUtils.writeTlvList(tlv, bList);
    return tlv.toByteArray();
  }

  public boolean getIsReversed() {
    return mIsReversed;
  }

  public long getSeq() {
    return mSeq;
  }
  
  public void setSeq(long seq) {
    mSeq = seq;
  }

  public void setLike(int like) {
    mLike = like;
  }

  public int getLike() {
    return mLike;
  }

  public void setIsReversed(boolean isReversed) {
    mIsReversed = isReversed;
  }
}
