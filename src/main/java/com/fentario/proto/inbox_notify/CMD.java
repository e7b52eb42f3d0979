/*
 * Lists the inbox notification commands, each carrying the integer number that getValue returns
 * for protobuf encoding.
 */
package com.fentario.proto.inbox_notify;

import com.squareup.wire.ProtoEnum;

public enum CMD
  implements ProtoEnum
{
  CMD_NOTIFY_NEW_MSG(0);
  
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
