/*
 * SERVICE_NAME maps its single constant, GROUP_NOTIFY_CENTER, to the wire value 0 that getValue
 * returns.
 */
package com.fentario.proto.group.notify.center;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME
  implements ProtoEnum
{
  GROUP_NOTIFY_CENTER(0);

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
