/*
 * Lists the app service's command numbers, with getValue returning each constant's integer for
 * encoding.
 */
package com.fentario.proto.mena.app;

import com.squareup.wire.ProtoEnum;

public enum MENA_APP_CMD
  implements ProtoEnum
{
  CMD_GET_LIVE_STREAMS(1);
  
  private final int value;
  private MENA_APP_CMD(int value)
  {
    this.value = value;
  }
  
  public final int getValue()
  {
    return this.value;
  }
}
