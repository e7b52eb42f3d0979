/*
 * Immutable Wire protobuf request that holds a tag string and two INT32 values, start and count,
 * at tags 1, 2 and 3. The Builder gathers the values, and build() runs the private constructor,
 * which assigns them through the public one and then calls setBuilder. equals and hashCode both go
 * over the same three fields in tag order, and hashCode stores its result in the inherited cache
 * field.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetMediaByTag extends Message {

    /**
     * These defaults are never applied by either constructor; an unset start or count stays null.
     */
    public static final Integer DEFAULT_START = 0;
    public static final Integer DEFAULT_COUNT = 0;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String tag;
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer start;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer count;
    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TAG = "";

    /**
     * The public constructor runs first so both creation paths assign fields the same way;
     * setBuilder afterwards passes the builder to the Message base.
     */
    private ReqGetMediaByTag(Builder builder) {
        this(builder.tag, builder.start, builder.count);
        setBuilder(builder);
    }

    public ReqGetMediaByTag(String tag, Integer start, Integer count) {
        this.tag = tag;
        this.start = start;
        this.count = count;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReqGetMediaByTag)) {
            return false;
        }
        ReqGetMediaByTag o = (ReqGetMediaByTag) other;
        // The fields are compared in order and the check stops at the first mismatch; each
        // comparison is null-safe through the base class.
        return equals(this.tag, o.tag) && equals(this.start, o.start) && equals(this.count, o.count);
    }

    public final int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int i2 = 0;
        // Worked example: tag null, start 3, count 20 gives 0*37+3 = 3, then 3*37+20 = 131.
        // Products that are too large wrap around in int arithmetic, which only changes the hash
        // value.
        i = ((this.tag != null ? this.tag.hashCode() : 0) * 37) + (this.start != null ? this.start.hashCode() : 0);
        if (this.count != null) {
            i2 = this.count.hashCode();
        }
        i = (i * 37) + i2;
        this.hashCode = i;
        return i;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetMediaByTag> {
        public Integer count;
        public String tag;
        public Integer start;

        public Builder() {
        }

        /**
         * A null message gives an all-null builder, which is the same as using the no-argument
         * constructor.
         */
        public Builder(ReqGetMediaByTag message) {
            super(message);
            if (message != null) {
                this.tag = message.tag;
                this.start = message.start;
                this.count = message.count;
            }
        }

        public final ReqGetMediaByTag build() {
            return new ReqGetMediaByTag(this);
        }

        public final Builder tag(String tag) {
            this.tag = tag;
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
