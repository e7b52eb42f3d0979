/*
 * Wire enum for a broadcast action, encoded as END (0) or START (1).
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.ProtoEnum;

public enum BroadcastAction implements ProtoEnum {
  END(0),
  START(1);

  private final int value;

  BroadcastAction(int value) {
    this.value = value;
  }

  @Override
  public final int getValue() {
    return value;
  }
}
