/*
 * Immutable request message carrying a repeated list of string ids for upcoming events, encoded by
 * the Wire protobuf runtime. The Builder's ids setter passes the list through checkForNulls, and
 * build() hands the builder to the private constructor. The public constructor stores the result
 * of immutableCopyOf in the final field. equals and hashCode depend on that list alone.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqGetUpcomingEventListByIds extends Message {

    private static final long serialVersionUID = 0;

    public static final List<String> DEFAULT_IDS = Collections.emptyList();

    /**
     * REPEATED means each element is encoded as its own entry under tag 1.
     */
    @ProtoField(tag = 1, label = Label.REPEATED, type = Datatype.STRING)
    public final List<String> ids;

    private ReqGetUpcomingEventListByIds(Builder builder) {
        this(builder.ids);
        setBuilder(builder);
    }

    public ReqGetUpcomingEventListByIds(List<String> ids) {
        this.ids = immutableCopyOf(ids);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqGetUpcomingEventListByIds)) return false;
        return equals(ids, ((ReqGetUpcomingEventListByIds) other).ids);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A null list hashes to 1 rather than 0, so the cache still works; otherwise the list's
        // own element-based hash is used and stored unless it is zero.
        return (result != 0) ? result : (hashCode = ids != null ? ids.hashCode() : 1);
    }

    public static final class Builder extends Message.Builder<ReqGetUpcomingEventListByIds> {

        public List<String> ids;

        public Builder() {
        }

        public Builder(ReqGetUpcomingEventListByIds message) {
            super(message);
            if (message == null) return;
            // Takes the message's list through copyOf rather than sharing the field directly.
            this.ids = copyOf(message.ids);
        }

        public Builder ids(List<String> ids) {
            // The list passes through the base class's checkForNulls before the builder stores it.
            this.ids = checkForNulls(ids);
            return this;
        }

        @Override
        public ReqGetUpcomingEventListByIds build() {
            return new ReqGetUpcomingEventListByIds(this);
        }
    }
}
