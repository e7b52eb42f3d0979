/*
 * Wire protobuf request message holding one 32-bit user ID under tag 1. The Builder collects it,
 * and build() passes through a private constructor that delegates to the public one and then calls
 * setBuilder. Equality and hashing depend only on user_id.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdminAddWhiteListAccount extends Message {

    private static final long serialVersionUID = 0L;
    /**
     * Not applied by the constructor; a request built without user_id holds null.
     */
    public static final Integer DEFAULT_USER_ID = 0;
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer user_id;

    private ReqAdminAddWhiteListAccount(Builder builder) {
        this(builder.user_id);
        setBuilder(builder);
    }

    public ReqAdminAddWhiteListAccount(Integer user_id) {
        this.user_id = user_id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReqAdminAddWhiteListAccount)) {
            return false;
        }
        return equals(this.user_id, ((ReqAdminAddWhiteListAccount) obj).user_id);
    }

    public final int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // The hash equals the Integer's own hash, which is its value, so user_id 42 caches 42.
        // user_id 0 or null both give 0, which the cache treats as absent, so those recompute on
        // each call.
        i = this.user_id != null ? this.user_id.hashCode() : 0;
        this.hashCode = i;
        return i;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ReqAdminAddWhiteListAccount> {
        public Integer user_id;

        public Builder() {
        }

        /**
         * Copies user_id from the source; a null source leaves it null.
         */
        public Builder(ReqAdminAddWhiteListAccount message) {
            super(message);
            if (message != null) {
                this.user_id = message.user_id;
            }
        }

        public final Builder user_id(Integer user_id) {
            this.user_id = user_id;
            return this;
        }

        public final ReqAdminAddWhiteListAccount build() {
            return new ReqAdminAddWhiteListAccount(this);
        }
    }
}
