/*
 * Immutable Wire protobuf message with no fields, acting as an empty response. Its Builder creates
 * instances through the private constructor, which passes the builder to the base Message.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

public final class RespBatchUnfollow extends Message {

  private static final long serialVersionUID = 0L;

  private RespBatchUnfollow(Builder builder) {
    setBuilder(builder);
  }

  public RespBatchUnfollow() {
  }

  @Override
  public final boolean equals(Object o) {
    // All instances compare equal since no field exists, matching the constant hash of 0.
    return o instanceof RespBatchUnfollow;
  }

  @Override
  public final int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespBatchUnfollow> {

    public Builder() {
    }

    public Builder(RespBatchUnfollow message) {
      super(message);
    }

    @Override
    public RespBatchUnfollow build() {
      return new RespBatchUnfollow(this);
    }
  }
}
