/*
 * Wire protobuf message with one optional integer uid under tag 1, built directly or through
 * Builder. Equality and hashing depend only on uid.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetOwnerGroups extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructors do not use this value; an unset uid stays null on the message.
     */
    public static final Integer DEFAULT_UID = 0;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer uid;

    private ReqGetOwnerGroups(Builder builder) {
        this(builder.uid);
        setBuilder(builder);
    }

    public ReqGetOwnerGroups(Integer uid) {
        this.uid = uid;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof ReqGetOwnerGroups))
            return false;
        return equals(uid, ((ReqGetOwnerGroups) other).uid);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        // The inherited hashCode field caches the result, with 0 meaning not computed; uid 0 or
        // null hashes to 0 and is recomputed on each call.
        return result != 0 ? result : (hashCode = uid != null ? uid.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<ReqGetOwnerGroups> {

        public Integer uid;

        public Builder() {
        }

        public Builder(ReqGetOwnerGroups message) {
            super(message);
            // Returning early on null leaves uid null, so new Builder(null) ends up like new
            // Builder().
            if (message == null)
                return;
            this.uid = message.uid;
        }

        public final Builder uid(Integer uid) {
            this.uid = uid;
            return this;
        }

        @Override
        public final ReqGetOwnerGroups build() {
            return new ReqGetOwnerGroups(this);
        }
    }

}
