/*
 * Request message with no fields; any two instances are equal and all hash to 0, so only its
 * presence conveys anything.
 */
package com.fentario.proto.sessionstats;

import com.squareup.wire.Message;

public final class ReqGetForegroundUsers extends Message {

  private static final long serialVersionUID = 0L;

  public ReqGetForegroundUsers() {
  }

  private ReqGetForegroundUsers(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqGetForegroundUsers)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Constant 0 stays consistent with equals, which treats every instance of this class as equal;
    // no cache is needed.
    return 0;
  }

  public static final class Builder extends Message.Builder<ReqGetForegroundUsers> {

    public Builder() {
    }

    public Builder(ReqGetForegroundUsers message) {
      super(message);
    }

    @Override
    public final ReqGetForegroundUsers build() {
      return new ReqGetForegroundUsers(this);
    }
  }
}
