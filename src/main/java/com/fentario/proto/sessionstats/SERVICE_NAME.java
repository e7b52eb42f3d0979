/*
 * Single service identifier, SESSION_STATS, mapped to wire value 0 through getValue.
 */
package com.fentario.proto.sessionstats;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME implements ProtoEnum {
  SESSION_STATS(0);

  private final int value;

  private SERVICE_NAME(int value) {
    this.value = value;
  }

  @Override
  public final int getValue() {
    return value;
  }
}
