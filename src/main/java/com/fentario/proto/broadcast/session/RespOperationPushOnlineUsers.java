/*
 * Defines a Wire protobuf message with no fields. Its nested Builder only passes itself to the
 * private constructor, where setBuilder lets the Message base take over what the builder holds.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;

public final class RespOperationPushOnlineUsers extends Message {
  private static final long serialVersionUID = 0L;

  public RespOperationPushOnlineUsers() {
  }

  private RespOperationPushOnlineUsers(RespOperationPushOnlineUsers.Builder builder) {
    setBuilder(builder);
  }

  /**
   * With no fields to compare, any two instances are equal, and the constant hashCode of 0 stays
   * consistent with that.
   */
  public boolean equals(Object object) {
    if (object instanceof RespOperationPushOnlineUsers) {
      return true;
    }
    return false;
  }

  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespOperationPushOnlineUsers> {
    public Builder() {
      super();
    }

    public Builder(RespOperationPushOnlineUsers message) {
      super(message);
    }

    public RespOperationPushOnlineUsers build() {
      return new RespOperationPushOnlineUsers(this);
    }
  }
}
