/*
 * One fan of a public broadcast: user id, name, avatar and donated amount. doParse builds it from
 * a protobuf FanInfo, or the full constructor builds it directly. equals and hashCode use only the
 * user id, while compareTo orders by donated amount with the largest first, so sorting a fan list
 * puts top donors at the front. getMonetPeer2 turns the fan into a contact peer through
 * MonetPeerBuild.
 */
package fentario.mchatcore.model.publicbroadcast;

import com.fentario.proto.broadcast.info.FanInfo;

import java.io.Serializable;

import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.model.contact.MonetPeerBuild;

public class MoFanInfo  implements Serializable, Comparable {
  private static final long serialVersionUID = -410946894915969559L;
  private int mPublicBroadcastId;
  private int mUserId;
  private String mUserName;
  private String mAvatar;
  private int mDonatedAmount;

  /**
   * Sets only the broadcast id, so doParse can fill just the fields the proto carries; the rest
   * keep 0 or null.
   */
  private MoFanInfo(int publicBroadcastId) {
    mPublicBroadcastId = publicBroadcastId;
  }

  public MoFanInfo(int mPublicBroadcastId, int mUserId, String mUserName, String mAvatar, int mDonatedAmount) {
    this.mPublicBroadcastId = mPublicBroadcastId;
    this.mUserId = mUserId;
    this.mUserName = mUserName;
    this.mAvatar = mAvatar;
    this.mDonatedAmount = mDonatedAmount;
  }

  /**
   * Returns null for a null proto. Each boxed proto field is copied only when non-null, so a
   * missing field leaves 0 or null instead of failing on unboxing.
   */
  public static MoFanInfo doParse(int publicBroadcastId, FanInfo protoFanInfo) {
    MoFanInfo result = null;
    if (protoFanInfo != null) {
      result = new MoFanInfo(publicBroadcastId);
      if (protoFanInfo.user_id != null)
        result.mUserId = protoFanInfo.user_id;
      if (protoFanInfo.user_name != null)
        result.mUserName = protoFanInfo.user_name;
      if (protoFanInfo.avatar != null)
        result.mAvatar = protoFanInfo.avatar;
      if (protoFanInfo.donated_amount != null)
        result.mDonatedAmount = protoFanInfo.donated_amount;
    }
    return result;
  }

  @Override
  public int compareTo(Object another) {
    int result = 0;
    if (another instanceof MoFanInfo) {
      MoFanInfo moAnotherObj = (MoFanInfo) another;
      if (moAnotherObj.getDonatedAmount() > getDonatedAmount())
        result = 1;
      else if (moAnotherObj.getDonatedAmount() != getDonatedAmount())
        result = -1;
    }
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    boolean result = false;
    if (null != obj && obj instanceof MoFanInfo)
      result = (((MoFanInfo) obj).getUserId() == getUserId());
    return result;
  }

  public String getAvatar() {
    return mAvatar;
  }

  public int getDonatedAmount() {
    return mDonatedAmount;
  }

  public MonetPeer2 getMonetPeer2() {
    // The peer gets this fan's user id, name and avatar URL; the broadcast id and donation are not
    // passed on.
    MonetPeerBuild peerBuild = new MonetPeerBuild(mUserId);
    peerBuild.setName(mUserName);
    peerBuild.setAvatarUrl(mAvatar);
    return peerBuild.getMonetPeer2();
  }

  public int getPublicBroadcastId() {
    return mPublicBroadcastId;
  }

  public int getUserId() {
    return mUserId;
  }

  public String getUserName() {
    return mUserName;
  }

  @Override
  public int hashCode() {
    return 17 * 31 + mUserId;
  }
}
