/*
 * Empty response message of the broadcast replay service. It carries no fields, so any two
 * instances of this type are equal. Its Builder only hands builder state to the message through
 * setBuilder.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;

public final class RespUpdateBasicChannelInfo extends Message {
  private static final long serialVersionUID = 0L;

  public RespUpdateBasicChannelInfo() {
  }

  private RespUpdateBasicChannelInfo(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public final boolean equals(Object o) {
    // With no fields to compare, the type check alone decides equality.
    if (!(o instanceof RespUpdateBasicChannelInfo)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    return result != 0 ? result : 0;
  }

  public static final class Builder extends Message.Builder<RespUpdateBasicChannelInfo> {


    public Builder() {
    }

    public Builder(RespUpdateBasicChannelInfo message) {
      super(message);
    }

    @Override
    public final RespUpdateBasicChannelInfo build() {
      return new RespUpdateBasicChannelInfo(this);
    }
  }
}
