/*
 * Defines a field-less Wire message. All instances are equal and hash to 0, and its Builder only
 * passes an existing message to super before build() creates a new one.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

public final class RespUnmute extends Message {
  private static final long serialVersionUID = 0L;

  public RespUnmute() {}

  private RespUnmute(RespUnmute.Builder builder) {
    setBuilder(builder);
  }

  public final boolean equals(Object obj) {
    return obj instanceof RespUnmute;
  }

  public final int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespUnmute> {
    public Builder() {}

    public Builder(RespUnmute message) {
      super(message);
    }

    public final RespUnmute build() {
      return new RespUnmute(this);
    }
  }
}
