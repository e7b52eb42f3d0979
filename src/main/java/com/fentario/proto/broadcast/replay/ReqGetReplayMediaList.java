/*
 * Immutable Wire protobuf request that holds an INT32 user_id along with INT32 start and count
 * values, at tags 1 to 3. The Builder's values reach the public constructor through the private
 * one, which then calls setBuilder. equals compares all three fields, and hashCode folds them in
 * the same order into a value cached in the inherited field.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetReplayMediaList extends Message {

    /**
     * The constructors never fall back to these defaults, so unset fields stay null.
     */
    public static final Integer DEFAULT_USER_ID = 0;
    public static final Integer DEFAULT_START = 0;
    public static final Integer DEFAULT_COUNT = 0;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer user_id;
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer start;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer count;
    private static final long serialVersionUID = 0L;

    /**
     * Assignment is done by the public constructor first, and then setBuilder passes the builder
     * to the Message base.
     */
    private ReqGetReplayMediaList(Builder builder) {
        this(builder.user_id, builder.start, builder.count);
        setBuilder(builder);
    }

    public ReqGetReplayMediaList(Integer user_id, Integer start, Integer count) {
        this.user_id = user_id;
        this.start = start;
        this.count = count;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReqGetReplayMediaList)) {
            return false;
        }
        ReqGetReplayMediaList o = (ReqGetReplayMediaList) other;
        // Two requests are equal only when user_id, start and count all match, with null matching
        // only null.
        return equals(this.user_id, o.user_id) && equals(this.start, o.start) && equals(this.count, o.count);
    }

    public final int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int i2 = 0;
        // Worked example: user_id 4, start 10, count 5 gives 4*37+10 = 158, then 158*37+5 = 5851.
        // Swapping start and count changes the result, so field order matters to the hash.
        i = ((this.user_id != null ? this.user_id.hashCode() : 0) * 37) + (this.start != null ? this.start.hashCode() : 0);
        if (this.count != null) {
            i2 = this.count.hashCode();
        }
        i = (i * 37) + i2;
        this.hashCode = i;
        return i;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetReplayMediaList> {
        public Integer count;
        public Integer start;
        public Integer user_id;

        public Builder() {
        }

        /**
         * Passing null leaves all three builder fields null.
         */
        public Builder(ReqGetReplayMediaList message) {
            super(message);
            if (message != null) {
                this.user_id = message.user_id;
                this.start = message.start;
                this.count = message.count;
            }
        }

        public final ReqGetReplayMediaList build() {
            return new ReqGetReplayMediaList(this);
        }

        /**
         * The setter returns this for chaining, and passing null clears user_id.
         */
        public final Builder user_id(Integer user_id) {
            this.user_id = user_id;
            return this;
        }

        public final Builder start(Integer start) {
            this.start = start;
            return this;
        }

        public final Builder count(Integer count) {
            this.count = count;
            return this;
        }
    }
}
