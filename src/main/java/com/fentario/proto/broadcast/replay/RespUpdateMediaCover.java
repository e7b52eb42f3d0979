/*
 * Field-less response message of the replay service. Every instance equals any other
 * RespUpdateMediaCover, and Builder.build passes the builder to setBuilder.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;

public final class RespUpdateMediaCover extends Message {
  private static final long serialVersionUID = 0L;

  public RespUpdateMediaCover() {
  }

  private RespUpdateMediaCover(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof RespUpdateMediaCover)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Returns the inherited cached hashCode unchanged, because no field is mixed in.
    int result = hashCode;
    return result != 0 ? result : 0;
  }

  public static final class Builder extends Message.Builder<RespUpdateMediaCover> {


    public Builder() {
    }

    public Builder(RespUpdateMediaCover message) {
      super(message);
    }

    @Override
    public final RespUpdateMediaCover build() {
      return new RespUpdateMediaCover(this);
    }
  }
}
