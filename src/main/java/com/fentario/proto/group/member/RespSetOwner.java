/*
 * Declares no fields, so an instance carries no data of its own beyond its presence where it is
 * set. Both the public constructor and Builder.build() produce one.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;

public final class RespSetOwner extends Message {

    private static final long serialVersionUID = 0L;

    public RespSetOwner() {
    }

    public static final class Builder extends Message.Builder<RespSetOwner> {

        public Builder() {
        }

        public Builder(final RespSetOwner message) {
            super(message);
        }

        @Override
        public RespSetOwner build() {
            return new RespSetOwner(this);
        }
    }

    private RespSetOwner(final Builder builder) {
        setBuilder(builder);
    }

    /**
     * Any instance equals any other, including ones made by different constructors, so hashCode
     * returns the same 0 for all of them.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof RespSetOwner)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
