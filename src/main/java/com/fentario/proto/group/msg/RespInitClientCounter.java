/*
 * Wire protobuf message with no fields, used as an empty body. Every instance equals every other
 * instance and all of them hash to 0, which keeps equals and hashCode consistent.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.Message;

public final class RespInitClientCounter extends Message {

    public RespInitClientCounter() {
    }

    /**
     * setBuilder still runs, so anything the base builder holds, such as unknown fields, goes with
     * the message.
     */
    private RespInitClientCounter(Builder builder) {
        setBuilder(builder);
    }

    private static final long serialVersionUID = 0L;

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof RespInitClientCounter);
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<RespInitClientCounter> {

        public Builder() {
        }

        public Builder(RespInitClientCounter message) {
            super(message);
        }

        @Override
        public RespInitClientCounter build() {
            return new RespInitClientCounter(this);
        }
    }
}
