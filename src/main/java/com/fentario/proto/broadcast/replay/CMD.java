/*
 * Wire enum of replay command codes, numbered one after another from 0x01 to 0x16 with no zero
 * value. getValue returns the code that goes on the wire.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.ProtoEnum;

/**
 * Don't overwrite any definition or reuse any value!!!
 */
public enum CMD implements ProtoEnum {
  CMD_GET_REPLAY_MEDIA_LIST(0x01),
  CMD_OPEN_MEDIA(0x02),
  CMD_GET_MEDIA_INFO(0x03),
  CMD_GET_LATEST_MEDIA_INFO(0x04),
  CMD_DELETE_MEDIA_INFO(0x05),

  /**
   * Admin Command
   */
  CMD_ADMIN_GET_LATEST_MEDIA_INFO(0x06),
  CMD_ADMIN_GET_DELETED_MEDIA_INFO(0x07),
  CMD_ADMIN_UPDATE_MEDIA_INFO(0x08),

  CMD_GET_MEDIA_INFO_BY_BATCH(0x09),
  CMD_GET_MEDIA_INFO_BY_SESSION(0x0A),
  CMD_UPDATE_TAG_FOR_MEDIA(0x0B),
  CMD_GET_MEDIA_TAG_LIST(0x0C),
  CMD_GET_MEDIA_BY_TAG(0x0D),
  CMD_GET_HISTORY_CHATS(0x0E),
  CMD_ADMIN_UPDATE_VIDEO_LIST_PERIOD(0x0F),
  CMD_UPDATE_MEDIA_COVER(0x10),
  CMD_UPDATE_BASIC_CHANNEL_INFO(0x11),
  CMD_GET_TIME_POINTS_BY_MEDIA_ID(0x12),
  CMD_UPDATE_MEDIA_TIME_POINTS(0x13),
  CMD_TOGGLE_MEDIA_DISCARD(0x14),
  CMD_GET_REPLAY_MEDIA_LIST_BY_EVENT(0x15),
  /**
   * 0x16 is the highest code in use, and every value below it is taken because the list has no
   * gaps.
   */
  CMD_EMBED_AD_IN_REPLAY(0x16);

  private final int value;

  CMD(int value) {
    this.value = value;
  }

  @Override
  public final int getValue() {
    return value;
  }
}
