/*
 * A Wire message type with no fields. The Builder's build passes itself to a private constructor
 * that registers it with the Message base through setBuilder. Equality depends only on the type.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;

public final class RespUpdateTagForEvent extends Message {

    private static final long serialVersionUID = 0L;

    public RespUpdateTagForEvent() {
        super();
    }

    private RespUpdateTagForEvent(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        // Every instance equals every other instance because there is nothing to compare, and null
        // gives false.
        return (obj instanceof RespUpdateTagForEvent);
    }

    @Override
    public int hashCode() {
        // The fixed 0 stays consistent with the type-only equality above.
        return 0;
    }

    public static final class Builder extends Message.Builder<RespUpdateTagForEvent> {

        public Builder() {
            super();
        }

        public Builder(RespUpdateTagForEvent message) {
            super(message);
        }

        @Override
        public RespUpdateTagForEvent build() {
            return new RespUpdateTagForEvent(this);
        }
    }

}
