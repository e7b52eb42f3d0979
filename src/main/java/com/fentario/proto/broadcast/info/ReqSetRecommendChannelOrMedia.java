/*
 * Holds, in final fields, two optional nested messages as a Wire request: a RecommendChannelInfo
 * at tag 1 and a RecommendMediaInfo at tag 2. Both are set through the chained Builder, and
 * equality and the cached hash defer to the nested messages' own equals and hashCode. The code
 * accepts either, both or neither being set.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 针对某个channel或者media，设置推荐状态。
 */
public final class ReqSetRecommendChannelOrMedia extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * The annotation omits type, so the field takes Wire's default of an embedded message.
   */
  @ProtoField(tag = 1)
  public final com.fentario.proto.broadcast.info.RecommendChannelInfo recommend_channel_info;

  @ProtoField(tag = 2)
  public final com.fentario.proto.broadcast.info.RecommendMediaInfo recommend_media_info;

  public ReqSetRecommendChannelOrMedia(com.fentario.proto.broadcast.info.RecommendChannelInfo recommend_channel_info, com.fentario.proto.broadcast.info.RecommendMediaInfo recommend_media_info) {
    this.recommend_channel_info = recommend_channel_info;
    this.recommend_media_info = recommend_media_info;
  }

  private ReqSetRecommendChannelOrMedia(Builder builder) {
    this(builder.recommend_channel_info, builder.recommend_media_info);
    setBuilder(builder);
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqSetRecommendChannelOrMedia)) return false;
    ReqSetRecommendChannelOrMedia o = (ReqSetRecommendChannelOrMedia) other;
    return equals(recommend_channel_info, o.recommend_channel_info)
        && equals(recommend_media_info, o.recommend_media_info);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null part contributes 0: with only recommend_media_info set the result is just that
      // message's hash, and with only the channel info set it is that hash times 37.
      result = recommend_channel_info != null ? recommend_channel_info.hashCode() : 0;
      result = result * 37 + (recommend_media_info != null ? recommend_media_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqSetRecommendChannelOrMedia> {

    public com.fentario.proto.broadcast.info.RecommendChannelInfo recommend_channel_info;

    public com.fentario.proto.broadcast.info.RecommendMediaInfo recommend_media_info;

    public Builder() {
    }

    public Builder(ReqSetRecommendChannelOrMedia message) {
      super(message);
      // The early return lets a null message give an empty builder; otherwise the builder refers
      // to the same nested message objects as the source.
      if (message == null) return;
      this.recommend_channel_info = message.recommend_channel_info;
      this.recommend_media_info = message.recommend_media_info;
    }

    public final Builder recommend_channel_info(com.fentario.proto.broadcast.info.RecommendChannelInfo recommend_channel_info) {
      this.recommend_channel_info = recommend_channel_info;
      return this;
    }

    public final Builder recommend_media_info(com.fentario.proto.broadcast.info.RecommendMediaInfo recommend_media_info) {
      this.recommend_media_info = recommend_media_info;
      return this;
    }

    @Override
    public final ReqSetRecommendChannelOrMedia build() {
      return new ReqSetRecommendChannelOrMedia(this);
    }
  }
}
