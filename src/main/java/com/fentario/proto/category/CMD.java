/*
 * Defines the category command codes as a protobuf enum, where each constant carries a fixed
 * integer numbered 1 through 12 in declaration order.
 */
package com.fentario.proto.category;

import com.squareup.wire.ProtoEnum;

public enum CMD
  implements ProtoEnum
{
  CMD_GET_EVENT_CATEGORY_LIST(1),  CMD_CREATE_NEW_EVENT_CATEGORY(2),  CMD_UPDATE_EVENT_CATEGORY(3),  CMD_DELETE_EVENT_CATEGORY(4),  CMD_UPDATE_USER_FOLLOW_CATEGORY(5),  CMD_UPDATE_EVENT_CATEGORY_MAPPING(6),  CMD_GET_EVENT_CATEGORY_BY_ID(7),  CMD_GET_EVENT_CATEGORY_PAIR_BY_EVENT_ID(8),  CMD_GET_USER_FOLLOW_CATEGORY(9),  CMD_GET_EVENT_CATEGORY_PAIR_BY_SESSION_ID(10),  CMD_UPDATE_RECOMMEND_REPLAY_UNDER_CATEGORY(11),  CMD_GET_ALL_CATEGORY_LIST(12);
  
  private final int value;
  
  private CMD(int value)
  {
    this.value = value;
  }
  
  /**
   * Supplies the number that Wire writes on the wire for this constant.
   */
  public final int getValue()
  {
    return this.value;
  }
}
