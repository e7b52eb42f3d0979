/*
 * Immutable Wire protobuf request holding three INT32 values: search_type, start and count, at
 * tags 1, 2 and 3. The Builder collects them, and build() goes through the private constructor,
 * which assigns the fields through the public one and then calls setBuilder. equals checks the
 * same three fields that hashCode combines, and the hash is cached in the base class's field once
 * it is nonzero.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetMediaTagList extends Message {

    /**
     * None of these defaults is applied by the constructors; unset values stay null.
     */
    public static final Integer DEFAULT_SEARCH_TYPE = 0;
    public static final Integer DEFAULT_START = 0;
    public static final Integer DEFAULT_COUNT = 0;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer search_type;
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer start;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer count;
    private static final long serialVersionUID = 0L;

    /**
     * Both creation paths assign fields through the public constructor; only the builder path also
     * calls setBuilder.
     */
    private ReqGetMediaTagList(Builder builder) {
        this(builder.search_type, builder.start, builder.count);
        setBuilder(builder);
    }

    public ReqGetMediaTagList(Integer search_type, Integer start, Integer count) {
        this.search_type = search_type;
        this.start = start;
        this.count = count;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReqGetMediaTagList)) {
            return false;
        }
        ReqGetMediaTagList o = (ReqGetMediaTagList) other;
        // The comparisons are null-safe and run in tag order, stopping at the first field that
        // differs.
        return equals(this.search_type, o.search_type) && equals(this.start, o.start) && equals(this.count, o.count);
    }

    public final int hashCode() {
        // Zero stands for "not cached", so an all-null or all-zero request recomputes its hash
        // each time.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int i2 = 0;
        // Worked example: search_type 1, start 0, count 10 gives 1*37+0 = 37, then 37*37+10 =
        // 1379, because each Integer hashes to its own value.
        i = ((this.search_type != null ? this.search_type.hashCode() : 0) * 37) + (this.start != null ? this.start.hashCode() : 0);
        if (this.count != null) {
            i2 = this.count.hashCode();
        }
        i = (i * 37) + i2;
        this.hashCode = i;
        return i;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetMediaTagList> {
        public Integer count;
        public Integer search_type;
        public Integer start;

        public Builder() {
        }

        /**
         * Passing null gives an empty builder; otherwise it copies the three values of the
         * message.
         */
        public Builder(ReqGetMediaTagList message) {
            super(message);
            if (message != null) {
                this.search_type = message.search_type;
                this.start = message.start;
                this.count = message.count;
            }
        }

        public final ReqGetMediaTagList build() {
            return new ReqGetMediaTagList(this);
        }

        /**
         * Each setter returns this for chaining, and passing null clears the field.
         */
        public final Builder search_type(Integer search_type) {
            this.search_type = search_type;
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
