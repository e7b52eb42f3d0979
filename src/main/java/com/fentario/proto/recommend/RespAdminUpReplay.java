/*
 * An empty Wire protobuf response with no fields. Its Builder only wraps the base class, and build
 * yields a new instance on each call.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;

public final class RespAdminUpReplay extends Message {

  private static final long serialVersionUID = 0L;

  public RespAdminUpReplay() {
  }

  private RespAdminUpReplay(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    // Any two instances are equal because no field tells them apart, which is why hashCode returns
    // a fixed 0.
    return other instanceof RespAdminUpReplay;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespAdminUpReplay> {

    public Builder() {
    }

    public Builder(RespAdminUpReplay message) {
      super(message);
    }

    @Override
    public RespAdminUpReplay build() {
      return new RespAdminUpReplay(this);
    }
  }
}
