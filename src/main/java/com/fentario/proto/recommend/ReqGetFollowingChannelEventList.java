/*
 * Paged request message with user_id, start and limit as int32 fields at tags 1 to 3, laid out the
 * same as the by-channel event-list request. Values go into the Builder, build passes them to the
 * public constructor, and setBuilder keeps the builder's unknown fields. Copying a built request
 * into a new Builder allows changing one field, such as start. Equality and the cached hash cover
 * all three fields in order.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

public final class ReqGetFollowingChannelEventList extends Message {

  public static final Integer DEFAULT_USER_ID = 0;

  public static final Integer DEFAULT_START = 0;

  /**
   * The constructor ignores this default of 20, so a request built without a limit carries null.
   */
  public static final Integer DEFAULT_LIMIT = 20;
  private static final long serialVersionUID = 0L;

  public ReqGetFollowingChannelEventList(Integer user_id, Integer start, Integer limit) {
    this.user_id = user_id;
    this.start = start;
    this.limit = limit;
  }

  private ReqGetFollowingChannelEventList(Builder builder) {
    this(builder.user_id, builder.start, builder.limit);
    setBuilder(builder);
  }

  @ProtoField(tag = 1, type = INT32) public final Integer user_id;

  @ProtoField(tag = 2, type = INT32) public final Integer start;

  @ProtoField(tag = 3, type = INT32) public final Integer limit;

  @Override public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqGetFollowingChannelEventList)) return false;
    ReqGetFollowingChannelEventList o = (ReqGetFollowingChannelEventList) other;
    return equals(user_id, o.user_id)
        && equals(start, o.start)
        && equals(limit, o.limit);
  }

  @Override public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = user_id != null ? user_id.hashCode() : 0;
      result = result * 37 + (start != null ? start.hashCode() : 0);
      // Example: user_id 1, start 20 and limit 20 give (1 * 37 + 20) * 37 + 20 = 2129.
      result = result * 37 + (limit != null ? limit.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqGetFollowingChannelEventList> {

    public Integer user_id;

    public Integer start;

    public Integer limit;

    public Builder() {
    }

    public Builder(ReqGetFollowingChannelEventList message) {
      super(message);
      // A null argument gives an empty builder.
      if (message == null) return;
      this.user_id = message.user_id;
      this.start = message.start;
      this.limit = message.limit;
    }

    public final Builder user_id(Integer user_id) {
      this.user_id = user_id;
      return this;
    }

    public final Builder start(Integer start) {
      this.start = start;
      return this;
    }

    public final Builder limit(Integer limit) {
      this.limit = limit;
      return this;
    }

    @Override public final ReqGetFollowingChannelEventList build() {
      return new ReqGetFollowingChannelEventList(this);
    }
  }
}
