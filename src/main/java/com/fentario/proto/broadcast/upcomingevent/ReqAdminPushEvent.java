/*
 * Wire request message with one optional field, the id of the event to push; the builder sets that
 * field and build() turns it into an immutable message.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdminPushEvent extends Message {

    public static final String DEFAULT_EVENT_ID = "";
    private static final long serialVersionUID = 0;
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String event_id;

    private ReqAdminPushEvent(ReqAdminPushEvent.Builder builder) {
        this(builder.event_id);
        this.setBuilder(builder);
    }

    public ReqAdminPushEvent(String event_id) {
        this.event_id = event_id;
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Equal only to another ReqAdminPushEvent whose event_id matches, with two null ids
        // counting as equal.
        return object instanceof ReqAdminPushEvent ? this.equals(this.event_id, ((ReqAdminPushEvent) object).event_id) : false;
    }

    public final int hashCode() {
        // A zero cached value means not computed yet; with a null event_id the hash stays zero and
        // is recomputed on every call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int hashCode = this.event_id != null ? this.event_id.hashCode() : 0;
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends Message.Builder<ReqAdminPushEvent> {

        public String event_id;

        public Builder() {
        }

        /**
         * Copies event_id from an existing message, or leaves it null when given null.
         */
        public Builder(ReqAdminPushEvent reqAdminPushEvent) {
            super(reqAdminPushEvent);
            if (reqAdminPushEvent != null) {
                this.event_id = reqAdminPushEvent.event_id;
            }
        }

        public final ReqAdminPushEvent build() {
            return new ReqAdminPushEvent(this);
        }

        public final ReqAdminPushEvent.Builder event_id(String event_id) {
            this.event_id = event_id;
            return this;
        }
    }
}
