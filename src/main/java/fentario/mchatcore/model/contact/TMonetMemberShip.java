/*
 * Maps membership integers to constants. parseInt does a linear search and falls back to
 * E_NOT_SUPPORT_MEMBERSHIP for unmatched values, so 5 yields E_NOT_SUPPORT_MEMBERSHIP.
 */
package fentario.mchatcore.model.contact;

public enum TMonetMemberShip
{
  E_NOT_SUPPORT_MEMBERSHIP(-1), E_NOT_MEMBERSHIP(0), E_DEFAULT_MEMBERSHIP(1);
  private int mIntValue = 0;

  private TMonetMemberShip(int intValue)
  {
    mIntValue = intValue;
  }

  public static TMonetMemberShip parseInt(int value)
  {
    TMonetMemberShip result = E_NOT_SUPPORT_MEMBERSHIP;
    for (TMonetMemberShip code : TMonetMemberShip.values())
    {
      if (code.mIntValue == value)
      {
        result = code;
        break;
      }
    }
    return result;
  }
  public final int getIntValue() { return mIntValue; }
}
