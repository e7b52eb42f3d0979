/*
 * Wire protobuf message with no fields, so any two instances compare equal and share hash 0. Its
 * Builder holds nothing, and build only creates a new instance and passes the builder to
 * setBuilder.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

public final class RespAdminAddAutoChannel extends Message {

  private static final long serialVersionUID = 0L;

  public RespAdminAddAutoChannel() {
  }

  private RespAdminAddAutoChannel(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    return other instanceof RespAdminAddAutoChannel;
  }

  @Override
  public int hashCode() {
    // A constant 0 stays consistent with equals, which ignores content and checks only the type.
    return 0;
  }

  public static final class Builder extends Message.Builder<RespAdminAddAutoChannel> {

    public Builder() {
    }

    public Builder(RespAdminAddAutoChannel message) {
      super(message);
    }

    @Override
    public RespAdminAddAutoChannel build() {
      return new RespAdminAddAutoChannel(this);
    }
  }
}
