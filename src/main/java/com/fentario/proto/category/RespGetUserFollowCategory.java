/*
 * Immutable protobuf response message listing EventCategoryInfo entries in the repeated field
 * event_category_infos, tag 1. Callers fill the nested Builder or pass a list to the public
 * constructor. The private constructor links the two paths by delegating to the public one and
 * then registering the builder. Equality and the cached hash rest on the list alone.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetUserFollowCategory extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * A shared, unmodifiable empty list from Collections.emptyList, so adding to it throws.
     */
    public static final List<EventCategoryInfo> DEFAULT_EVENT_CATEGORY_INFOS = Collections.emptyList();

    @ProtoField(label = Label.REPEATED, messageType = EventCategoryInfo.class, tag = 1)
    public final List<EventCategoryInfo> event_category_infos;

    private RespGetUserFollowCategory(RespGetUserFollowCategory.Builder builder) {
        this(builder.event_category_infos);
        setBuilder(builder);
    }

    public RespGetUserFollowCategory(List<EventCategoryInfo> event_category_infos) {
        this.event_category_infos = immutableCopyOf(event_category_infos);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RespGetUserFollowCategory)) return false;
        // The cast is safe because the instanceof check above has already returned false for other
        // types and for null.
        return equals(event_category_infos, ((RespGetUserFollowCategory) other).event_category_infos);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        return result != 0 ? result : (hashCode = event_category_infos != null ? event_category_infos.hashCode() : 1);
    }

    public static final class Builder extends Message.Builder<RespGetUserFollowCategory> {

        public List<EventCategoryInfo> event_category_infos;

        public Builder() {
        }

        public Builder(RespGetUserFollowCategory message) {
            super(message);
            if (message == null) return;
            this.event_category_infos = copyOf(message.event_category_infos);
        }

        /**
         * The stored value is whatever checkForNulls returns. The builder returns itself so build
         * can follow in the same expression.
         */
        public RespGetUserFollowCategory.Builder event_category_infos(List<EventCategoryInfo> event_category_infos) {
            this.event_category_infos = checkForNulls(event_category_infos);
            return this;
        }

        @Override
        public RespGetUserFollowCategory build() {
            return new RespGetUserFollowCategory(this);
        }
    }
}
