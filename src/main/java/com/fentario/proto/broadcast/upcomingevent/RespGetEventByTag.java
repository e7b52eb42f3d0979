/*
 * An immutable Wire message holding three fields: a repeated list of UpcomingEvent (tag 1), a bool
 * (tag 2) and an int32 (tag 3). Callers fill the mutable Builder, and its build calls the private
 * constructor. That constructor stores the values through the public constructor and then
 * registers the builder with the Message base. equals compares all three fields. hashCode combines
 * them with a multiplier of 37 and caches the result in the base class's hashCode field.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetEventByTag extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are never applied by the constructors, so a scalar left unset on the builder
     * stays null in the message.
     */
    public static final List<UpcomingEvent> DEFAULT_EVENTS = Collections.emptyList();
    public static final Boolean DEFAULT_HAS_NEXT = false;
    public static final Integer DEFAULT_TOTAL = 0;

    @ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = UpcomingEvent.class)
    public final List<UpcomingEvent> events;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public final Boolean has_next;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer total;

    private RespGetEventByTag(Builder builder) {
        this(builder.events, builder.has_next, builder.total);
        // setBuilder must follow this(...), because the delegating constructor call has to be the
        // first statement.
        setBuilder(builder);
    }

    public RespGetEventByTag(List<UpcomingEvent> events, Boolean has_next, Integer total) {
        // Only the list goes through immutableCopyOf. The Boolean and Integer wrappers are
        // immutable and are stored as given.
        this.events = immutableCopyOf(events);
        this.has_next = has_next;
        this.total = total;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof RespGetEventByTag))
            return false;
        RespGetEventByTag other = (RespGetEventByTag) obj;
        return equals(events, other.events) && equals(has_next, other.has_next)
                && equals(total, other.total);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means "not yet computed", so a message whose real hash is 0 is
        // recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            // Example: an empty events list (List hash 1), has_next false (Boolean hash 1237) and
            // total 10 give (1*37+1237)*37+10 = 47148. A null scalar adds 0.
            result = events != null ? events.hashCode() : 1;
            result = result * 37 + (has_next != null ? has_next.hashCode() : 0);
            result = result * 37 + (total != null ? total.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetEventByTag> {

        public List<UpcomingEvent> events;
        public Boolean has_next;
        public Integer total;

        public Builder() {
            super();
        }

        public Builder(RespGetEventByTag message) {
            // super(message) runs first. A null message returns early and leaves every builder
            // field null.
            super(message);
            if (message == null)
                return;
            // The list goes through copyOf, while the immutable scalar values are shared directly.
            this.events = copyOf(message.events);
            this.has_next = message.has_next;
            this.total = message.total;
        }

        @Override
        public RespGetEventByTag build() {
            return new RespGetEventByTag(this);
        }

        public Builder events(List<UpcomingEvent> events) {
            // Replaces the whole list rather than appending to it. The argument is run through the
            // base class's checkForNulls before it is stored.
            this.events = checkForNulls(events);
            return this;
        }

        public Builder has_next(Boolean has_next) {
            this.has_next = has_next;
            return this;
        }

        public Builder total(Integer total) {
            this.total = total;
            return this;
        }
    }

}
