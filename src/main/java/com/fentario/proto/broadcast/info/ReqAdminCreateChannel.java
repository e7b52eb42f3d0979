/*
 * Wire protobuf request message with a host user ID and a description string, built directly or
 * through the nested Builder. The private constructor takes values from a builder, delegates to
 * the public constructor, then calls setBuilder. equals compares both fields, and hashCode
 * combines them once and caches the result in the inherited hashCode field.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdminCreateChannel extends Message {

    public static final String DEFAULT_DESCRIPTION = "";
    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_HOST_USERID = 0;
    /**
     * Declaration and constructor order put host_userid first, though its wire tag is 2 and
     * description's is 1. The tag, not the position, decides the encoded field number, so mind the
     * argument order when calling the constructor directly.
     */
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer host_userid;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String description;

    private ReqAdminCreateChannel(Builder builder) {
        this(builder.host_userid, builder.description);
        setBuilder(builder);
    }

    public ReqAdminCreateChannel(Integer host_userid, String description) {
        this.host_userid = host_userid;
        this.description = description;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof ReqAdminCreateChannel) {
                ReqAdminCreateChannel message = (ReqAdminCreateChannel) obj;
                // Returns false as soon as either field differs; otherwise it falls through to
                // return true.
                if (!equals(this.host_userid, message.host_userid) || !equals(this.description, message.description)) {
                    z = false;
                    return z;
                }
            } else {
                return false;
            }
            z = true;
            return z;
        }
    }

    public final int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // host_userid's hash times 37 plus description's hash, null counting 0. For host_userid 3
        // and a null description: 3 * 37 + 0 = 111, which is stored; with both null the result is
        // 0 and is recomputed on each call.
        int result2 = ((this.host_userid != null ? this.host_userid.hashCode() : 0) * 37) + (this.description != null ? this.description.hashCode() : 0);
        this.hashCode = result2;
        return result2;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ReqAdminCreateChannel> {
        public Integer host_userid;
        public String description;

        public Builder() {
        }

        /**
         * A null message leaves both fields null.
         */
        public Builder(ReqAdminCreateChannel message) {
            super(message);
            if (message != null) {
                this.host_userid = message.host_userid;
                this.description = message.description;
            }
        }

        public final Builder host_userid(Integer host_userid) {
            this.host_userid = host_userid;
            return this;
        }

        public final Builder description(String description) {
            this.description = description;
            return this;
        }

        public final ReqAdminCreateChannel build() {
            return new ReqAdminCreateChannel(this);
        }
    }
}
