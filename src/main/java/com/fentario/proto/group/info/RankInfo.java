/*
 * Wire protobuf message with final fields that pairs an int32 group_id (tag 1) with an int32 score
 * (tag 2). It has the same field types and tag numbers as IdInfo, so nothing in the encoded bytes
 * tells the two apart. It is built directly or through the nested Builder.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RankInfo extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_GROUP_ID = 0;

    public static final Integer DEFAULT_SCORE = 0;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer group_id;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer score;

    /**
     * Used by build() only; unlike the public constructor, it also calls setBuilder on the base
     * Message.
     */
    private RankInfo(Builder builder) {
        this(builder.group_id, builder.score);
        setBuilder(builder);
    }

    public RankInfo(Integer group_id, Integer score) {
        this.group_id = group_id;
        this.score = score;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RankInfo)) {
            return false;
        }
        RankInfo other = (RankInfo) obj;
        // Compares group_id and score with the base class's null-safe helper.
        return equals(group_id, other.group_id)
                && equals(score, other.score);
    }

    @Override
    public final int hashCode() {
        // Cached, with 0 meaning not computed. Example: group_id 4 and score 10 give 4*37+10 =
        // 158.
        int result = hashCode;
        if (result == 0) {
            result = group_id != null ? group_id.hashCode() : 0;
            result = result * 37 + (score != null ? score.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RankInfo> {

        public Integer group_id;
        public Integer score;

        public Builder() {
        }

        /**
         * Copies both fields from a non-null message; a null message leaves them null.
         */
        public Builder(RankInfo message) {
            super(message);
            if (message != null) {
                this.group_id = message.group_id;
                this.score = message.score;
            }
        }

        @Override
        public final RankInfo build() {
            return new RankInfo(this);
        }

        public final Builder group_id(Integer group_id) {
            this.group_id = group_id;
            return this;
        }

        public final Builder score(Integer score) {
            this.score = score;
            return this;
        }

    }

}
