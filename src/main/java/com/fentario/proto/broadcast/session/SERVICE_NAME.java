/*
 * Wire protobuf enum with a single constant, BROADCAST_SESSION, whose wire value 0 is returned by
 * getValue.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME implements ProtoEnum {
  BROADCAST_SESSION(0);

  private final int value;

  private SERVICE_NAME(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
