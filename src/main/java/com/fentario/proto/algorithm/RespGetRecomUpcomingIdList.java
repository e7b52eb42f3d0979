/*
 * Immutable Wire message carrying a repeated string list of event ids at tag 1. Its constructor
 * stores an unmodifiable copy of the given list, and its Builder rejects null elements and copies
 * an existing message's list. Equality and the cached hash derive from the list.
 */
package com.fentario.proto.algorithm;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetRecomUpcomingIdList
        extends Message {
    /**
     * Empty list for callers to fall back on; event_id is not set to it here.
     */
    public static final List<String> DEFAULT_EVENT_ID = Collections.emptyList();
    private static final long serialVersionUID = 0L;
    @ProtoField(label = Message.Label.REPEATED, tag = 1, type = Message.Datatype.STRING)
    public final List<String> event_id;

    private RespGetRecomUpcomingIdList(Builder builder) {
        this(builder.event_id);
        setBuilder(builder);
    }

    public RespGetRecomUpcomingIdList(List<String> event_id) {
        // Taking a copy stops later edits to the source list, such as a builder's, from showing up
        // in the message.
        this.event_id = immutableCopyOf(event_id);
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof RespGetRecomUpcomingIdList)) {
            return false;
        }
        return equals(this.event_id, ((RespGetRecomUpcomingIdList) other).event_id);
    }

    public final int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            if (this.event_id != null) {
                result = this.event_id.hashCode();
            } else {
                // Null maps to 1, the hash of an empty List, so the two are indistinguishable by
                // hash; a one-element list hashes to 31 plus its string's hash.
                result = 1;
            }
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder
            extends Message.Builder<RespGetRecomUpcomingIdList> {
        public List<String> event_id;

        public Builder() {
        }

        public Builder(RespGetRecomUpcomingIdList message) {
            super(message);
            if (message == null) {
                return;
            }
            this.event_id = RespGetRecomUpcomingIdList.copyOf(message.event_id);
        }

        public final RespGetRecomUpcomingIdList build() {
            return new RespGetRecomUpcomingIdList(this);
        }

        public final Builder event_id(List<String> event_id) {
            // Rejects a list containing a null element before storing it.
            this.event_id = checkForNulls(event_id);
            return this;
        }
    }
}
