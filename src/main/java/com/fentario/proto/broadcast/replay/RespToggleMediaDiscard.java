/*
 * A protobuf response with no fields, created directly or through a Builder whose build() only
 * attaches itself via setBuilder.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;

public final class RespToggleMediaDiscard extends Message {

    private static final long serialVersionUID = 0L;

    public RespToggleMediaDiscard() {
    }

    private RespToggleMediaDiscard(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RespToggleMediaDiscard)) return false;
        // With no fields to compare, any two instances are equal. The constant hash of 0 below
        // keeps hashCode consistent with this.
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<RespToggleMediaDiscard> {

        public Builder() {
            super();
        }

        public Builder(RespToggleMediaDiscard message) {
            super(message);
        }

        @Override
        public RespToggleMediaDiscard build() {
            return new RespToggleMediaDiscard(this);
        }
    }
}
