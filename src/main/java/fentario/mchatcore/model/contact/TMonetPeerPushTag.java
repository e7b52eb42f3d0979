/*
 * Byte tags for the optional fields that follow a peer's fixed fields in a pushed TLV record.
 * parseByte scans the constants in declaration order and returns the first matching one, so 0x0F
 * always resolves to TAG_EMAIL. Unlisted bytes yield TAG_UN_KNOW, which the parser skips.
 */
package fentario.mchatcore.model.contact;

public enum TMonetPeerPushTag
{
  TAG_UN_KNOW((byte) 0x7F),
  TAG_LATITUDE((byte) 0x00),
  TAG_LONGITUDE((byte) 0x01),
  TAG_DISTANCE((byte)0x02),
  TAG_PHONE_NUMBER((byte) 0x0B),
  TAG_RAW_PHONE_NUMBER((byte) 0x0C),
  TAG_CAPS((byte) 0x0D),
  TAG_TIMESTAMP((byte) 0x0E),
  TAG_EMAIL((byte) 0x0F),
  TAG_PHOTO_COUNTER((byte) 0x0F),
  TAG_FULL_AVATAR((byte) 0x0F),
  TAG_PROFILE_COVER((byte) 0x17),
  TAG_PIN((byte) 0x18),
  TAG_BIRTHDAY((byte) 0x19),
  TAG_UNIVERSITY_ID((byte) 0x1A),
  TAG_MARRIAGE_STATUS_ID((byte) 0x1B),
  TAG_ONLINE_STATUS((byte) 0x1C),
  TAG_CITY_ID((byte) 0x1D),
  TAG_FRIEND_REQUEST_SETTING((byte) 0x1E),
  TAG_MEMBERSHIP((byte) 0x1F);
  
  private byte mByteValue = 0;
  private TMonetPeerPushTag(byte byteValue)
  {
    mByteValue = byteValue;
  }
  
  public static TMonetPeerPushTag parseByte(byte value)
  {
    TMonetPeerPushTag tag = TAG_UN_KNOW;
    for (TMonetPeerPushTag item : TMonetPeerPushTag.values())
    {
      if (value == item.mByteValue)
      {
        tag = item;
        break;
      }
    }
    return tag;
  }
}
