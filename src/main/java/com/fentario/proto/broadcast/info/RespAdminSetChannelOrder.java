/*
 * Immutable Wire protobuf message without fields, used as an empty reply. Instances come from the
 * public constructor or from Builder.build(), which hands the builder to the base Message.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

public final class RespAdminSetChannelOrder extends Message {

  private static final long serialVersionUID = 0L;

  private RespAdminSetChannelOrder(Builder builder) {
    setBuilder(builder);
  }

  public RespAdminSetChannelOrder() {
  }

  @Override
  public final boolean equals(Object o) {
    // Any two instances match because there is no field to differ, and the fixed hash of 0 agrees
    // with that.
    return o instanceof RespAdminSetChannelOrder;
  }

  @Override
  public final int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespAdminSetChannelOrder> {

    public Builder() {
    }

    public Builder(RespAdminSetChannelOrder message) {
      super(message);
    }

    @Override
    public RespAdminSetChannelOrder build() {
      return new RespAdminSetChannelOrder(this);
    }
  }
}
