/*
 * A Wire message wrapping one nested UpcomingEvent as tag 1. The Builder sets it, and build runs
 * the private constructor, which stores the event and then calls setBuilder. Equality and hashing
 * both delegate to the nested message.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespGetUpcomingEventById extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final UpcomingEvent event;

    private RespGetUpcomingEventById(Builder builder) {
        this(builder.event);
        setBuilder(builder);
    }

    public RespGetUpcomingEventById(UpcomingEvent event) {
        this.event = event;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof RespGetUpcomingEventById))
            return false;
        RespGetUpcomingEventById other = (RespGetUpcomingEventById) obj;
        // Two instances are equal when their nested events compare equal through the base class's
        // equals helper.
        return equals(event, other.event);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash is the nested event's own hashCode, or 0 when there is no event. Because 0
            // also means "not cached", such a result is recomputed on every call.
            result = event != null ? event.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetUpcomingEventById> {

        public UpcomingEvent event;

        public Builder() {
            super();
        }

        public Builder(RespGetUpcomingEventById message) {
            super(message);
            // A null message returns early and leaves event null.
            if (message == null)
                return;
            // Plain assignment, so the builder refers to the same nested message object as the
            // source.
            this.event = message.event;
        }

        @Override
        public RespGetUpcomingEventById build() {
            return new RespGetUpcomingEventById(this);
        }

        public Builder event(UpcomingEvent event) {
            this.event = event;
            return this;
        }
    }

}
