/*
 * Carries two optional int32 fields, channel_id at tag 1 and host_id at tag 2, as a Wire request
 * filled through the chained Builder. equals requires both to match, and hashCode combines them in
 * tag order and caches the result.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUnfollow extends Message {

  public static final Integer DEFAULT_CHANNEL_ID = 0;

  public static final Integer DEFAULT_HOST_ID = 0;

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer channel_id;

  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer host_id;

  private ReqUnfollow(Builder builder) {
    // Passes the two builder fields in the public constructor's order; both are Integer, so
    // swapping them would still compile but exchange the ids.
    this(builder.channel_id, builder.host_id);
    setBuilder(builder);
  }

  public ReqUnfollow(Integer channel_id, Integer host_id) {
    this.channel_id = channel_id;
    this.host_id = host_id;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqUnfollow)) return false;
    ReqUnfollow o = (ReqUnfollow) other;
    return equals(channel_id, o.channel_id)
        && equals(host_id, o.host_id);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: channel_id 5 and host_id 7 give 5 * 37 + 7 = 192, while 7 and 5 give 264, so the
      // two ids are not interchangeable in the hash.
      result = channel_id != null ? channel_id.hashCode() : 0;
      result = result * 37 + (host_id != null ? host_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqUnfollow> {

    public Integer channel_id;

    public Integer host_id;

    public Builder() {
    }

    public Builder(ReqUnfollow message) {
      super(message);
      if (message == null) return;
      this.channel_id = message.channel_id;
      this.host_id = message.host_id;
    }

    public final Builder channel_id(Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public final Builder host_id(Integer host_id) {
      this.host_id = host_id;
      return this;
    }

    @Override
    public final ReqUnfollow build() {
      return new ReqUnfollow(this);
    }
  }
}
