/*
 * Protobuf message with no fields, so every instance carries the same content.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;

public final class RespAdminUpdateMediaInfo extends Message {

    private static final long serialVersionUID = 0L;

    public static final class Builder extends Message.Builder<RespAdminUpdateMediaInfo> {

        public Builder() {
        }

        public Builder(RespAdminUpdateMediaInfo message) {
            super(message);
        }

        @Override
        public RespAdminUpdateMediaInfo build() {
            return new RespAdminUpdateMediaInfo( this);
        }

    }

    public RespAdminUpdateMediaInfo() {
    }

    /**
     * Lets build() hand the builder to setBuilder; with no fields there is nothing else to copy.
     */
    private RespAdminUpdateMediaInfo( Builder builder) {
        super();
        setBuilder(builder);
    }

    @Override
    public boolean equals( Object o) {
        // With no fields to compare, any other instance counts as equal, and hashCode returns the
        // fixed 0 to match.
        return o instanceof RespAdminUpdateMediaInfo;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
