/*
 * Empty Wire protobuf message. Its Builder does nothing but construct it, passing itself so that
 * setBuilder can hand the base class any builder-held state.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;

public final class RespShareBroadcastEvent extends Message {
  private static final long serialVersionUID = 0L;

  public RespShareBroadcastEvent() {
  }

  private RespShareBroadcastEvent(RespShareBroadcastEvent.Builder builder) {
    setBuilder(builder);
  }

  /**
   * With no fields, every instance equals every other, which the constant hashCode of 0 matches.
   */
  public boolean equals(Object object) {
    if (object instanceof RespShareBroadcastEvent) {
      return true;
    }
    return false;
  }

  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespShareBroadcastEvent> {
    public Builder() {
      super();
    }

    public Builder(RespShareBroadcastEvent message) {
      super(message);
    }

    public RespShareBroadcastEvent build() {
      return new RespShareBroadcastEvent(this);
    }
  }
}
