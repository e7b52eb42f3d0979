/*
 * Defines a Wire message with no fields. Every instance is equal to every other instance and
 * hashes to 0. The Builder has nothing to copy beyond what super(message) handles, so build() just
 * wraps it in a new instance.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

public final class RespSetRecommendChannelOrMedia extends Message {
  private static final long serialVersionUID = 0L;

  public RespSetRecommendChannelOrMedia() {}

  private RespSetRecommendChannelOrMedia(RespSetRecommendChannelOrMedia.Builder builder) {
    setBuilder(builder);
  }

  public final boolean equals(Object obj) {
    // With no fields to compare, the type check alone decides equality, which keeps the constant
    // hashCode of 0 consistent.
    return obj instanceof RespSetRecommendChannelOrMedia;
  }

  public final int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespSetRecommendChannelOrMedia> {
    public Builder() {}

    public Builder(RespSetRecommendChannelOrMedia message) {
      super(message);
    }

    public final RespSetRecommendChannelOrMedia build() {
      return new RespSetRecommendChannelOrMedia(this);
    }
  }
}
