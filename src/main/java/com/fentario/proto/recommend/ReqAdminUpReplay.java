/*
 * Request message with media_id and weight as int32 at tags 1 and 2 and expire_date as int64 at
 * tag 3. Callers set fields on the Builder, or copy an existing message into a new Builder to
 * change some fields, then call build. build hands the three values to the public constructor and
 * copies unknown fields via setBuilder. Equality checks all three fields in order, and the hash is
 * folded from them with multiplier 37 and cached.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;

public final class ReqAdminUpReplay extends Message {

  /**
   * The DEFAULT_ constants are never substituted by this class; fields left unset on the builder
   * stay null.
   */
  public static final Integer DEFAULT_MEDIA_ID = 0;

  public static final Integer DEFAULT_WEIGHT = 0;

  public static final Long DEFAULT_EXPIRE_DATE = 0L;
  private static final long serialVersionUID = 0L;

  public ReqAdminUpReplay(Integer media_id, Integer weight, Long expire_date) {
    this.media_id = media_id;
    this.weight = weight;
    this.expire_date = expire_date;
  }

  private ReqAdminUpReplay(Builder builder) {
    this(builder.media_id, builder.weight, builder.expire_date);
    setBuilder(builder);
  }

  @ProtoField(tag = 1, type = INT32) public final Integer media_id;

  @ProtoField(tag = 2, type = INT32) public final Integer weight;

  @ProtoField(tag = 3, type = INT64) public final Long expire_date;

  @Override public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqAdminUpReplay)) return false;
    ReqAdminUpReplay o = (ReqAdminUpReplay) other;
    return equals(media_id, o.media_id)
        && equals(weight, o.weight)
        && equals(expire_date, o.expire_date);
  }

  @Override public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = media_id != null ? media_id.hashCode() : 0;
      result = result * 37 + (weight != null ? weight.hashCode() : 0);
      // Example: media_id 1, weight 2 and expire_date 3 give (1 * 37 + 2) * 37 + 3 = 1446;
      // all-null fields give 0, which is not cached.
      result = result * 37 + (expire_date != null ? expire_date.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqAdminUpReplay> {

    public Integer media_id;

    public Integer weight;

    public Long expire_date;

    public Builder() {
    }

    public Builder(ReqAdminUpReplay message) {
      super(message);
      // A null message leaves all three fields null, the same as the no-argument Builder.
      if (message == null) return;
      this.media_id = message.media_id;
      this.weight = message.weight;
      this.expire_date = message.expire_date;
    }

    public final Builder media_id(Integer media_id) {
      this.media_id = media_id;
      return this;
    }

    public final Builder weight(Integer weight) {
      this.weight = weight;
      return this;
    }

    public final Builder expire_date(Long expire_date) {
      this.expire_date = expire_date;
      return this;
    }

    @Override public final ReqAdminUpReplay build() {
      return new ReqAdminUpReplay(this);
    }
  }
}
