/*
 * Wire protobuf response with one int32 field, recommend_status, at tag 1. The Builder sets it,
 * build() passes through the private constructor to the public one, and equals and the cached
 * hashCode depend only on that value.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

public final class RespUpdateOrQueryPartnerRecommendStatus extends Message {
  private static final long serialVersionUID = 0L;

  /**
   * The zero default lives only in this constant; a message built without a status holds null, not
   * 0.
   */
  public static final Integer DEFAULT_RECOMMEND_STATUS = Integer.valueOf(0);

  @ProtoField(tag = 1, type = INT32)
  public final Integer recommend_status;

  private RespUpdateOrQueryPartnerRecommendStatus(Builder builder) {
    this(builder.recommend_status);
    setBuilder(builder);
  }

  public RespUpdateOrQueryPartnerRecommendStatus(Integer recommend_status) {
    this.recommend_status = recommend_status;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespUpdateOrQueryPartnerRecommendStatus)) return false;
    RespUpdateOrQueryPartnerRecommendStatus other = (RespUpdateOrQueryPartnerRecommendStatus) o;
    return equals(recommend_status, other.recommend_status);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash equals the status value itself, so status 7 hashes to 7; a status of 0 or null
      // gives 0, which is never cached and is recomputed on each call.
      result = recommend_status != null ? recommend_status.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespUpdateOrQueryPartnerRecommendStatus> {

    public Integer recommend_status;

    public Builder() {
    }

    public Builder(RespUpdateOrQueryPartnerRecommendStatus message) {
      super(message);
      if (message == null) return;
      // Only the status is copied, and Integer values are immutable, so sharing is enough.
      this.recommend_status = message.recommend_status;
    }

    public Builder recommend_status(Integer recommend_status) {
      this.recommend_status = recommend_status;
      return this;
    }

    @Override
    public RespUpdateOrQueryPartnerRecommendStatus build() {
      return new RespUpdateOrQueryPartnerRecommendStatus(this);
    }
  }
}
