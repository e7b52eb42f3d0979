/*
 * Assigns each inbox command a fixed protobuf enum number, which getValue returns; no constant
 * uses the number 1.
 */
package com.fentario.proto.inbox;

import com.squareup.wire.ProtoEnum;

public enum CMD
  implements ProtoEnum
{
  CMD_GET_INBOX_MSG(0),  CMD_MARK_AS_READ(2),  CMD_CREATE_MSG(3),  CMD_CLEAR_ALL_MSGS(4);
  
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
