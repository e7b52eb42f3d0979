/*
 * Immutable Wire message holding a single 64-bit seq under tag 1. It is created through
 * Builder.build or by Wire's decoder. A null seq means unset, and readers should substitute
 * DEFAULT_SEQ in that case.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT64;

public final class RespSendMsg extends Message {

    public RespSendMsg(Long seq) {
        this.seq = seq;
    }

    private RespSendMsg(Builder builder) {
        this(builder.seq);
        setBuilder(builder);
    }

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_SEQ = 0L;

    @ProtoField(tag = 1, type = INT64)
    public final Long seq;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof RespSendMsg)) return false;
        RespSendMsg o = (RespSendMsg) obj;
        return equals(seq, o.seq);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class's hashCode field. Example: seq 5 gives
        // Long.hashCode 5, that is (int)(5 ^ (5 >>> 32)). A null seq or seq 0 yields 0 and is
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = seq != null ? seq.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespSendMsg> {

        public Long seq;

        public Builder() {
        }

        public Builder(RespSendMsg message) {
            super(message);
            // A null source leaves seq null, matching the no-argument constructor.
            if (message == null) return;
            this.seq = message.seq;
        }

        public Builder seq(Long seq) {
            this.seq = seq;
            return this;
        }

        @Override
        public RespSendMsg build() {
            return new RespSendMsg(this);
        }
    }
}
