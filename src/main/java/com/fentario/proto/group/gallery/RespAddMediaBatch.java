/*
 * Represents a batch media add reply as a Wire message that declares no fields. Any two instances
 * are equal, and hashCode returns 0 for all of them to match; Builder gives callers the same build
 * path as for other messages.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;

public final class RespAddMediaBatch extends Message {

    private static final long serialVersionUID = 0L;

    public RespAddMediaBatch() {
    }

    private RespAddMediaBatch(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RespAddMediaBatch;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<RespAddMediaBatch> {

        public Builder() {
        }

        public Builder(RespAddMediaBatch message) {
            super(message);
        }

        @Override
        public RespAddMediaBatch build() {
            return new RespAddMediaBatch(this);
        }
    }
}
