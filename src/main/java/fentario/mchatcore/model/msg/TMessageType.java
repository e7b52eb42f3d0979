/*
 * Message kinds with the fixed integer codes used to store them; parseInt maps a code back by
 * linear search and gives TEXT_MESSAGE for any code it does not know, e.g. 42.
 */
package fentario.mchatcore.model.msg;

public enum TMessageType {
  READ_REPORT(-1),
  TEXT_MESSAGE(0),
  IMAGE_MESSAGE(1),
  STICKER_OLD_MSG(2),
  LOCATION_MSG(3),
  VOICE_MSG(4),
  YOUTUBE_MSG(5),
  SYSTEM_MSG(6),
  DEJA_SMILEY_MSG(7),
  VIDEO_MSG(8),
  GAME_WEB_MSG(9),
  NAME_CARD_MSG(10),
  STICKER_NEW_MSG(11),
  STICKER_SHARE_MSG(12),
  GIFT_MSG(13)
  ;

  private int mIntValue = 0;

  TMessageType(int value) {
    mIntValue = value;
  }

  public static TMessageType parseInt(final int intValue) {
    for (TMessageType value : TMessageType.values()) {
      if (value.mIntValue == intValue) {
        return value;
      }
    }

    return TEXT_MESSAGE;
  }

  public final int getIntValue() {
    return mIntValue;
  }
}
