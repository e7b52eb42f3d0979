/*
 * Represents the reply to adding media as a Wire message with no fields, so its only content is
 * its type. Every instance equals every other, and the constant hash of 0 keeps hashing consistent
 * with that equality.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;

public final class RespAddMedia extends Message {

    private static final long serialVersionUID = 0L;

    public RespAddMedia() {
    }

    private RespAddMedia(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RespAddMedia;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<RespAddMedia> {

        public Builder() {
        }

        public Builder(RespAddMedia message) {
            super(message);
        }

        @Override
        public RespAddMedia build() {
            return new RespAddMedia(this);
        }
    }
}
