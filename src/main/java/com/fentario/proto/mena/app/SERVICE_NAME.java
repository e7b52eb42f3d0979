/*
 * Names the app service for the wire protocol, with getValue returning its integer number.
 */
package com.fentario.proto.mena.app;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME
  implements ProtoEnum
{
  MENA_APP(0);
  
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
