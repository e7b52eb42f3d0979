/*
 * Wire message with no fields of its own, so it carries no data. Any two instances are equal and
 * every hash is 0, so only its presence or absence inside an enclosing message means anything.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.Message;

public final class ReqGetMsgUpdate extends Message {
    private static final long serialVersionUID = 0L;

    public ReqGetMsgUpdate() {
    }

    private ReqGetMsgUpdate(Builder builder) {
        setBuilder(builder);
    }

    public final boolean equals(Object o) {
        return o instanceof ReqGetMsgUpdate;
    }

    public final int hashCode() {
        return 0;
    }

    public static final class Builder
            extends Message.Builder<ReqGetMsgUpdate> {
        public Builder() {
        }

        public Builder(ReqGetMsgUpdate update) {
            super(update);
        }

        public final ReqGetMsgUpdate build() {
            return new ReqGetMsgUpdate(this);
        }
    }
}
