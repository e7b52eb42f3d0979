/*
 * Byte tags for peer fields stored in the database. parseByte scans the constants in declaration
 * order and returns the first whose byte matches. Any byte not listed, such as 0x03, yields
 * TAG_UN_KNOW, and the fallback's own 0x7F maps to TAG_UN_KNOW as well.
 */
package fentario.mchatcore.model.contact;

public enum TMonetPeerDBTag
{
  TAG_UN_KNOW((byte) 0x7F),
  TAG_DB_PROFILE_COVER((byte) 0x02),
  TAG_DB_LAST_CHAT_TIME((byte) 0x04),
  

  TAG_PIN((byte) 0x18),
  TAG_BIRTHDAY((byte) 0x19),
  TAG_ONLINE_STATUS((byte) 0x1C),
  
  TAG_LAST_LOGIN_TIME((byte) 0x50),
  TAG_FRIEND_SHIP((byte) 0x51),
  TAG_TS((byte) 0x52),
  TAG_CAPS((byte) 0x53),
  TAG_MEMBERSHIP((byte)0x54),
  TAG_JOIN_LOCAL_TIME((byte)0x55),
  TAG_FRIEND_REQUEST_SETTING((byte)0x56), 
  TAG_IS_SEEN_AS_NEW_JOIN((byte) 0x57),
  TAG_IS_NEW_JOIN((byte) 0x58),
  TAG_IS_GUEST_JOIN((byte) 0x59),
  ;
  
  private byte mByteValue = 0;
  private TMonetPeerDBTag(byte byteValue)
  {
    mByteValue = byteValue;
  }
  
  public static TMonetPeerDBTag parseByte(byte value)
  {
    TMonetPeerDBTag tag = TAG_UN_KNOW;
    for (TMonetPeerDBTag item : TMonetPeerDBTag.values())
    {
      if (value == item.mByteValue)
      {
        tag = item;
        break;
      }
    }
    return tag;
  }
  public final byte getByteValue() {  return mByteValue; }
}
