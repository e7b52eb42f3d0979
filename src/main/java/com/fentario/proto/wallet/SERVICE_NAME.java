/*
 * Proto enum with a single constant, whose wire value 0 is returned by getValue.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME implements ProtoEnum {
  /** 服务名：wallet */
  WALLET(0);

  private final int value;

  private SERVICE_NAME(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
