/*
 * Wire protobuf message with no fields. The Builder only constructs it, handing itself to the
 * private constructor so that setBuilder runs.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;

public final class RespTaskCompleteNotify extends Message {
  private static final long serialVersionUID = 0L;

  public RespTaskCompleteNotify() {
  }

  private RespTaskCompleteNotify(RespTaskCompleteNotify.Builder builder) {
    setBuilder(builder);
  }

  /**
   * Any instance equals any other since nothing can differ, so hashCode returns a fixed 0.
   */
  public boolean equals(Object object) {
    if (object instanceof RespTaskCompleteNotify) {
      return true;
    }
    return false;
  }

  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespTaskCompleteNotify> {
    public Builder() {
      super();
    }

    public Builder(RespTaskCompleteNotify message) {
      super(message);
    }

    public RespTaskCompleteNotify build() {
      return new RespTaskCompleteNotify(this);
    }
  }
}
