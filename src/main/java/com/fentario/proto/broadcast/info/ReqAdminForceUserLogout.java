/*
 * Wire protobuf request naming one target user by a 32-bit target_id under tag 1. The nested
 * Builder gathers the ID, and build() hands it to a private constructor that delegates to the
 * public one before setBuilder runs. Equality and the cached hash use target_id alone.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdminForceUserLogout extends Message {

    private static final long serialVersionUID = 0L;
    /**
     * The constructor does not substitute this default; an unset target_id stays null.
     */
    public static final Integer DEFAULT_TARGET_ID = 0;
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer target_id;

    private ReqAdminForceUserLogout(Builder builder) {
        this(builder.target_id);
        setBuilder(builder);
    }

    public ReqAdminForceUserLogout(Integer target_id) {
        this.target_id = target_id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReqAdminForceUserLogout)) {
            return false;
        }
        return equals(this.target_id, ((ReqAdminForceUserLogout) obj).target_id);
    }

    public final int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // For target_id 9 the stored hash is 9. 0 and null both produce 0, which the cache reads
        // as uncomputed, so they are recomputed on each call.
        i = this.target_id != null ? this.target_id.hashCode() : 0;
        this.hashCode = i;
        return i;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ReqAdminForceUserLogout> {
        public Integer target_id;

        public Builder() {
        }

        /**
         * A null message leaves target_id null.
         */
        public Builder(ReqAdminForceUserLogout message) {
            super(message);
            if (message != null) {
                this.target_id = message.target_id;
            }
        }

        public final Builder target_id(Integer target_id) {
            this.target_id = target_id;
            return this;
        }

        public final ReqAdminForceUserLogout build() {
            return new ReqAdminForceUserLogout(this);
        }
    }
}
