/*
 * Request message without fields; all instances compare equal and share hash 0, so the message
 * means something only by being present.
 */
package com.fentario.proto.sessionstats;

import com.squareup.wire.Message;

public final class ReqUserEnterForeground extends Message {

  private static final long serialVersionUID = 0L;

  public ReqUserEnterForeground() {
  }

  private ReqUserEnterForeground(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqUserEnterForeground)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Fixed 0 agrees with equals, under which any two instances of this class match, whether made
    // directly or through the Builder.
    return 0;
  }

  public static final class Builder extends Message.Builder<ReqUserEnterForeground> {

    public Builder() {
    }

    public Builder(ReqUserEnterForeground message) {
      super(message);
    }

    @Override
    public final ReqUserEnterForeground build() {
      return new ReqUserEnterForeground(this);
    }
  }
}
