/*
 * Fieldless Wire protobuf message. Its Builder just hands itself to the private constructor, where
 * setBuilder runs.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;

public final class RespUpdateTagForLive extends Message {
  private static final long serialVersionUID = 0L;

  public RespUpdateTagForLive() {
  }

  private RespUpdateTagForLive(RespUpdateTagForLive.Builder builder) {
    setBuilder(builder);
  }

  /**
   * Type alone decides equality, so every instance shares the hashCode 0.
   */
  public boolean equals(Object object) {
    if (object instanceof RespUpdateTagForLive) {
      return true;
    }
    return false;
  }

  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespUpdateTagForLive> {
    public Builder() {
      super();
    }

    public Builder(RespUpdateTagForLive message) {
      super(message);
    }

    public RespUpdateTagForLive build() {
      return new RespUpdateTagForLive(this);
    }
  }
}
