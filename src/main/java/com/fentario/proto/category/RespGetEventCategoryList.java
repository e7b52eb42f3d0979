/*
 * Immutable protobuf response message with one repeated field, a list of EventCategoryInfo
 * entries. A caller can build it directly from a list or through the nested Builder, whose build
 * hands the builder to the private constructor, which delegates to the public one. Equality and
 * the cached hash depend only on that list.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetEventCategoryList extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<EventCategoryInfo> DEFAULT_EVENT_CATEGORY_INFO = Collections.emptyList();

    /**
     * Tag 1 is the field number used on the wire, so changing it breaks decoding with peers that
     * still expect the old number.
     */
    @ProtoField(label = Label.REPEATED, messageType = EventCategoryInfo.class, tag = 1)
    public final List<EventCategoryInfo> event_category_info;

    private RespGetEventCategoryList(RespGetEventCategoryList.Builder builder) {
        this(builder.event_category_info);
        setBuilder(builder);
    }

    public RespGetEventCategoryList(List<EventCategoryInfo> event_category_info) {
        this.event_category_info = immutableCopyOf(event_category_info);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RespGetEventCategoryList)) return false;
        return equals(event_category_info, ((RespGetEventCategoryList) other).event_category_info);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is computed on first call and kept in the inherited hashCode field, where 0
        // means not yet computed. A null list hashes to 1, and an empty list also gives 1 under
        // the List hash contract.
        return result != 0 ? result : (hashCode = event_category_info != null ? event_category_info.hashCode() : 1);
    }

    public static final class Builder extends Message.Builder<RespGetEventCategoryList> {

        public List<EventCategoryInfo> event_category_info;

        public Builder() {
        }

        public Builder(RespGetEventCategoryList message) {
            super(message);
            if (message == null) return;
            this.event_category_info = copyOf(message.event_category_info);
        }

        public RespGetEventCategoryList.Builder event_category_info(List<EventCategoryInfo> event_category_info) {
            this.event_category_info = checkForNulls(event_category_info);
            return this;
        }

        @Override
        public RespGetEventCategoryList build() {
            return new RespGetEventCategoryList(this);
        }
    }
}
