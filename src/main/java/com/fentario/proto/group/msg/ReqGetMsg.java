/*
 * Immutable Wire message describing a fetch of group messages: a group id, a 64-bit seq position,
 * a count and an is_reversed flag, tagged 1 to 4. The Builder gathers values through chainable
 * setters, and build() passes them to the private constructor. equals and a cached hashCode cover
 * all four fields.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetMsg extends Message {
    /**
     * The constructors never apply these defaults, so an unset field remains null.
     */
    public static final Integer DEFAULT_COUNT = 0;

    public static final Integer DEFAULT_GROUP_ID = 0;
    public static final Boolean DEFAULT_IS_REVERSED = false;
    public static final Long DEFAULT_SEQ = 0L;
    private static final long serialVersionUID = 0L;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer count;
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer group_id;
    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public final Boolean is_reversed;
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long seq;

    /**
     * The argument order matches tag order, not the order in which the Builder declares its
     * fields.
     */
    private ReqGetMsg(Builder builder) {
        this(builder.group_id, builder.seq, builder.count, builder.is_reversed);
        setBuilder(builder);
    }

    public ReqGetMsg(Integer group_id, Long seq, Integer count, Boolean is_reversed) {
        this.group_id = group_id;
        this.seq = seq;
        this.count = count;
        this.is_reversed = is_reversed;
    }

    public final boolean equals(Object o) {
        // result stays true for the same instance. A non-ReqGetMsg object, or any differing field,
        // turns it false.
        boolean result = true;
        if (o != this) {
            if (!(o instanceof ReqGetMsg)) {
                result = false;
            }
            else {
                ReqGetMsg other = (ReqGetMsg) o;
                if ((equals(this.group_id, other.group_id)) &&
                        (equals(this.seq, other.seq)) &&
                        (equals(this.count, other.count)) &&
                        (equals(
                                this.is_reversed,
                                other.is_reversed))) {
                    return result;
                }
                result = false;
            }
        }
        return result;
    }

    public final int hashCode() {
        // Zero marks a hash not yet computed. A Boolean contributes 1231 for true and 1237 for
        // false, and a Long hashes as its high and low 32 bits XORed. Example: group 5, seq 10,
        // count 20, reversed null gives 185, then (185+10)*37 = 7215, then (7215+20)*37 = 267695,
        // plus 0.
        int i = this.hashCode;
        if (i == 0) {
            int j;
            if (this.group_id != null) {
                j = this.group_id.hashCode();
            } else {
                j = 0;
            }
            i = j * 37;
            if (this.seq != null) {
                j = this.seq.hashCode();
            } else {
                j = 0;
            }
            i = (i + j) * 37;
            if (this.count != null) {
                j = this.count.hashCode();
            } else {
                j = 0;
            }
            i = (i + j) * 37;
            if (this.is_reversed != null) {
                j = this.is_reversed.hashCode();
            } else {
                j = 0;
            }
            i = i + j;
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder
            extends Message.Builder<ReqGetMsg> {
        public Integer count;

        public Integer group_id;

        public Boolean is_reversed;

        public Long seq;

        public Builder() {
        }

        /**
         * A null msg gives an empty builder. Otherwise each field is copied, so the result can be
         * edited and rebuilt without touching msg.
         */
        public Builder(ReqGetMsg msg) {
            super(msg);
            if (msg != null) {
                this.group_id = msg.group_id;
                this.seq = msg.seq;
                this.count = msg.count;
                this.is_reversed = msg.is_reversed;
            }
        }

        public final ReqGetMsg build() {
            return new ReqGetMsg(this);
        }

        public final Builder count(Integer count) {
            this.count = count;
            return this;
        }

        public final Builder group_id(Integer group_id) {
            this.group_id = group_id;
            return this;
        }

        public final Builder is_reversed(Boolean is_reversed) {
            this.is_reversed = is_reversed;
            return this;
        }

        public final Builder seq(Long seq) {
            this.seq = seq;
            return this;
        }
    }
}
