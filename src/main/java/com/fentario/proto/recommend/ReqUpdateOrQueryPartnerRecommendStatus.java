/*
 * Holds a request with a host ID, a recommended status and two boolean flags, is_query and
 * is_update, as an immutable Wire protobuf message. A Builder gathers the four values through
 * chained setters. Build passes the builder to the private constructor, which assigns every field
 * through the public constructor before calling setBuilder. All four fields take part in equals
 * and in a cached hash.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUpdateOrQueryPartnerRecommendStatus extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_HOST_ID = 0;
  public static final Integer DEFAULT_RECOMMENDED_STATUS = 0;
  public static final Boolean DEFAULT_IS_QUERY = false;
  public static final Boolean DEFAULT_IS_UPDATE = false;

  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer host_id;

  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer recommended_status;

  @ProtoField(tag = 3, type = Datatype.BOOL)
  public final Boolean is_query;

  @ProtoField(tag = 4, type = Datatype.BOOL)
  public final Boolean is_update;

  /**
   * Java requires the delegating call to come first, so the builder reaches setBuilder only after
   * all four fields are assigned.
   */
  private ReqUpdateOrQueryPartnerRecommendStatus(Builder builder) {
    this(builder.host_id, builder.recommended_status, builder.is_query, builder.is_update);
    setBuilder(builder);
  }

  public ReqUpdateOrQueryPartnerRecommendStatus(Integer host_id, Integer recommended_status, Boolean is_query, Boolean is_update) {
    this.host_id = host_id;
    this.recommended_status = recommended_status;
    this.is_query = is_query;
    this.is_update = is_update;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqUpdateOrQueryPartnerRecommendStatus)) return false;
    ReqUpdateOrQueryPartnerRecommendStatus o = (ReqUpdateOrQueryPartnerRecommendStatus) other;
    return equals(host_id, o.host_id)
        && equals(recommended_status, o.recommended_status)
        && equals(is_query, o.is_query)
        && equals(is_update, o.is_update);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and kept in the inherited hashCode field. A result that works out
    // to exactly 0 is recomputed on every call, because 0 marks the cache as unset.
    int result = hashCode;
    if (result == 0) {
      result = host_id != null ? host_id.hashCode() : 0;
      result = result * 37 + (recommended_status != null ? recommended_status.hashCode() : 0);
      result = result * 37 + (is_query != null ? is_query.hashCode() : 0);
      // Example: host_id 2, recommended_status 1, is_query false and is_update true give 2, then
      // 2*37+1 = 75, then 75*37+1237 = 4012, then 4012*37+1231 = 149675.
      result = result * 37 + (is_update != null ? is_update.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqUpdateOrQueryPartnerRecommendStatus> {

    public Integer host_id;

    public Integer recommended_status;

    public Boolean is_query;

    public Boolean is_update;

    public Builder() {
    }

    public Builder(ReqUpdateOrQueryPartnerRecommendStatus message) {
      super(message);
      // With a null message, the builder starts with all four fields null.
      if (message == null) return;
      this.host_id = message.host_id;
      this.recommended_status = message.recommended_status;
      this.is_query = message.is_query;
      this.is_update = message.is_update;
    }

    public Builder host_id(Integer host_id) {
      this.host_id = host_id;
      return this;
    }

    public Builder recommended_status(Integer recommended_status) {
      this.recommended_status = recommended_status;
      return this;
    }

    public Builder is_query(Boolean is_query) {
      this.is_query = is_query;
      return this;
    }

    public Builder is_update(Boolean is_update) {
      this.is_update = is_update;
      return this;
    }

    @Override
    public ReqUpdateOrQueryPartnerRecommendStatus build() {
      return new ReqUpdateOrQueryPartnerRecommendStatus(this);
    }
  }
}
