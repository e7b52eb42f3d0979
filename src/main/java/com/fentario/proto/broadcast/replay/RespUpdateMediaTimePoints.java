/*
 * Field-less reply message of the replay service. Builder.build creates an instance whose only
 * state comes from setBuilder, and equality depends on type alone.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;

public final class RespUpdateMediaTimePoints extends Message {
  private static final long serialVersionUID = 0L;

  public RespUpdateMediaTimePoints() {
  }

  private RespUpdateMediaTimePoints(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof RespUpdateMediaTimePoints)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    return result != 0 ? result : 0;
  }

  public static final class Builder extends Message.Builder<RespUpdateMediaTimePoints> {


    public Builder() {
    }

    public Builder(RespUpdateMediaTimePoints message) {
      super(message);
    }

    @Override
    public final RespUpdateMediaTimePoints build() {
      // The private constructor passes this builder to setBuilder, since there are no fields to
      // copy.
      return new RespUpdateMediaTimePoints(this);
    }
  }
}
