/*
 * Defines an empty Wire message with no fields; instances come from the public constructor or from
 * the Builder, and every instance compares equal to every other.
 */
package com.fentario.proto.broadcast.search;

import com.squareup.wire.Message;

public final class RespUpdateHostEsIndex extends Message {
    private static final long serialVersionUID = 0;

    public RespUpdateHostEsIndex() {
    }

    private RespUpdateHostEsIndex(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        // With no fields to compare, any two instances are equal, so hashCode below has to return
        // one constant to stay consistent with this.
        return o instanceof RespUpdateHostEsIndex;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<RespUpdateHostEsIndex> {

        public Builder() {
        }

        public Builder(RespUpdateHostEsIndex message) {
            super(message);
        }

        @Override
        public RespUpdateHostEsIndex build() {
            return new RespUpdateHostEsIndex(this);
        }
    }

}
