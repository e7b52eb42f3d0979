/*
 * Wire protobuf request message carrying a single AutoChannelInfo under tag 1, built directly or
 * through the nested Builder, whose build() routes through a private constructor to the public
 * one. equals and hashCode depend only on that one field, with the hash cached in the inherited
 * hashCode field.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdminAddAutoChannel extends Message {

    private static final long serialVersionUID = 0L;
    @ProtoField(tag = 1)
    public final AutoChannelInfo auto_channel;

    public ReqAdminAddAutoChannel(AutoChannelInfo auto_channel) {
        this.auto_channel = auto_channel;
    }

    private ReqAdminAddAutoChannel(Builder builder) {
        this(builder.auto_channel);
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReqAdminAddAutoChannel)) {
            return false;
        }
        // Equality rests solely on auto_channel, compared by the base class's two-argument equals.
        return equals(this.auto_channel, ((ReqAdminAddAutoChannel) obj).auto_channel);
    }

    public final int hashCode() {
        // 0 doubles as "not computed", so a null auto_channel, hashing to 0, is recomputed on
        // every call, while any nonzero hash is stored once.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        i = this.auto_channel != null ? this.auto_channel.hashCode() : 0;
        this.hashCode = i;
        return i;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ReqAdminAddAutoChannel> {
        public AutoChannelInfo auto_channel;

        public Builder() {
        }

        /**
         * A null message leaves auto_channel null.
         */
        public Builder(ReqAdminAddAutoChannel message) {
            super(message);
            if (message != null) {
                this.auto_channel = message.auto_channel;
            }
        }

        public final Builder auto_channel(AutoChannelInfo auto_channel) {
            this.auto_channel = auto_channel;
            return this;
        }

        public final ReqAdminAddAutoChannel build() {
            return new ReqAdminAddAutoChannel(this);
        }
    }
}
