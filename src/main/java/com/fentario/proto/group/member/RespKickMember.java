/*
 * A message with no declared fields: its presence is its whole content, and Builder exists so it
 * can be built the same way as the other messages.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;

public final class RespKickMember extends Message {

    private static final long serialVersionUID = 0L;

    public RespKickMember() {
    }

    public static final class Builder extends Message.Builder<RespKickMember> {

        public Builder() {
        }

        public Builder(final RespKickMember message) {
            super(message);
        }

        @Override
        public RespKickMember build() {
            return new RespKickMember(this);
        }
    }

    private RespKickMember(final Builder builder) {
        setBuilder(builder);
    }

    /**
     * Every instance equals every other, which matches the constant hashCode of 0, so any two
     * instances are interchangeable in sets and maps.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof RespKickMember)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
