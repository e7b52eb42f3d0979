/*
 * Immutable two-field request message, with user_id and sort_flag, for a list of top show replays,
 * encoded by the Wire protobuf runtime. The nested Builder collects both values, build() hands it
 * to the private constructor, and equals and hashCode depend on those two fields only.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetTopShowReplayList extends Message {

    private static final long serialVersionUID = 0;

    /**
     * Unset fields remain null in the message, since the constructors never apply these defaults.
     */
    public static final Integer DEFAULT_USER_ID   = 0;
    public static final Integer DEFAULT_SORT_FLAG = 0;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer user_id;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer sort_flag;

    private ReqGetTopShowReplayList(Builder builder) {
        // Fields are assigned through the public constructor before the builder is handed to the
        // base class.
        this(builder.user_id, builder.sort_flag);
        setBuilder(builder);
    }

    public ReqGetTopShowReplayList(Integer user_id, Integer sort_flag) {
        this.user_id = user_id;
        this.sort_flag = sort_flag;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqGetTopShowReplayList)) return false;
        ReqGetTopShowReplayList o = (ReqGetTopShowReplayList) other;
        // Both fields must match, with null equal only to null through the base helper.
        return equals(user_id, o.user_id) && equals(sort_flag, o.sort_flag);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Example: user_id 7, sort_flag 2 gives 7 * 37 + 2 = 261. A zero result, as with both
        // fields null, is never cached and is recomputed on every call.
        if (result == 0) {
            result = user_id != null ? user_id.hashCode() : 0;
            result = result * 37 + (sort_flag != null ? sort_flag.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqGetTopShowReplayList> {

        public Integer user_id;
        public Integer sort_flag;

        public Builder() {
        }

        /**
         * A null message yields a builder with both fields null.
         */
        public Builder(ReqGetTopShowReplayList message) {
            super(message);
            if (message == null) return;
            this.user_id = message.user_id;
            this.sort_flag = message.sort_flag;
        }

        public Builder user_id(Integer user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder sort_flag(Integer sort_flag) {
            this.sort_flag = sort_flag;
            return this;
        }

        @Override
        public ReqGetTopShowReplayList build() {
            return new ReqGetTopShowReplayList(this);
        }
    }
}
