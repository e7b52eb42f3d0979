/*
 * Defines a Wire message with one optional int64 field, duration, at tag 1. A null duration means
 * the field is unset, and DEFAULT_DURATION gives 0 as its default. Builder.build() runs the
 * private constructor, which delegates to the public one and then calls setBuilder.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespSilence extends Message {
  public static final Long DEFAULT_DURATION = 0L;
  private static final long serialVersionUID = 0L;
  @ProtoField(tag = 1, type = Message.Datatype.INT64)
  public final Long duration;

  private RespSilence(RespSilence.Builder builder) {
    this(builder.duration);
    setBuilder(builder);
  }

  public RespSilence(Long duration) {
    this.duration = duration;
  }

  public final boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof RespSilence)) return false;
    RespSilence o = (RespSilence) obj;
    return equals(duration, o.duration);
  }

  public final int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited field. Both a null duration and 0L give 0, so in those
    // cases the hash is recomputed on every call.
    return result == 0 ? (hashCode = duration != null ? duration.hashCode() : 0) : result;
  }

  public static final class Builder extends Message.Builder<RespSilence> {
    public Long duration;

    public Builder() {}

    public Builder(RespSilence message) {
      super(message);
      if (message == null) return;
      this.duration = message.duration;
    }

    public final RespSilence.Builder duration(Long duration) {
      this.duration = duration;
      return this;
    }

    public final RespSilence build() {
      return new RespSilence(this);
    }
  }
}
