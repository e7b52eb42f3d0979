/*
 * Wire protobuf request identifying one channel by a 32-bit ID under tag 1. It is built directly
 * or via the Builder, whose build() runs the private constructor that delegates to the public one.
 * equals and hashCode depend only on channel_id.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdminDeleteChannel extends Message {

    private static final long serialVersionUID = 0L;
    /**
     * Not applied automatically; a request built without channel_id holds null.
     */
    public static final Integer DEFAULT_CHANNEL_ID = 0;
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer channel_id;

    private ReqAdminDeleteChannel(Builder builder) {
        this(builder.channel_id);
        setBuilder(builder);
    }

    public ReqAdminDeleteChannel(Integer channel_id) {
        this.channel_id = channel_id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReqAdminDeleteChannel)) {
            return false;
        }
        return equals(this.channel_id, ((ReqAdminDeleteChannel) obj).channel_id);
    }

    public final int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // The hash is channel_id's value, so 12 caches 12. 0 or null give 0 and are recomputed
        // each call, since 0 marks an empty cache.
        i = this.channel_id != null ? this.channel_id.hashCode() : 0;
        this.hashCode = i;
        return i;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ReqAdminDeleteChannel> {
        public Integer channel_id;

        public Builder() {
        }

        /**
         * A null source message leaves channel_id null.
         */
        public Builder(ReqAdminDeleteChannel message) {
            super(message);
            if (message != null) {
                this.channel_id = message.channel_id;
            }
        }

        public final Builder channel_id(Integer channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        public final ReqAdminDeleteChannel build() {
            return new ReqAdminDeleteChannel(this);
        }
    }
}
