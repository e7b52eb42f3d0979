/*
 * Abstract, serializable identity of a message's owner: it holds a session type and the owner's
 * user id, and subclasses supply the session id. Equality compares only the owner id. isIncoming
 * compares that id with AppConfig.getUserId().
 */
package fentario.mchatcore.model.msg.owner;

import java.io.Serializable;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.model.chatsession.TSessionType;

public abstract class MsgOwnerBase implements Serializable {
  private TSessionType mSessionType = TSessionType.SESSION_TYPE_PUBLIC_BROADCAST;
  private final int mMsgOwnerMonetId;
  private static final long serialVersionUID = -485485801977697538L;

  @Override
  public boolean equals(Object o) {
    boolean result = false;
    if (null != o && o instanceof MsgOwnerBase) {
      MsgOwnerBase _mo = (MsgOwnerBase) o;
      result = (mMsgOwnerMonetId == _mo.mMsgOwnerMonetId);
    }
    return result;
  }

  public abstract Number getSessionId();

  public int getMsgOwnerMonetId() {
    return mMsgOwnerMonetId;
  }


  public final TSessionType getSessionType() {
    return mSessionType;
  }

  @Override
  public int hashCode() {
    // Folds in the session type's int value, then the owner id, each time multiplying by the prime
    // 31; for int value v and owner id 5 the result is (527 + v) * 31 + 5.
    int result = 17 * 31 + mSessionType.getIntValue();
    result = result * 31 + mMsgOwnerMonetId;
    return result;
  }

  public final boolean isIncoming() {
    // True for any owner other than the user id AppConfig returns; if that id is 7, an owner id of
    // 7 means outgoing and an owner id of 8 means incoming.
    return mMsgOwnerMonetId != AppConfig.getUserId();
  }

  /**
   * Package-private, so only owner classes in this package can call it; each subclass passes its
   * own fixed session type.
   */
  MsgOwnerBase(TSessionType mSessionType, int mMsgOwnerMonetId) {
    this.mSessionType = mSessionType;
    this.mMsgOwnerMonetId = mMsgOwnerMonetId;
  }

  @Override
  public String toString() {
    return "mMsgOwnerMonetId = " + mMsgOwnerMonetId;
  }
}
