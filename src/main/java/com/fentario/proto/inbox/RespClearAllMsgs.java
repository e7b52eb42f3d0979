/*
 * Empty Wire message acknowledging a clear-all request. With no fields, build() needs no
 * required-field check, every instance equals every other, and hashCode is a constant 0 to match
 * that equality.
 */
package com.fentario.proto.inbox;

import com.squareup.wire.Message;

public final class RespClearAllMsgs extends Message {
  private static final long serialVersionUID = 0L;

  public RespClearAllMsgs(){}
  private RespClearAllMsgs(Builder builder) {
      super();
      setBuilder(builder);
  }

  @Override
  public final boolean equals(Object o) {
      if (o == this) return true;
      return o instanceof RespClearAllMsgs;
  }

  @Override
  public final int hashCode() {
      return 0;
  }

  public static final class Builder extends Message.Builder<RespClearAllMsgs> {

    public Builder() {
    }

    public Builder(RespClearAllMsgs message) {
        super(message);
    }

    @Override
    public final RespClearAllMsgs build() {
        return new RespClearAllMsgs(this);
    }
}
}
