/*
 * Wire protobuf request message with one 32-bit user_id under tag 1. It has the same shape as the
 * add-whitelist request but is a distinct final type, so an instance of one never equals the
 * other. The Builder's build() goes through a private constructor that delegates to the public
 * one.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdminDelWhiteListAccount extends Message {

    private static final long serialVersionUID = 0L;
    /**
     * Declared default only; the constructors store user_id as given, null included.
     */
    public static final Integer DEFAULT_USER_ID = 0;
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer user_id;

    private ReqAdminDelWhiteListAccount(Builder builder) {
        this(builder.user_id);
        setBuilder(builder);
    }

    public ReqAdminDelWhiteListAccount(Integer user_id) {
        this.user_id = user_id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReqAdminDelWhiteListAccount)) {
            return false;
        }
        return equals(this.user_id, ((ReqAdminDelWhiteListAccount) obj).user_id);
    }

    public final int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Caches user_id's hash, which for an Integer is its value, so 7 gives 7. Null and 0 both
        // yield 0 and so skip the cache, recomputing each call.
        i = this.user_id != null ? this.user_id.hashCode() : 0;
        this.hashCode = i;
        return i;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ReqAdminDelWhiteListAccount> {
        public Integer user_id;

        public Builder() {
        }

        /**
         * Copies user_id from the message; a null message leaves it null.
         */
        public Builder(ReqAdminDelWhiteListAccount message) {
            super(message);
            if (message != null) {
                this.user_id = message.user_id;
            }
        }

        public final Builder user_id(Integer user_id) {
            this.user_id = user_id;
            return this;
        }

        public final ReqAdminDelWhiteListAccount build() {
            return new ReqAdminDelWhiteListAccount(this);
        }
    }
}
