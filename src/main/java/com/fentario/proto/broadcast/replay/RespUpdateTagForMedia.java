/*
 * Field-less response message of the replay service. Any two instances compare equal, and Builder
 * adds nothing beyond base-class state.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;

public final class RespUpdateTagForMedia extends Message {
  private static final long serialVersionUID = 0L;

  public RespUpdateTagForMedia() {
  }

  private RespUpdateTagForMedia(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof RespUpdateTagForMedia)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    return result != 0 ? result : 0;
  }

  public static final class Builder extends Message.Builder<RespUpdateTagForMedia> {


    public Builder() {
    }

    /**
     * Only the base class copies anything from message here, because the type has no fields.
     */
    public Builder(RespUpdateTagForMedia message) {
      super(message);
    }

    @Override
    public final RespUpdateTagForMedia build() {
      return new RespUpdateTagForMedia(this);
    }
  }
}
