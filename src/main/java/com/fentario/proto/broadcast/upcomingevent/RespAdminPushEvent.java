/*
 * Wire protobuf message with no declared fields, built directly or through an empty Builder.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;

public final class RespAdminPushEvent extends Message {

  private static final long serialVersionUID = 0L;

  public RespAdminPushEvent() {
  }

  private RespAdminPushEvent(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RespAdminPushEvent)) return false;
    // With no fields to compare, any two instances of this type are equal.
    return true;
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is always 0, so the cache check never short-circuits and each call recomputes the
    // same value.
    if (result == 0) {
      result = 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespAdminPushEvent> {

    public Builder() {
    }

    public Builder(RespAdminPushEvent message) {
      super(message);
    }

    @Override
    public RespAdminPushEvent build() {
      return new RespAdminPushEvent(this);
    }
  }
}
