/*
 * Defines a Wire message with two optional int32 fields: channel_id at tag 1 and follow_count at
 * tag 2, each defaulting to 0. The Builder copies or sets them. build() passes them through the
 * private constructor to the public one and then calls setBuilder. equals needs both fields to
 * match. hashCode combines them and caches the result.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespUnfollow extends Message {
  public static final Integer DEFAULT_CHANNEL_ID = 0;
  public static final Integer DEFAULT_FOLLOW_COUNT = 0;
  private static final long serialVersionUID = 0L;
  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer channel_id;
  @ProtoField(tag = 2, type = Message.Datatype.INT32)
  public final Integer follow_count;

  private RespUnfollow(RespUnfollow.Builder builder) {
    this(builder.channel_id, builder.follow_count);
    setBuilder(builder);
  }

  public RespUnfollow(Integer channel_id, Integer follow_count) {
    this.channel_id = channel_id;
    this.follow_count = follow_count;
  }

  public final boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof RespUnfollow)) return false;
    RespUnfollow o = (RespUnfollow) obj;
    return equals(channel_id, o.channel_id) && equals(follow_count, o.follow_count);
  }

  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null field adds 0 here. For channel_id 3 and follow_count 10 the hash is 3 * 37 + 10 =
      // 121. If the result comes out as 0, it is recomputed on each call.
      result =
          ((channel_id != null ? channel_id.hashCode() : 0) * 37
              + (follow_count != null ? follow_count.hashCode() : 0));
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespUnfollow> {
    public Integer channel_id;
    public Integer follow_count;

    public Builder() {}

    public Builder(RespUnfollow message) {
      super(message);
      // A null message gives a builder with both fields null.
      if (message == null) return;
      this.channel_id = message.channel_id;
      this.follow_count = message.follow_count;
    }

    public final RespUnfollow.Builder channel_id(Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public final RespUnfollow.Builder follow_count(Integer follow_count) {
      this.follow_count = follow_count;
      return this;
    }

    public final RespUnfollow build() {
      return new RespUnfollow(this);
    }
  }
}
