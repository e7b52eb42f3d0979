/*
 * Wire protobuf message holding one optional group id under tag 1. Builder collects the id, and
 * build passes it through the private constructor, which also attaches the builder to the base
 * class. Fields are final, and equality and hashing depend only on group_id.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetMembers extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Neither constructor applies this default; an unset group_id stays null.
     */
    public static final Integer DEFAULT_GROUP_ID = 0;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer group_id;

    private ReqGetMembers(Builder builder) {
        this(builder.group_id);
        setBuilder(builder);
    }

    public ReqGetMembers(Integer group_id) {
        this.group_id = group_id;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof ReqGetMembers))
            return false;
        return equals(group_id, ((ReqGetMembers) other).group_id);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        // The inherited hashCode field caches the result, with 0 meaning unset; group_id 42 caches
        // 42, while null or 0 gives 0 and is recomputed each call.
        return result != 0 ? result : (hashCode = group_id != null ? group_id.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<ReqGetMembers> {

        public Integer group_id;

        public Builder() {
        }

        public Builder(ReqGetMembers message) {
            super(message);
            if (message == null)
                return;
            this.group_id = message.group_id;
        }

        public final Builder group_id(Integer group_id) {
            this.group_id = group_id;
            return this;
        }

        @Override
        public final ReqGetMembers build() {
            return new ReqGetMembers(this);
        }
    }

}
