/*
 * Fieldless Wire message; all instances carry identical content, and build only passes the builder
 * to setBuilder.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;

public final class RespUnlikeMedia extends Message {

  private static final long serialVersionUID = 0L;

  public RespUnlikeMedia() {
  }

  private RespUnlikeMedia(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object obj) {
    // Equality reduces to a type check because there are no fields; the fixed 0 from hashCode
    // matches that rule.
    return (obj instanceof RespUnlikeMedia);
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespUnlikeMedia> {

    public Builder() {
    }

    public Builder(RespUnlikeMedia message) {
      super(message);
    }

    @Override
    public RespUnlikeMedia build() {
      return new RespUnlikeMedia(this);
    }
  }
}
