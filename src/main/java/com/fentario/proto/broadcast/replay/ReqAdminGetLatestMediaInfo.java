/*
 * Holds an admin request with an int64 start_id, an int32 count and a bool query_backwards flag as
 * an immutable Wire protobuf message. Builder collects values through chained setters, and build
 * hands it to the private constructor, which copies the three fields and then passes the builder's
 * unknown fields to setBuilder. The message's equality and hash depend only on these fields.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdminGetLatestMediaInfo extends Message {

    /**
     * Absent fields are left null by both constructors, so code reading this message has to check
     * for null rather than expect these values.
     */
    public static final Long DEFAULT_START_ID = 0L;
    public static final Integer DEFAULT_COUNT = 0;
    public static final Boolean DEFAULT_QUERY_BACKWARDS = false;

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long start_id;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer count;

    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public final Boolean query_backwards;

    private ReqAdminGetLatestMediaInfo(Builder builder) {
        this(builder.start_id, builder.count, builder.query_backwards);
        setBuilder(builder);
    }

    public ReqAdminGetLatestMediaInfo(Long start_id, Integer count, Boolean query_backwards) {
        this.start_id = start_id;
        this.count = count;
        this.query_backwards = query_backwards;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (!(obj instanceof ReqAdminGetLatestMediaInfo))
                return false;
            ReqAdminGetLatestMediaInfo o = (ReqAdminGetLatestMediaInfo) obj;
            // All three comparisons go through the null-tolerant Message.equals helper, so both
            // sides must agree on whether each field is set, not only on its value.
            return equals(this.start_id, o.start_id) && equals(this.count, o.count) && equals(this.query_backwards, o.query_backwards);
        }
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        // The hash is recomputed whenever the cached value is 0. A start_id of null, a count of 20
        // and false give 0, then 0*37+20=20, then 20*37+1237=1977.
        if (result == 0) {
            result = start_id != null ? start_id.hashCode() : 0;
            result = result * 37 + (count != null ? count.hashCode() : 0);
            result = result * 37 + (query_backwards != null ? query_backwards.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqAdminGetLatestMediaInfo> {

        public Long start_id;

        public Integer count;

        public Boolean query_backwards;

        public Builder() {
        }

        /**
         * super(message) carries over unknown fields, and the early return keeps a null message
         * from being dereferenced.
         */
        public Builder(ReqAdminGetLatestMediaInfo message) {
            super(message);
            if (message == null)
                return;
            this.start_id = message.start_id;
            this.count = message.count;
            this.query_backwards = message.query_backwards;
        }

        public final Builder start_id(Long value) {
            this.start_id = value;
            return this;
        }

        public final Builder count(Integer value) {
            this.count = value;
            return this;
        }

        /**
         * Each setter returns this so calls can be chained before build, and passing null clears
         * the field.
         */
        public final Builder query_backwards(Boolean value) {
            this.query_backwards = value;
            return this;
        }

        @Override
        public final ReqAdminGetLatestMediaInfo build() {
            return new ReqAdminGetLatestMediaInfo(this);
        }
    }

}
