/*
 * Lists the broadcast commands (get stream id, upload, disconnect) as integers 1 to 3, returned by
 * getValue.
 */
package com.fentario.proto.mena.broadcast;

import com.squareup.wire.ProtoEnum;

public enum MENA_BROADCAST_CMD
  implements ProtoEnum
{
  CMD_GET_STREAM_ID(1),  CMD_UPLOAD_STREAM(2),  CMD_DISCONNECT_STREAM(3);
  
  private final int value;
  private MENA_BROADCAST_CMD(int value)
  {
    this.value = value;
  }
  
  public final int getValue()
  {
    return this.value;
  }
}
