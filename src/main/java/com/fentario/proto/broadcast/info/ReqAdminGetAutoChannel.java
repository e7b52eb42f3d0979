/*
 * Wire protobuf request carrying one country_code string under tag 1. It is built directly or
 * through the nested Builder, whose build() goes via a private constructor to the public one.
 * equals and the cached hashCode depend only on that string.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdminGetAutoChannel extends Message {

    /**
     * The constructor does not fall back to this default; an unset country_code stays null.
     */
    public static final String DEFAULT_COUNTRY_CODE = "";
    private static final long serialVersionUID = 0L;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String country_code;

    private ReqAdminGetAutoChannel(Builder builder) {
        this(builder.country_code);
        setBuilder(builder);
    }

    public ReqAdminGetAutoChannel(String country_code) {
        this.country_code = country_code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReqAdminGetAutoChannel)) {
            return false;
        }
        return equals(this.country_code, ((ReqAdminGetAutoChannel) obj).country_code);
    }

    public final int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Uses String.hashCode, so the hash follows the characters. A null code gives 0, as does
        // any string whose hash is 0, and those are recomputed on each call because 0 marks an
        // empty cache.
        i = this.country_code != null ? this.country_code.hashCode() : 0;
        this.hashCode = i;
        return i;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ReqAdminGetAutoChannel> {
        public String country_code;

        public Builder() {
        }

        /**
         * A null message leaves country_code null.
         */
        public Builder(ReqAdminGetAutoChannel message) {
            super(message);
            if (message != null) {
                this.country_code = message.country_code;
            }
        }

        public final Builder country_code(String country_code) {
            this.country_code = country_code;
            return this;
        }

        public final ReqAdminGetAutoChannel build() {
            return new ReqAdminGetAutoChannel(this);
        }
    }
}
