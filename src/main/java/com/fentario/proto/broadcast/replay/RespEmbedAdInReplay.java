/*
 * A field-less Wire protobuf message whose instances are interchangeable: equals accepts any
 * instance of the type, and hashCode always returns 0 to match. Its Builder carries no fields;
 * build() only creates a new instance and passes the builder to the Wire base class.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;

public final class RespEmbedAdInReplay extends Message {

    private static final long serialVersionUID = 0L;

    public RespEmbedAdInReplay() {
    }

    private RespEmbedAdInReplay(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o instanceof RespEmbedAdInReplay;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<RespEmbedAdInReplay> {

        public Builder() {
        }

        public Builder(RespEmbedAdInReplay message) {
            super(message);
        }

        public RespEmbedAdInReplay build() {
            return new RespEmbedAdInReplay(this);
        }
    }
}
