/*
 * Wire protobuf response with no fields, so every instance is interchangeable. The Builder carries
 * nothing, and build() only passes it to the Message base.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;

public final class RespSetEventMultiSessions extends Message {
  private static final long serialVersionUID = 0L;

  public RespSetEventMultiSessions() {
  }

  private RespSetEventMultiSessions(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespSetEventMultiSessions)) return false;
    // With no fields to compare, any two instances are equal.
    return true;
  }

  @Override
  public int hashCode() {
    // A constant hash stays consistent with equals, which treats all instances as equal.
    return 0;
  }

  public static final class Builder extends Message.Builder<RespSetEventMultiSessions> {

    public Builder() {
    }

    public Builder(RespSetEventMultiSessions message) {
      super(message);
    }

    @Override
    public RespSetEventMultiSessions build() {
      return new RespSetEventMultiSessions(this);
    }
  }
}
