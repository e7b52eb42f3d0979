/*
 * Immutable protobuf response message carrying a repeated list of EventCategoryPair entries as
 * field 1. The nested Builder gathers the list, either set through its setter or taken from an
 * existing message, and build turns it into a message. Equality and the lazily cached hash look
 * only at that list, so two messages with equal lists are interchangeable as map keys.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetEventCategoryPairByEventId extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<EventCategoryPair> DEFAULT_EVENT_CATEGORY_PAIR = Collections.emptyList();

    @ProtoField(label = Label.REPEATED, messageType = EventCategoryPair.class, tag = 1)
    public final List<EventCategoryPair> event_category_pair;

    /**
     * Java requires the this(...) call first, so the list field is already assigned before
     * setBuilder receives the builder.
     */
    private RespGetEventCategoryPairByEventId(RespGetEventCategoryPairByEventId.Builder builder) {
        this(builder.event_category_pair);
        setBuilder(builder);
    }

    public RespGetEventCategoryPairByEventId(List<EventCategoryPair> event_category_pair) {
        this.event_category_pair = immutableCopyOf(event_category_pair);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RespGetEventCategoryPairByEventId)) return false;
        return equals(event_category_pair, ((RespGetEventCategoryPairByEventId) other).event_category_pair);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        return result != 0 ? result : (hashCode = event_category_pair != null ? event_category_pair.hashCode() : 1);
    }

    public static final class Builder extends Message.Builder<RespGetEventCategoryPairByEventId> {

        public List<EventCategoryPair> event_category_pair;

        public Builder() {
        }

        /**
         * super(message) runs before the null check, so a null message still reaches the base
         * builder. The list is then left null, and a later build passes that null into the public
         * constructor.
         */
        public Builder(RespGetEventCategoryPairByEventId message) {
            super(message);
            if (message == null) return;
            this.event_category_pair = copyOf(message.event_category_pair);
        }

        public RespGetEventCategoryPairByEventId.Builder event_category_pair(List<EventCategoryPair> event_category_pair) {
            this.event_category_pair = checkForNulls(event_category_pair);
            return this;
        }

        @Override
        public RespGetEventCategoryPairByEventId build() {
            return new RespGetEventCategoryPairByEventId(this);
        }
    }
}
