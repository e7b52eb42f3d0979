/*
 * Field-less Wire message acknowledging a mark-as-read request. Because it carries no data, any
 * two instances are equal, hashCode is fixed at 0, and its Builder builds without a required-field
 * check.
 */
package com.fentario.proto.inbox;

import com.squareup.wire.Message;

public final class RespMarkAsRead extends Message {
  private static final long serialVersionUID = 0L;

  public RespMarkAsRead(){}
  private RespMarkAsRead(Builder builder) {
      super();
      setBuilder(builder);
  }

  @Override
  public final boolean equals(Object o) {
      if (o == this) return true;
      return o instanceof RespMarkAsRead;
  }

  @Override
  public final int hashCode() {
      return 0;
  }

  public static final class Builder extends Message.Builder<RespMarkAsRead> {

    public Builder() {
    }

    public Builder(RespMarkAsRead message) {
        super(message);
    }

    @Override
    public final RespMarkAsRead build() {
        return new RespMarkAsRead(this);
    }
}
}
