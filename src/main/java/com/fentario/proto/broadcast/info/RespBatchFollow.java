/*
 * Immutable Wire protobuf message with no fields, acting as an empty response. Its Builder
 * produces instances through the private constructor, which passes the builder to the base
 * Message.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

public final class RespBatchFollow extends Message {

  private static final long serialVersionUID = 0L;

  private RespBatchFollow(Builder builder) {
    setBuilder(builder);
  }

  public RespBatchFollow() {
  }

  @Override
  public final boolean equals(Object o) {
    // All instances compare equal since no field exists, matching the constant hash of 0.
    return o instanceof RespBatchFollow;
  }

  @Override
  public final int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespBatchFollow> {

    public Builder() {
    }

    public Builder(RespBatchFollow message) {
      super(message);
    }

    @Override
    public RespBatchFollow build() {
      return new RespBatchFollow(this);
    }
  }
}
