/*
 * Wire message with no fields, so every instance has the same content and the Builder only passes
 * its base-class state through setBuilder.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;

public final class RespLikeMedia extends Message {

  private static final long serialVersionUID = 0L;

  public RespLikeMedia() {
  }

  private RespLikeMedia(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object obj) {
    // With no fields to compare, any two instances are equal; the constant hash of 0 keeps
    // hashCode consistent with that.
    return (obj instanceof RespLikeMedia);
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespLikeMedia> {

    public Builder() {
    }

    public Builder(RespLikeMedia message) {
      super(message);
    }

    @Override
    public RespLikeMedia build() {
      return new RespLikeMedia(this);
    }
  }
}
