/*
 * A fieldless Wire protobuf message that follows the usual Wire build flow. The Builder hands
 * itself to the private constructor, which calls setBuilder.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;

public final class RespOperationPushSpecificUsers extends Message {
  private static final long serialVersionUID = 0L;

  public RespOperationPushSpecificUsers() {
  }

  private RespOperationPushSpecificUsers(RespOperationPushSpecificUsers.Builder builder) {
    setBuilder(builder);
  }

  /**
   * Equality depends only on type, so all instances are equal, and the fixed hash of 0 keeps
   * hash-based collections consistent with that.
   */
  public boolean equals(Object object) {
    if (object instanceof RespOperationPushSpecificUsers) {
      return true;
    }
    return false;
  }

  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespOperationPushSpecificUsers> {
    public Builder() {
      super();
    }

    public Builder(RespOperationPushSpecificUsers message) {
      super(message);
    }

    public RespOperationPushSpecificUsers build() {
      return new RespOperationPushSpecificUsers(this);
    }
  }
}
