/*
 * Paged request message carrying user_id, start and limit as int32 fields with tags 1 to 3. The
 * Builder collects values, build passes them to the constructor, and setBuilder keeps the
 * builder's unknown fields. The copying Builder constructor lets a caller take an existing request
 * and change only, say, start for the next page. Equality and the cached hash both cover all three
 * fields.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

public final class ReqGetAllEventListByChannel extends Message {

  public static final Integer DEFAULT_USER_ID = 0;

  public static final Integer DEFAULT_START = 0;

  /**
   * A limit of 20 is declared as the default, but the constructor does not apply it; a request
   * built without a limit holds null.
   */
  public static final Integer DEFAULT_LIMIT = 20;
  private static final long serialVersionUID = 0L;

  public ReqGetAllEventListByChannel(Integer user_id, Integer start, Integer limit) {
    this.user_id = user_id;
    this.start = start;
    this.limit = limit;
  }

  private ReqGetAllEventListByChannel(Builder builder) {
    this(builder.user_id, builder.start, builder.limit);
    setBuilder(builder);
  }

  @ProtoField(tag = 1, type = INT32) public final Integer user_id;

  @ProtoField(tag = 2, type = INT32) public final Integer start;

  @ProtoField(tag = 3, type = INT32) public final Integer limit;

  @Override public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqGetAllEventListByChannel)) return false;
    ReqGetAllEventListByChannel o = (ReqGetAllEventListByChannel) other;
    return equals(user_id, o.user_id)
        && equals(start, o.start)
        && equals(limit, o.limit);
  }

  @Override public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = user_id != null ? user_id.hashCode() : 0;
      result = result * 37 + (start != null ? start.hashCode() : 0);
      // Example: user_id 7, start 0 and limit 20 give (7 * 37 + 0) * 37 + 20 = 9603.
      result = result * 37 + (limit != null ? limit.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqGetAllEventListByChannel> {

    public Integer user_id;

    public Integer start;

    public Integer limit;

    public Builder() {
    }

    public Builder(ReqGetAllEventListByChannel message) {
      super(message);
      // A null message yields an empty builder rather than an exception.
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

    @Override public final ReqGetAllEventListByChannel build() {
      return new ReqGetAllEventListByChannel(this);
    }
  }
}
