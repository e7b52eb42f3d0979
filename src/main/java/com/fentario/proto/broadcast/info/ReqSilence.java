/*
 * Carries three optional fields as a Wire request: channel_id and user_id as int32 at tags 1 and
 * 2, and duration as int64 at tag 3. The Builder gathers them, build() goes through the private
 * constructor, and equals and the cached hashCode use all three in tag order.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqSilence extends Message {

  public static final Integer DEFAULT_CHANNEL_ID = 0;

  public static final Integer DEFAULT_USER_ID = 0;

  /**
   * Declared Long, unlike the two Integer defaults, to match the int64 type of duration; none of
   * the three defaults is applied by the constructors.
   */
  public static final Long DEFAULT_DURATION = 0L;

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer channel_id;

  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer user_id;

  @ProtoField(tag = 3, type = Datatype.INT64)
  public final Long duration;

  public ReqSilence(Integer channel_id, Integer user_id, Long duration) {
    this.channel_id = channel_id;
    this.user_id = user_id;
    this.duration = duration;
  }

  private ReqSilence(Builder builder) {
    this(builder.channel_id, builder.user_id, builder.duration);
    setBuilder(builder);
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqSilence)) return false;
    ReqSilence o = (ReqSilence) other;
    return equals(channel_id, o.channel_id)
        && equals(user_id, o.user_id)
        && equals(duration, o.duration);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: channel_id 1, user_id 2 and duration 3 give 1, then 1 * 37 + 2 = 39, then 39 * 37
      // + 3 = 1446, since Long.hashCode of a small non-negative value is the value itself.
      result = channel_id != null ? channel_id.hashCode() : 0;
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (duration != null ? duration.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqSilence> {

    public Integer channel_id;

    public Integer user_id;

    public Long duration;

    public Builder() {
    }

    public Builder(ReqSilence message) {
      super(message);
      if (message == null) return;
      this.channel_id = message.channel_id;
      this.user_id = message.user_id;
      this.duration = message.duration;
    }

    public final Builder channel_id(Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public final Builder user_id(Integer user_id) {
      this.user_id = user_id;
      return this;
    }

    public final Builder duration(Long duration) {
      this.duration = duration;
      return this;
    }

    @Override
    public final ReqSilence build() {
      return new ReqSilence(this);
    }
  }
}
