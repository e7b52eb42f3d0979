/*
 * Names the inbox notification service for the wire protocol, with getValue returning its integer
 * number.
 */
package com.fentario.proto.inbox_notify;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME
  implements ProtoEnum
{
  INBOX_NOTIFICATION(0);
  
  private final int value;
  private SERVICE_NAME(int value)
  {
    this.value = value;
  }
  
  public final int getValue()
  {
    return this.value;
  }
}
