/*
 * Describes one media recommendation as an immutable Wire message: three int64 fields (media id,
 * recommend_to and country code) and an int32 order under tags 1 to 4. The nested Builder gathers
 * the values. build() passes the builder to a private constructor, which copies them and registers
 * the builder with the Message base. equals and hashCode cover all four fields in tag order, and
 * the hash is cached after first use.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RecommendMediaInfo extends Message {
    /**
     * These defaults are declared but never applied by the constructors or builder; DEFAULT_ORDER
     * has the same value as RecommendChannelInfo's order default.
     */
    public static final Long DEFAULT_MEDIA_ID = 0L;
    public static final Long DEFAULT_RECOMMEND_TO = 0L;
    public static final Long DEFAULT_COUNTRY_CODE = 0L;
    public static final Integer DEFAULT_ORDER = 999;
    private static final long serialVersionUID = 0L;
    /**
     * The Id of media
     */
    @ProtoField(tag = 1, type = Datatype.INT64) public final Long media_id;
    @ProtoField(tag = 2, type = Datatype.INT64) public final Long recommend_to;
    /**
     * The code of country which to display
     */
    @ProtoField(tag = 3, type = Datatype.INT64) public final Long country_code;
    @ProtoField(tag = 4, type = Datatype.INT32) public final Integer order;

    public RecommendMediaInfo(Long media_id, Long recommend_to, Long country_code, Integer order) {
        this.media_id = media_id;
        this.recommend_to = recommend_to;
        this.country_code = country_code;
        this.order = order;
    }

    private RecommendMediaInfo(Builder builder) {
        this(builder.media_id, builder.recommend_to, builder.country_code, builder.order);
        setBuilder(builder);
    }

    @Override public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RecommendMediaInfo)) return false;
        RecommendMediaInfo o2 = (RecommendMediaInfo) o;
        return equals(media_id, o2.media_id)
                && equals(recommend_to, o2.recommend_to)
                && equals(country_code, o2.country_code)
                && equals(order, o2.order);
    }

    @Override public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Long.hashCode folds the high 32 bits into the low 32 with XOR, so small ids hash to
            // themselves. Example: media_id 5 and the rest null give 5, then 185, 6845 and 253265.
            result = media_id != null ? media_id.hashCode() : 0;
            result = result * 37 + (recommend_to != null ? recommend_to.hashCode() : 0);
            result = result * 37 + (country_code != null ? country_code.hashCode() : 0);
            result = result * 37 + (order != null ? order.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RecommendMediaInfo> {
        public Long media_id;
        public Long recommend_to;
        public Long country_code;
        public Integer order;

        public Builder() {
        }

        /**
         * The null check must follow super(message); a null message leaves all four fields null,
         * like the no-argument builder.
         */
        public Builder(RecommendMediaInfo message) {
            super(message);
            if (message == null) return;
            this.media_id = message.media_id;
            this.recommend_to = message.recommend_to;
            this.country_code = message.country_code;
            this.order = message.order;
        }

        /**
         * The Id of media
         */
        public final Builder media_id(Long media_id) {
            this.media_id = media_id;
            return this;
        }

        public final Builder recommend_to(Long recommend_to) {
            this.recommend_to = recommend_to;
            return this;
        }

        /**
         * The code of country which to display
         */
        public final Builder country_code(Long country_code) {
            this.country_code = country_code;
            return this;
        }

        public final Builder order(Integer order) {
            this.order = order;
            return this;
        }

        /**
         * Each call makes a fresh message from the builder's current values; the builder stays
         * usable afterwards.
         */
        @Override public final RecommendMediaInfo build() {
            return new RecommendMediaInfo(this);
        }
    }
}
