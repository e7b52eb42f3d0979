/*
 * A Wire message type with no fields. Its Builder's build passes the builder to a private
 * constructor, which hands it to the Message base through setBuilder. Equality depends on the type
 * alone.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;

public final class RespDeleteUpcomingEvent extends Message {

    private static final long serialVersionUID = 0L;

    public RespDeleteUpcomingEvent() {
        super();
    }

    private RespDeleteUpcomingEvent(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        // With no fields to compare, any two instances are equal. A null argument fails the
        // instanceof test and gives false.
        return (obj instanceof RespDeleteUpcomingEvent);
    }

    @Override
    public int hashCode() {
        // The constant 0 keeps hashCode consistent with the type-only equals.
        return 0;
    }

    public static final class Builder extends Message.Builder<RespDeleteUpcomingEvent> {

        public Builder() {
            super();
        }

        public Builder(RespDeleteUpcomingEvent message) {
            super(message);
        }

        @Override
        public RespDeleteUpcomingEvent build() {
            return new RespDeleteUpcomingEvent(this);
        }
    }

}
