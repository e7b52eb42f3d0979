/*
 * Defines a Wire message with no fields. Any two instances compare equal and hash to 0, and the
 * Builder adds nothing beyond super(message) before build().
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

public final class RespUnsilence extends Message {
  private static final long serialVersionUID = 0L;

  public RespUnsilence() {}

  private RespUnsilence(RespUnsilence.Builder builder) {
    setBuilder(builder);
  }

  public final boolean equals(Object obj) {
    return obj instanceof RespUnsilence;
  }

  public final int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespUnsilence> {
    public Builder() {}

    public Builder(RespUnsilence message) {
      super(message);
    }

    public final RespUnsilence build() {
      return new RespUnsilence(this);
    }
  }
}
