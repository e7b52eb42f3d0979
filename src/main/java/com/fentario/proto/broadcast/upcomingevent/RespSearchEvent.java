/*
 * An immutable Wire message made of three repeated scalar lists: int32 live_session_ids (tag 1),
 * string upcoming_event_ids (tag 2) and int64 media_ids (tag 3). Each Builder setter replaces one
 * whole list after running it through checkForNulls. build calls the private constructor, which
 * stores each list through immutableCopyOf and then calls setBuilder. equals requires all three
 * lists to match. hashCode folds their hashes with multiplier 37 into the base class's cached
 * field.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class RespSearchEvent extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * The constructors never apply these empty-list defaults. Each list field is always stored
     * through immutableCopyOf.
     */
    public static final List<Integer> DEFAULT_LIVE_SESSION_IDS = Collections.emptyList();
    public static final List<String> DEFAULT_UPCOMING_EVENT_IDS = Collections.emptyList();
    public static final List<Long> DEFAULT_MEDIA_IDS = Collections.emptyList();
    @com.squareup.wire.ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
    public final List<Integer> live_session_ids;
    @com.squareup.wire.ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
    public final List<String> upcoming_event_ids;
    @com.squareup.wire.ProtoField(tag = 3, type = Message.Datatype.INT64, label = Message.Label.REPEATED)
    public final List<Long> media_ids;

    private RespSearchEvent(Builder builder) {
        this(builder.live_session_ids, builder.upcoming_event_ids, builder.media_ids);
        // setBuilder must come after this(...), the required first statement.
        setBuilder(builder);
    }

    public RespSearchEvent(List<Integer> live_session_ids, List<String> upcoming_event_ids, List<Long> media_ids) {
        this.live_session_ids = immutableCopyOf(live_session_ids);
        this.upcoming_event_ids = immutableCopyOf(upcoming_event_ids);
        this.media_ids = immutableCopyOf(media_ids);
    }

    public boolean equals(Object obj) {
        // z starts true and becomes false only when any one of the three list comparisons fails.
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RespSearchEvent)) {
            return false;
        }
        RespSearchEvent other = (RespSearchEvent) obj;
        if (!(equals(this.live_session_ids, other.live_session_ids) && equals(this.upcoming_event_ids, other.upcoming_event_ids) && equals(this.media_ids, other.media_ids))) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        int result = this.hashCode;
        // A non-zero cached value is returned directly. 0 means "not computed" and leads to a
        // fresh calculation.
        if (result != 0) {
            return result;
        }
        // Unlike the scalar fields in sibling messages, every null list here counts as 1, the same
        // as an empty list's hash.
        int result2;
        if (this.live_session_ids != null) {
            result2 = this.live_session_ids.hashCode();
        } else {
            result2 = 1;
        }
        result2 *= 37;
        if (this.upcoming_event_ids != null) {
            result = this.upcoming_event_ids.hashCode();
        } else {
            result = 1;
        }
        result2 = (result2 + result) * 37;
        if (this.media_ids != null) {
            result = this.media_ids.hashCode();
        } else {
            result = 1;
        }
        // Example: three empty lists give ((1*37+1)*37)+1 = 1407. With live_session_ids [5] the
        // first hash is 31+5 = 36, and the total is ((36*37+1)*37)+1 = 49322.
        result = result2 + result;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<RespSearchEvent> {
        public List<Integer> live_session_ids;
        public List<String> upcoming_event_ids;
        public List<Long> media_ids;

        public Builder() {
        }

        public Builder(RespSearchEvent message) {
            super(message);
            // With a non-null message, each list is copied through copyOf. With null, all three
            // lists stay null.
            if (message != null) {
                this.live_session_ids = RespSearchEvent.copyOf(message.live_session_ids);
                this.upcoming_event_ids = RespSearchEvent.copyOf(message.upcoming_event_ids);
                this.media_ids = RespSearchEvent.copyOf(message.media_ids);
            }
        }

        public Builder live_session_ids(List<Integer> live_session_ids) {
            // Each of these setters replaces the whole list rather than appending to it.
            this.live_session_ids = checkForNulls(live_session_ids);
            return this;
        }

        public Builder upcoming_event_ids(List<String> upcoming_event_ids) {
            this.upcoming_event_ids = checkForNulls(upcoming_event_ids);
            return this;
        }

        public Builder media_ids(List<Long> media_ids) {
            this.media_ids = checkForNulls(media_ids);
            return this;
        }

        public RespSearchEvent build() {
            return new RespSearchEvent(this);
        }
    }

}
