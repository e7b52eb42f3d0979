/*
 * Wire protobuf message with no fields, serving as an empty reply. Its Builder only forwards to
 * the private constructor, where setBuilder passes builder-held state to the base class.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;

public final class RespOperationSendMsg extends Message {
  private static final long serialVersionUID = 0L;

  public RespOperationSendMsg() {
  }

  private RespOperationSendMsg(RespOperationSendMsg.Builder builder) {
    setBuilder(builder);
  }

  /**
   * Type alone decides equality, so hashCode can return 0 for every instance.
   */
  public boolean equals(Object object) {
    if (object instanceof RespOperationSendMsg) {
      return true;
    }
    return false;
  }

  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespOperationSendMsg> {
    public Builder() {
      super();
    }

    public Builder(RespOperationSendMsg message) {
      super(message);
    }

    public RespOperationSendMsg build() {
      return new RespOperationSendMsg(this);
    }
  }
}
