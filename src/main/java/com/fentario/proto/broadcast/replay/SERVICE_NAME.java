/*
 * Single-constant protobuf enum whose getValue returns 0 for BROADCAST_REPLAY.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME implements ProtoEnum {
  BROADCAST_REPLAY(0);

  SERVICE_NAME(int value) {
    this.value = value;
  }

  private final int value;

  @Override public final int getValue() {
    return value;
  }
}
