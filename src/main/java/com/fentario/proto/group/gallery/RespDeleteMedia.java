/*
 * A field-less Wire message used as the reply to a media delete. Equality rests on type alone, so
 * hashCode returns a fixed 0, and Builder.build wraps the builder in a new instance through the
 * private constructor.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;

public final class RespDeleteMedia extends Message {

    private static final long serialVersionUID = 0L;

    public RespDeleteMedia() {
    }

    private RespDeleteMedia(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RespDeleteMedia;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<RespDeleteMedia> {

        public Builder() {
        }

        public Builder(RespDeleteMedia message) {
            super(message);
        }

        @Override
        public RespDeleteMedia build() {
            return new RespDeleteMedia(this);
        }
    }
}
