/*
 * Bit flags describing a friendship mask. isFriendFromMySide returns true when the mask has any of
 * the helper bit 0x20, phone-from-my-side 0x01 or social-from-my-side 0x02. So 0x02 gives true,
 * while 0x0C, which has only the opposite-side bits, gives false.
 */
package fentario.mchatcore.model.contact;

public enum TMonetPeerFriendShip
{
  EUnknow(0x00),
  EPhoneFriendFromMySide(0x01),
  ESocialFriendFromMySide(0x02),
  EPhoneFriendFromOppSide(0x04),
  ESocialFriendFromOppSide(0x08),
  EUserSelf(0x10),
  EHelperId(0x20),
  ;
  private int mIntValue = 0;
  private TMonetPeerFriendShip(int intValue)
  {
    mIntValue = intValue;
  }

  private static boolean isPhoneFriendFromMySide(int friendship)
  {
    return (TMonetPeerFriendShip.EPhoneFriendFromMySide.getIntValue() & friendship) == TMonetPeerFriendShip.EPhoneFriendFromMySide.getIntValue() ? true : false;
  }

  public static boolean isFriendFromMySide(int friendship)
  {
    return ((TMonetPeerFriendShip.EHelperId.getIntValue() & friendship) == TMonetPeerFriendShip.EHelperId.getIntValue()) || isPhoneFriendFromMySide(friendship)
        || ((isPhoneFriendFromMySide(friendship) == false) && ((TMonetPeerFriendShip.ESocialFriendFromMySide.getIntValue() & friendship) == TMonetPeerFriendShip.ESocialFriendFromMySide.getIntValue())) ? true : false;
  }

  public final int getIntValue() { return mIntValue; }
}
