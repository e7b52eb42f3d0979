/*
 * Defines a Wire message with an int32 user_id at tag 1 and an int64 time_left at tag 2, both
 * defaulting to 0. The Builder sets or copies the two fields. build() passes them through the
 * private constructor to the public one and records the builder. equals needs both fields to
 * match. hashCode mixes them and caches the result.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SilenceInfo extends Message {
  public static final Integer DEFAULT_USER_ID = 0;
  public static final Long DEFAULT_TIME_LEFT = 0L;
  private static final long serialVersionUID = 0L;
  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer user_id;
  @ProtoField(tag = 2, type = Message.Datatype.INT64)
  public final Long time_left;

  private SilenceInfo(SilenceInfo.Builder builder) {
    this(builder.user_id, builder.time_left);
    setBuilder(builder);
  }

  public SilenceInfo(Integer user_id, Long time_left) {
    this.user_id = user_id;
    this.time_left = time_left;
  }

  public final boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof SilenceInfo)) return false;
    SilenceInfo o = (SilenceInfo) obj;
    return equals(user_id, o.user_id) && equals(time_left, o.time_left);
  }

  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null field adds 0. For user_id 7 and time_left 60L the hash is 7 * 37 + 60 = 319. A
      // result of 0 is not cached and is recomputed on each call.
      result =
          ((user_id != null ? user_id.hashCode() : 0) * 37
              + (time_left != null ? time_left.hashCode() : 0));
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SilenceInfo> {
    public Integer user_id;
    public Long time_left;

    public Builder() {}

    public Builder(SilenceInfo message) {
      super(message);
      // A null message leaves both builder fields null.
      if (message == null) return;
      this.user_id = message.user_id;
      this.time_left = message.time_left;
    }

    public final SilenceInfo.Builder user_id(Integer user_id) {
      this.user_id = user_id;
      return this;
    }

    public final SilenceInfo.Builder time_left(Long time_left) {
      this.time_left = time_left;
      return this;
    }

    public final SilenceInfo build() {
      return new SilenceInfo(this);
    }
  }
}
