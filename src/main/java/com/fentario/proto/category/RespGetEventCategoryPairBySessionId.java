/*
 * Immutable protobuf response message whose only content is a repeated list of EventCategoryPair
 * entries under tag 1. Messages are built either from a list directly or through the nested
 * Builder, whose setter stores the list and whose build creates the message. equals and hashCode
 * both depend only on this list, and the hash is cached in the inherited hashCode field after the
 * first call.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetEventCategoryPairBySessionId extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<EventCategoryPair> DEFAULT_EVENT_CATEGORY_PAIR = Collections.emptyList();

    @ProtoField(label = Label.REPEATED, messageType = EventCategoryPair.class, tag = 1)
    public final List<EventCategoryPair> event_category_pair;

    private RespGetEventCategoryPairBySessionId(RespGetEventCategoryPairBySessionId.Builder builder) {
        this(builder.event_category_pair);
        setBuilder(builder);
    }

    public RespGetEventCategoryPairBySessionId(List<EventCategoryPair> event_category_pair) {
        this.event_category_pair = immutableCopyOf(event_category_pair);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RespGetEventCategoryPairBySessionId)) return false;
        // Only the list is compared, so any two instances holding equal lists are equal.
        return equals(event_category_pair, ((RespGetEventCategoryPairBySessionId) other).event_category_pair);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Because 0 also marks an empty cache, a list whose hash happens to be 0 is recomputed on
        // every call instead of being cached.
        return result != 0 ? result : (hashCode = event_category_pair != null ? event_category_pair.hashCode() : 1);
    }

    public static final class Builder extends Message.Builder<RespGetEventCategoryPairBySessionId> {

        public List<EventCategoryPair> event_category_pair;

        public Builder() {
        }

        public Builder(RespGetEventCategoryPairBySessionId message) {
            super(message);
            if (message == null) return;
            this.event_category_pair = copyOf(message.event_category_pair);
        }

        /**
         * The value kept is the one checkForNulls returns, not the argument itself, and the
         * builder returns itself so calls can be chained before build.
         */
        public RespGetEventCategoryPairBySessionId.Builder event_category_pair(List<EventCategoryPair> event_category_pair) {
            this.event_category_pair = checkForNulls(event_category_pair);
            return this;
        }

        @Override
        public RespGetEventCategoryPairBySessionId build() {
            return new RespGetEventCategoryPairBySessionId(this);
        }
    }
}
