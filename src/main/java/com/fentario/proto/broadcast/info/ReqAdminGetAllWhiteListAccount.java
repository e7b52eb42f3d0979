/*
 * Wire protobuf request with no fields, so every instance equals every other and all share hash 0.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

public final class ReqAdminGetAllWhiteListAccount extends Message {

    private static final long serialVersionUID = 0L;

    public ReqAdminGetAllWhiteListAccount() {
    }

    private ReqAdminGetAllWhiteListAccount(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object obj) {
        // Also false for null, since instanceof is false for null.
        return obj instanceof ReqAdminGetAllWhiteListAccount;
    }

    public final int hashCode() {
        // A constant 0 keeps hashCode consistent with equals, which treats all instances as equal.
        return 0;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ReqAdminGetAllWhiteListAccount> {
        public Builder() {
        }

        public Builder(ReqAdminGetAllWhiteListAccount message) {
            super(message);
        }

        public final ReqAdminGetAllWhiteListAccount build() {
            return new ReqAdminGetAllWhiteListAccount(this);
        }
    }
}
