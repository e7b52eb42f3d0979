/*
 * Defines a request message with no fields, so every instance carries the same content; a Builder
 * produces instances and equality depends only on the class.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

public final class ReqAdminGetChannelOrder extends Message {

  private static final long serialVersionUID = 0L;

  public ReqAdminGetChannelOrder() {
  }

  private ReqAdminGetChannelOrder(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    // With no fields to compare, any two instances are equal, so hashCode returning a constant 0
    // stays consistent with this.
    return o instanceof ReqAdminGetChannelOrder;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<ReqAdminGetChannelOrder> {

    public Builder() {
    }

    public Builder(ReqAdminGetChannelOrder message) {
      super(message);
    }

    @Override
    public ReqAdminGetChannelOrder build() {
      return new ReqAdminGetChannelOrder(this);
    }
  }
}
