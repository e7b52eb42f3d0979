/*
 * Request message with no fields; every instance equals every other and hashes to 0, so only its
 * presence carries meaning.
 */
package com.fentario.proto.sessionstats;

import com.squareup.wire.Message;

public final class ReqUserEnterBackground extends Message {

  private static final long serialVersionUID = 0L;

  public ReqUserEnterBackground() {
  }

  private ReqUserEnterBackground(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqUserEnterBackground)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Returning 0 keeps hashing consistent with equals, which accepts any instance of this class
    // regardless of how it was built.
    return 0;
  }

  public static final class Builder extends Message.Builder<ReqUserEnterBackground> {

    public Builder() {
    }

    public Builder(ReqUserEnterBackground message) {
      super(message);
    }

    @Override
    public final ReqUserEnterBackground build() {
      return new ReqUserEnterBackground(this);
    }
  }
}
