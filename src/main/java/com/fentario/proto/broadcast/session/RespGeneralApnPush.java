/*
 * Protobuf message with no fields. Every instance equals every other, and hashCode is a constant
 * 0, so the two always agree.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;

public final class RespGeneralApnPush extends Message {

  private static final long serialVersionUID = 0L;

  private RespGeneralApnPush(com.fentario.proto.broadcast.session.RespGeneralApnPush.Builder builder) {
    setBuilder(builder);
  }

  public RespGeneralApnPush() {
  }

  public boolean equals(Object o) {
    // No fields to compare, so the type check alone decides equality.
    return o instanceof RespGeneralApnPush;
  }

  public int hashCode() {
    return 0;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<RespGeneralApnPush> {

    public Builder() {
    }

    public Builder(RespGeneralApnPush message) {
      super(message);
    }

    public RespGeneralApnPush build() {
      return new RespGeneralApnPush(this);
    }
  }
}
