/*
 * Wire protobuf request for a channel list that adds a start/limit paging pair to an optional
 * user_id, all int32 under tags 1 to 3. build() checks nothing, because no field is required, and
 * the public constructor also accepts nulls. Unset fields remain null. equals compares the three
 * fields null-safely, and hashCode combines them in declaration order and caches the result.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetFullChannelListAdmin extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_USER_ID = 0;
    public static final Integer DEFAULT_START = 0;
    public static final Integer DEFAULT_LIMIT = 0;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer user_id;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer start;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer limit;

    private ReqGetFullChannelListAdmin(Builder builder) {
        this(builder.user_id, builder.start, builder.limit);
        // Hands the builder to the Wire base class; a message made by the public constructor has
        // no builder attached.
        setBuilder(builder);
    }

    public ReqGetFullChannelListAdmin(Integer user_id, Integer start, Integer limit) {
        this.user_id = user_id;
        this.start = start;
        this.limit = limit;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqGetFullChannelListAdmin)) return false;
        ReqGetFullChannelListAdmin o = (ReqGetFullChannelListAdmin) other;
        return equals(user_id, o.user_id)
                && equals(start, o.start)
                && equals(limit, o.limit);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: user_id 5, start 0 and limit 10 give (5*37+0)*37+10 = 6855. A null field
            // contributes 0.
            result = user_id != null ? user_id.hashCode() : 0;
            result = result * 37 + (start != null ? start.hashCode() : 0);
            result = result * 37 + (limit != null ? limit.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqGetFullChannelListAdmin> {

        public Integer user_id;
        public Integer start;
        public Integer limit;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing request so a variant can be built by changing single
         * fields; a null message yields an empty builder.
         */
        public Builder(ReqGetFullChannelListAdmin message) {
            super(message);
            if (message == null) return;
            this.user_id = message.user_id;
            this.start = message.start;
            this.limit = message.limit;
        }

        /**
         * Each setter returns the builder so calls chain, for example new
         * Builder().user_id(5).start(0).limit(10).build().
         */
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

        @Override
        public final ReqGetFullChannelListAdmin build() {
            return new ReqGetFullChannelListAdmin(this);
        }
    }
}
