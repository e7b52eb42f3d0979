/*
 * Carries one optional group id as a Wire protobuf message, built either through the public
 * constructor or through Builder, whose build call feeds the private constructor. Fields are
 * final, and equality and hashing depend only on group_id.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqExitGroup extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Neither constructor applies this value, so an unset group_id stays null on the message.
     */
    public static final Integer DEFAULT_GROUP_ID = 0;

    /**
     * Tag 2 is the field number written on the wire and must match the peer's schema; tag 1 is not
     * used in this message.
     */
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer group_id;

    private ReqExitGroup(Builder builder) {
        this(builder.group_id);
        setBuilder(builder);
    }

    public ReqExitGroup(Integer group_id) {
        this.group_id = group_id;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof ReqExitGroup))
            return false;
        return equals(group_id, ((ReqExitGroup) other).group_id);
    }

    @Override
    public final int hashCode() {
        // The base class's hashCode field caches the result, with 0 meaning not yet computed;
        // group_id 9 caches 9, while a null or 0 id gives 0 and is recomputed on every call.
        int result = hashCode;
        return result != 0 ? result : (hashCode = group_id != null ? group_id.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<ReqExitGroup> {

        public Integer group_id;

        public Builder() {
        }

        public Builder(ReqExitGroup message) {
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
        public final ReqExitGroup build() {
            return new ReqExitGroup(this);
        }
    }

}
