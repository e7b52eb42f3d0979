/*
 * A fieldless Wire message. Builder.build passes the builder to a private constructor, which hands
 * it to the Message base with setBuilder. Instances compare equal by type alone.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;

public final class RespUpdateUpcomingEvent extends Message {

    private static final long serialVersionUID = 0L;

    public RespUpdateUpcomingEvent() {
        super();
    }

    private RespUpdateUpcomingEvent(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        // Any two instances are equal since there are no fields, and a null argument fails
        // instanceof.
        return (obj instanceof RespUpdateUpcomingEvent);
    }

    @Override
    public int hashCode() {
        // The constant 0 matches equals, because all instances are equal and must hash alike.
        return 0;
    }

    public static final class Builder extends Message.Builder<RespUpdateUpcomingEvent> {

        public Builder() {
            super();
        }

        public Builder(RespUpdateUpcomingEvent message) {
            super(message);
        }

        @Override
        public RespUpdateUpcomingEvent build() {
            return new RespUpdateUpcomingEvent(this);
        }
    }

}
