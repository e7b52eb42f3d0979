/*
 * A message with no declared fields, whose presence in an enclosing message is its whole content.
 * Builder builds it through a private constructor that calls setBuilder.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;

public final class RespSetMemberFlag extends Message {

    private static final long serialVersionUID = 0L;

    public RespSetMemberFlag() {
    }

    public static final class Builder extends Message.Builder<RespSetMemberFlag> {

        public Builder() {
        }

        public Builder(final RespSetMemberFlag message) {
            super(message);
        }

        @Override
        public RespSetMemberFlag build() {
            return new RespSetMemberFlag(this);
        }
    }

    private RespSetMemberFlag(final Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof RespSetMemberFlag)) {
            return false;
        }

        return true;
    }

    /**
     * A constant 0 agrees with equals, which treats all instances as equal. Nothing is cached
     * because there is nothing to compute.
     */
    @Override
    public int hashCode() {
        return 0;
    }
}
