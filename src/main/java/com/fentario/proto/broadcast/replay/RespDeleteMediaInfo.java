/*
 * Declares a Wire protobuf message with no fields, so every instance has the same content. equals
 * treats any two instances as equal and hashCode returns a constant 0, keeping the two consistent;
 * the Builder has nothing to set, and build() just creates a new instance.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;

public final class RespDeleteMediaInfo extends Message {

    private static final long serialVersionUID = 0L;

    public RespDeleteMediaInfo() {
    }

    private RespDeleteMediaInfo(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o instanceof RespDeleteMediaInfo;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<RespDeleteMediaInfo> {

        public Builder() {
        }

        public Builder(RespDeleteMediaInfo message) {
            super(message);
        }

        public RespDeleteMediaInfo build() {
            return new RespDeleteMediaInfo(this);
        }
    }
}
