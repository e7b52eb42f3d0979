/*
 * Defines an empty Wire message with no fields. Instances are interchangeable under equals and all
 * hash to 0, and its Builder does nothing beyond super(message) before build().
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

public final class RespUpdateChannel extends Message {
  private static final long serialVersionUID = 0L;

  public RespUpdateChannel() {}

  private RespUpdateChannel(RespUpdateChannel.Builder builder) {
    setBuilder(builder);
  }

  public final boolean equals(Object obj) {
    return obj instanceof RespUpdateChannel;
  }

  public final int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespUpdateChannel> {
    public Builder() {}

    public Builder(RespUpdateChannel message) {
      super(message);
    }

    public final RespUpdateChannel build() {
      return new RespUpdateChannel(this);
    }
  }
}
