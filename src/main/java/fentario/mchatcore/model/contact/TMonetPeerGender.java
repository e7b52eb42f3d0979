/*
 * Maps gender integers and strings to constants. parseInt returns the constant with a matching
 * value, else EGENDER_UNKNOWN. parseString compares case-insensitively, so "FEMALE" gives
 * EGENDER_FEMALE, while null or any other text gives EGENDER_UNKNOWN.
 */
package fentario.mchatcore.model.contact;

public enum TMonetPeerGender
{
  EGENDER_UNKNOWN(0), 
  EGENDER_MALE(1),
  EGENDER_FEMALE(2);
  
  private int mIntValue = 0;
  private TMonetPeerGender(int intValue)
  {
    mIntValue = intValue;
  }
  public static TMonetPeerGender parseInt(int value)
  {
    TMonetPeerGender result = EGENDER_UNKNOWN;
    for (TMonetPeerGender code : TMonetPeerGender.values())
    {
      if (code.mIntValue == value)
      {
        result = code;
        break;
      }
    }
    return result;
  }
  
  public static TMonetPeerGender parseString(String value)
  {
    TMonetPeerGender result = EGENDER_UNKNOWN;
    if ("male".equalsIgnoreCase(value))
    {
      result = EGENDER_MALE;
    }
    else if ("female".equalsIgnoreCase(value))
    {
      result = EGENDER_FEMALE;
    }
    return result;
  }
  
  
  public final int getIntValue() {  return mIntValue; }
}
