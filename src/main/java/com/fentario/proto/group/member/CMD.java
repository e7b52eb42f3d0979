/*
 * Lists the operation codes of the group-member protocol as a Wire ProtoEnum. Each constant
 * carries the integer that getValue reports when the enum is encoded.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.ProtoEnum;

public enum CMD implements ProtoEnum {
  CMD_ADD_MEMBER(1),
  CMD_KICK_MEMBER(2),
  CMD_EXIT_GROUP(3),
  CMD_GET_GROUPS(4),
  CMD_GET_MEMBERS(5),
  CMD_SET_OWNER(6),
  CMD_GET_OWNER(7),
  CMD_SET_MEMBER_FLAG(8),
  CMD_GET_GROUP_USER_FLAG(9),
  CMD_IS_BLOCKED_BY_GROUP(10),
  CMD_GET_OWNER_GROUPS(11),
  CMD_CHANGE_OWNER(12),
  CMD_IS_MEMBER(13),
  CMD_ADMIN_ADD(14),
  CMD_ADMIN_ADD_NEWBIE_GROUPS(15),
  CMD_ADMIN_REMOVE_NEWBIE_GROUPS(16),
  CMD_ADMIN_GET_NEWBIE_GROUPS(17);
  
  /**
   * The numbers run from 1 to 17 in declaration order with no gaps or repeats, so the next unused
   * code is 18.
   */
  private final int value;
  
  private CMD(int value)
  {
    this.value = value;
  }
  
  @Override
  public final int getValue()
  {
    return this.value;
  }
}
