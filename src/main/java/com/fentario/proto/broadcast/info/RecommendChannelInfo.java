/*
 * Describes one channel recommendation as an immutable Wire message: an int32 channel id, an int32
 * order and an int64 latest-video duration under tags 1 to 3. The nested Builder collects the
 * values. build() passes the builder to a private constructor, which copies them and registers the
 * builder with the Message base. equals and hashCode cover all three fields in tag order, and the
 * hash is cached in the inherited hashCode field.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RecommendChannelInfo extends Message {
    public static final Integer DEFAULT_CHANNEL_ID = 0;
    /**
     * 999 is the declared default for order, unlike the zero defaults of the other fields; the
     * builder does not apply it, so an unset order is null in the built message.
     */
    public static final Integer DEFAULT_ORDER = 999;
    public static final Long DEFAULT_LATEST_VIDEO_RECOMMEND_DURATION = 0L;
    private static final long serialVersionUID = 0L;
    /**
     * The id of the channel
     */
    @ProtoField(tag = 1, type = Datatype.INT32) public final Integer channel_id;
    @ProtoField(tag = 2, type = Datatype.INT32) public final Integer order;
    /**
     * INT64 maps to a boxed Long, so values beyond int range fit; no unit or range is enforced by
     * this code.
     */
    @ProtoField(tag = 3, type = Datatype.INT64) public final Long latest_video_recommend_duration;

    public RecommendChannelInfo(Integer channel_id, Integer order, Long latest_video_recommend_duration) {
        this.channel_id = channel_id;
        this.order = order;
        this.latest_video_recommend_duration = latest_video_recommend_duration;
    }

    private RecommendChannelInfo(Builder builder) {
        this(builder.channel_id, builder.order, builder.latest_video_recommend_duration);
        setBuilder(builder);
    }

    @Override public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RecommendChannelInfo)) return false;
        RecommendChannelInfo o2 = (RecommendChannelInfo) o;
        return equals(channel_id, o2.channel_id)
                && equals(order, o2.order)
                && equals(latest_video_recommend_duration, o2.latest_video_recommend_duration);
    }

    @Override public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = channel_id != null ? channel_id.hashCode() : 0;
            result = result * 37 + (order != null ? order.hashCode() : 0);
            // Example: channel_id 7, order 999 and no duration give 7, then 7*37+999 = 1258, then
            // 1258*37 = 46546.
            result = result * 37 + (latest_video_recommend_duration != null ? latest_video_recommend_duration.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RecommendChannelInfo> {
        public Integer channel_id;
        public Integer order;
        public Long latest_video_recommend_duration;

        public Builder() {
        }

        /**
         * Copies all three values so a recommendation can be rebuilt with, say, only its order
         * changed; a null message leaves every field null.
         */
        public Builder(RecommendChannelInfo message) {
            super(message);
            if (message == null) return;
            this.channel_id = message.channel_id;
            this.order = message.order;
            this.latest_video_recommend_duration = message.latest_video_recommend_duration;
        }

        /**
         * The id of the channel
         */
        public final Builder channel_id(Integer channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        /**
         * Any Integer is accepted here, including null and negatives; no range is enforced on
         * order.
         */
        public final Builder order(Integer order) {
            this.order = order;
            return this;
        }

        public final Builder latest_video_recommend_duration(Long latest_video_recommend_duration) {
            this.latest_video_recommend_duration = latest_video_recommend_duration;
            return this;
        }

        @Override public final RecommendChannelInfo build() {
            return new RecommendChannelInfo(this);
        }
    }
}
