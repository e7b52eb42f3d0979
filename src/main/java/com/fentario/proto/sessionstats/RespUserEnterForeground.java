/*
 * Field-less response message; any two instances compare equal and hash to 0, so only its presence
 * tells a reader anything.
 */
package com.fentario.proto.sessionstats;

import com.squareup.wire.Message;

public final class RespUserEnterForeground extends Message {

  private static final long serialVersionUID = 0L;

  public RespUserEnterForeground() {
  }

  private RespUserEnterForeground(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RespUserEnterForeground)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Hash fixed at 0 to agree with equals, under which every instance of this class matches any
    // other one.
    return 0;
  }

  public static final class Builder extends Message.Builder<RespUserEnterForeground> {

    public Builder() {
    }

    public Builder(RespUserEnterForeground message) {
      super(message);
    }

    @Override
    public final RespUserEnterForeground build() {
      return new RespUserEnterForeground(this);
    }
  }
}
