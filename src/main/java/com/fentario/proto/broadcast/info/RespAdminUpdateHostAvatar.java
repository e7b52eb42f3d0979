/*
 * Immutable Wire protobuf message that declares no fields and so carries no payload.
 * Builder.build() goes through the private constructor, which only hands the builder to the base
 * Message.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

public final class RespAdminUpdateHostAvatar extends Message {

  private static final long serialVersionUID = 0L;

  private RespAdminUpdateHostAvatar(Builder builder) {
    setBuilder(builder);
  }

  public RespAdminUpdateHostAvatar() {
  }

  @Override
  public final boolean equals(Object o) {
    // Every instance equals every other, and the constant 0 hash below stays consistent with that
    // equality.
    return o instanceof RespAdminUpdateHostAvatar;
  }

  @Override
  public final int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespAdminUpdateHostAvatar> {

    public Builder() {
    }

    public Builder(RespAdminUpdateHostAvatar message) {
      super(message);
    }

    @Override
    public RespAdminUpdateHostAvatar build() {
      return new RespAdminUpdateHostAvatar(this);
    }
  }
}
