/*
 * Defines a protobuf enum with a single constant, BROADCAST_INFO, whose wire value is 0 and is
 * returned through getValue as ProtoEnum requires.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME implements ProtoEnum {
  BROADCAST_INFO(0);

  private final int value;

  private SERVICE_NAME(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }
}
