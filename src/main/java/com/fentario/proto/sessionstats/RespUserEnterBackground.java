/*
 * Response message with no fields; all instances are equal and hash to 0, so being present is its
 * whole content.
 */
package com.fentario.proto.sessionstats;

import com.squareup.wire.Message;

public final class RespUserEnterBackground extends Message {

  private static final long serialVersionUID = 0L;

  public RespUserEnterBackground() {
  }

  private RespUserEnterBackground(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RespUserEnterBackground)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Always 0, matching equals, which counts every instance of this class as equal whether built
    // directly or from a Builder.
    return 0;
  }

  public static final class Builder extends Message.Builder<RespUserEnterBackground> {

    public Builder() {
    }

    public Builder(RespUserEnterBackground message) {
      super(message);
    }

    @Override
    public final RespUserEnterBackground build() {
      return new RespUserEnterBackground(this);
    }
  }
}
