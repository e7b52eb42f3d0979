/*
 * Enumerates the gallery command codes, binding each constant to a fixed integer from 1 to 13 that
 * Wire writes in place of the constant's name when the enum is encoded.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.ProtoEnum;

public enum CMD
  implements ProtoEnum
{
  CMD_GET_LATEST_MEDIA(1),  CMD_GET_HOTTEST_MEDIA(2),  CMD_LIKE_MEDIA(3),  CMD_UNLIKE_MEDIA(4),  CMD_DELETE_MEDIA(5),  CMD_ADD_MEDIA(6),  CMD_GET_HOTTEST_MEDIA_BATCH(7),  CMD_ADD_MEDIA_BATCH(8),  CMD_GET_LATEST_ADMIN(9),  CMD_GET_HOTTEST_ADMIN(10),  CMD_GET_UNCENSORED_ADMIN(11),  CMD_SET_ACCEPTED_ADMIN(12),  CMD_GET_CENSOR_STATUS_ADMIN(13);
  
  private final int value;
  
  private CMD(int value)
  {
    this.value = value;
  }
  
  public final int getValue()
  {
    return this.value;
  }
}
