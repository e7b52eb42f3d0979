/*
 * Message owner for a public broadcast session, adding the broadcast id on top of the base owner
 * id and the public broadcast session type. The broadcast id also serves as the session id. Two
 * owners are equal only when both the broadcast id and the owner id match.
 */
package fentario.mchatcore.model.msg.owner;

import fentario.mchatcore.model.chatsession.TSessionType;

public class MsgOwnerPublicBroadcast extends MsgOwnerBase {
  private int mPublicBroadcastId = 0;
  private static final long serialVersionUID = 1420471038950336466L;

  public MsgOwnerPublicBroadcast(int mPublicBroadcastId, int msgOwnerMonetId) {
    super(TSessionType.SESSION_TYPE_PUBLIC_BROADCAST, msgOwnerMonetId);
    this.mPublicBroadcastId = mPublicBroadcastId;
  }

  @Override
  public boolean equals(Object o) {
    boolean result = false;
    if (null != o && o instanceof MsgOwnerPublicBroadcast) {
      MsgOwnerPublicBroadcast mpbInfo = (MsgOwnerPublicBroadcast) o;
      // Both conditions must hold: owner 3 in broadcast 10 does not equal owner 3 in broadcast 11.
      result = (mPublicBroadcastId == mpbInfo.mPublicBroadcastId && super.equals(o));
    }
    return result;
  }

  public int getPublicBroadcastId() {
    return mPublicBroadcastId;
  }

  @Override
  public Integer getSessionId() {
    return mPublicBroadcastId;
  }

  @Override
  public int hashCode() {
    // Starts from the base hash, which already covers the session type and owner id, then mixes in
    // the broadcast id with multiplier 31.
    int result = super.hashCode() + 17 * 31;
    result = result * 31 + mPublicBroadcastId;
    return result;
  }

  @Override
  public String toString() {
    return "mPublicBroadcastId = " + mPublicBroadcastId + "; " + super.toString();
  }
}
