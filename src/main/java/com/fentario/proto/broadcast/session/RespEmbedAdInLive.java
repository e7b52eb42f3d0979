/*
 * Protobuf message with no fields. Any two instances are equal, and hashCode is a constant 0,
 * which keeps equals and hashCode consistent with each other.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;

public final class RespEmbedAdInLive extends Message {

  private static final long serialVersionUID = 0L;

  private RespEmbedAdInLive(com.fentario.proto.broadcast.session.RespEmbedAdInLive.Builder builder) {
    setBuilder(builder);
  }

  public RespEmbedAdInLive() {
  }

  public boolean equals(Object o) {
    // No fields to compare, so the type check alone decides equality.
    return o instanceof RespEmbedAdInLive;
  }

  public int hashCode() {
    return 0;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<RespEmbedAdInLive> {

    public Builder() {
    }

    public Builder(RespEmbedAdInLive message) {
      super(message);
    }

    public RespEmbedAdInLive build() {
      return new RespEmbedAdInLive(this);
    }
  }
}
