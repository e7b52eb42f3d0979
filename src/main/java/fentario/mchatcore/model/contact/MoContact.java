/*
 * Wraps a peer with an optional address-book name to give the display name, call number and
 * profile fields shown for a contact, passing other lookups straight to the peer. The constructor
 * rejects a phone friend from this side that has no address-book name.
 */
package fentario.mchatcore.model.contact;

import java.io.Serializable;
import java.security.InvalidParameterException;

import fentario.mchatcore.util.CommonUtils;

public class MoContact implements Serializable {

  public MoContact(MonetPeer2 monetPeer, String addressName) {
    this.mMonetPeer = monetPeer;
    this.mAddressName = addressName;
    if (monetPeer.isPhoneFriendFromMySide() && CommonUtils.isNullOrEmpty(addressName)) {
      throw new InvalidParameterException("a phone friend must have addressbook info");
    }
  }

  public String getAvatarUrl() {
    return mMonetPeer.getAvatarUrl();
  }

  public String getCallPhoneNumber() {
    // The peer's number is exposed only for oneself or a phone friend from this side; anyone else
    // gets an empty string.
    return (mMonetPeer.isMySelf() || mMonetPeer.isPhoneFriendFromMySide()) ? mMonetPeer.getCallPhoneNumber() : "";
  }

  public int getMonetId() {
    return mMonetPeer.getMonetId();
  }

  public MonetPeer2 getMonetPeer() {
    return mMonetPeer;
  }

  public String getName() {
    if (!CommonUtils.isNullOrEmpty(mMonetPeer.getRemarkName())) {
      return mMonetPeer.getRemarkName();
    }
    return CommonUtils.isNullOrEmpty(mAddressName) ? mMonetPeer.getName() : mAddressName;
  }

  public String getTagLine() { return mMonetPeer.getTagLine();}

  private final MonetPeer2 mMonetPeer;
  private final String mAddressName;
  private static final long serialVersionUID = -3990106087046148933L;

}
