/*
 * Holds an optional 32-bit channel_id (field 1) and an optional 64-bit media_id (field 2), and
 * either may be left null. A Builder sets them through chained setters, and build forwards both to
 * the public constructor before calling setBuilder. Equality requires both fields to match, and
 * the combined hash is computed once and cached.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqCancelRecommendChannelOrMedia extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_CHANNEL_ID = 0;
  /**
   * Typed Long to match the INT64 field, unlike the Integer default for channel_id.
   */
  public static final Long DEFAULT_MEDIA_ID = 0L;

  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer channel_id;

  @ProtoField(tag = 2, type = Message.Datatype.INT64)
  public final Long media_id;

  private ReqCancelRecommendChannelOrMedia(Builder builder) {
    this(builder.channel_id, builder.media_id);
    setBuilder(builder);
  }

  public ReqCancelRecommendChannelOrMedia(Integer channel_id, Long media_id) {
    this.channel_id = channel_id;
    this.media_id = media_id;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReqCancelRecommendChannelOrMedia)) return false;
    ReqCancelRecommendChannelOrMedia other = (ReqCancelRecommendChannelOrMedia) o;
    return equals(channel_id, other.channel_id)
        && equals(media_id, other.media_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = channel_id != null ? channel_id.hashCode() : 0;
      // Long's hash folds its high and low 32 bits together, so small values hash to themselves;
      // for channel_id 5 and media_id 7 the result is 5*37+7 = 192, and a null in either position
      // contributes 0.
      result = result * 37 + (media_id != null ? media_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqCancelRecommendChannelOrMedia> {

    public Integer channel_id;
    public Long media_id;

    public Builder() {
    }

    public Builder(ReqCancelRecommendChannelOrMedia message) {
      super(message);
      // Copying from a null message leaves both ids null.
      if (message == null) return;
      this.channel_id = message.channel_id;
      this.media_id = message.media_id;
    }

    public Builder channel_id(Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public Builder media_id(Long media_id) {
      this.media_id = media_id;
      return this;
    }

    @Override
    public ReqCancelRecommendChannelOrMedia build() {
      return new ReqCancelRecommendChannelOrMedia(this);
    }
  }
}
