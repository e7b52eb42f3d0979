/*
 * Wire protobuf message carrying no fields. equals returns true for any instance of this class and
 * hashCode always returns 0, which keeps the two consistent. The Builder has only its constructors
 * and build, which calls the private constructor so that setBuilder runs.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

public final class RespAdminDeleteAutoChannel extends Message {

  private static final long serialVersionUID = 0L;

  public RespAdminDeleteAutoChannel() {
  }

  private RespAdminDeleteAutoChannel(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    // The type check is the whole comparison, since there is no content to compare.
    return other instanceof RespAdminDeleteAutoChannel;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespAdminDeleteAutoChannel> {

    public Builder() {
    }

    public Builder(RespAdminDeleteAutoChannel message) {
      super(message);
    }

    @Override
    public RespAdminDeleteAutoChannel build() {
      return new RespAdminDeleteAutoChannel(this);
    }
  }
}
