/*
 * An immutable Wire message with a repeated UpcomingEvent list named event (tag 1), a bool (tag 2)
 * and an int32 (tag 3). The Builder's setters chain and return the builder. build calls the
 * private constructor, which stores the values through the public constructor and then calls
 * setBuilder. equals compares all three fields. hashCode folds them with multiplier 37 into the
 * cached hashCode field of the Message base.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class RespGetUpcomingEvent extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * Although the field is named event, it is a list, and its default is the empty list. The
     * constructors apply none of these defaults.
     */
    public static final List<UpcomingEvent> DEFAULT_EVENT = Collections.emptyList();
    public static final Boolean DEFAULT_HAS_NEXT = false;
    public static final Integer DEFAULT_TOTAL = 0;
    @com.squareup.wire.ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = UpcomingEvent.class)
    public final List<UpcomingEvent> event;
    @com.squareup.wire.ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public final Boolean has_next;
    @com.squareup.wire.ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer total;

    private RespGetUpcomingEvent(Builder builder) {
        this(builder.event, builder.has_next, builder.total);
        // setBuilder must follow this(...), which has to be the first statement.
        setBuilder(builder);
    }

    public RespGetUpcomingEvent(List<UpcomingEvent> event, Boolean has_next, Integer total) {
        this.event = immutableCopyOf(event);
        this.has_next = has_next;
        this.total = total;
    }

    public boolean equals(Object obj) {
        // z starts true and is cleared only when one of the three comparisons fails, so the result
        // equals their plain conjunction.
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RespGetUpcomingEvent)) {
            return false;
        }
        RespGetUpcomingEvent other = (RespGetUpcomingEvent) obj;
        if (!(equals(this.event, other.event) && equals(this.has_next, other.has_next) && equals(this.total, other.total))) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        int result = this.hashCode;
        // A non-zero cached value returns at once. 0 means not yet computed, so a real hash of 0
        // is recomputed each time.
        if (result != 0) {
            return result;
        }
        // result2 carries the running hash, and result is reused for each following field's own
        // hash. A null list counts as 1, and a null has_next or total counts as 0.
        int result2;
        if (this.event != null) {
            result2 = this.event.hashCode();
        } else {
            result2 = 1;
        }
        result2 *= 37;
        if (this.has_next != null) {
            result = this.has_next.hashCode();
        } else {
            result = 0;
        }
        result2 = (result2 + result) * 37;
        if (this.total != null) {
            result = this.total.hashCode();
        } else {
            result = 0;
        }
        // Example: an empty event list (hash 1), has_next true (1231) and total 3 give
        // (1*37+1231)*37+3 = 46919.
        result = result2 + result;
        this.hashCode = result;
        return result;
    }
    public static final class Builder extends Message.Builder<RespGetUpcomingEvent> {
        public List<UpcomingEvent> event;
        public Boolean has_next;
        public Integer total;

        public Builder() {
        }

        public Builder(RespGetUpcomingEvent message) {
            super(message);
            // A null message leaves all fields null. Otherwise the list goes through copyOf and
            // the immutable scalars are shared.
            if (message != null) {
                this.event = RespGetUpcomingEvent.copyOf(message.event);
                this.has_next = message.has_next;
                this.total = message.total;
            }
        }

        public Builder event(List<UpcomingEvent> event) {
            // Replaces the whole list after passing it through checkForNulls.
            this.event = checkForNulls(event);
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

        public RespGetUpcomingEvent build() {
            return new RespGetUpcomingEvent(this);
        }
    }

}
