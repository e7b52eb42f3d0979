/*
 * Immutable Wire protobuf message with no fields, serving as an empty reply body. Its Builder only
 * produces instances, which the private constructor passes to the base Message.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

public final class RespAdminRecoverDisabledChannel extends Message {

  private static final long serialVersionUID = 0L;

  private RespAdminRecoverDisabledChannel(Builder builder) {
    setBuilder(builder);
  }

  public RespAdminRecoverDisabledChannel() {
  }

  @Override
  public final boolean equals(Object o) {
    // With no fields to compare, any two instances are equal, and the constant 0 hash keeps
    // hashCode consistent with that.
    return o instanceof RespAdminRecoverDisabledChannel;
  }

  @Override
  public final int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespAdminRecoverDisabledChannel> {

    public Builder() {
    }

    public Builder(RespAdminRecoverDisabledChannel message) {
      super(message);
    }

    @Override
    public RespAdminRecoverDisabledChannel build() {
      return new RespAdminRecoverDisabledChannel(this);
    }
  }
}
