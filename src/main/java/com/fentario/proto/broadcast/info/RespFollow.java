/*
 * Carries three optional int32 fields, a channel id, a status and a follow count, as a Wire
 * message made from the public constructor or from the nested Builder. The Builder's setters
 * assign values without checks. build() passes the builder to the private constructor, which
 * assigns the fields through the public one before calling setBuilder. equals and hashCode compare
 * and combine all three fields in declaration order.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.OPTIONAL;

public final class RespFollow extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_CHANNEL_ID = 0;
    public static final Integer DEFAULT_STATUS = 0;
    public static final Integer DEFAULT_FOLLOW_COUNT = 0;

    @ProtoField(tag = 1, type = INT32, label = OPTIONAL)
    public final Integer channel_id;
    @ProtoField(tag = 2, type = INT32, label = OPTIONAL)
    public final Integer status;
    @ProtoField(tag = 3, type = INT32, label = OPTIONAL)
    public final Integer follow_count;

    private RespFollow(Builder builder) {
        this(builder.channel_id, builder.status, builder.follow_count);
        setBuilder(builder);
    }

    public RespFollow(Integer channel_id, Integer status, Integer follow_count) {
        this.channel_id = channel_id;
        this.status = status;
        this.follow_count = follow_count;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RespFollow)) {
            return false;
        }
        RespFollow other = (RespFollow) obj;
        return equals(channel_id, other.channel_id) && equals(status, other.status)
                && equals(follow_count, other.follow_count);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Null fields contribute 0; for channel_id 5, status 1 and follow_count 10 the result
            // is 5*37+1 = 186, then 186*37+10 = 6892, which is cached. With all three fields null
            // the result is 0, so it is recomputed on each call.
            result = channel_id != null ? channel_id.hashCode() : 0;
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (follow_count != null ? follow_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespFollow> {

        public Integer channel_id;
        public Integer status;
        public Integer follow_count;

        public Builder() {
            super();
        }

        public Builder(RespFollow message) {
            super(message);
            // A null message yields a builder with all three fields unset.
            if (message == null) {
                return;
            }
            this.channel_id = message.channel_id;
            this.status = message.status;
            this.follow_count = message.follow_count;
        }

        /**
         * Setters accept null and return this so calls can be chained before build().
         */
        public Builder channel_id(Integer channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        public Builder follow_count(Integer follow_count) {
            this.follow_count = follow_count;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        @Override
        public RespFollow build() {
            return new RespFollow(this);
        }
    }
}
