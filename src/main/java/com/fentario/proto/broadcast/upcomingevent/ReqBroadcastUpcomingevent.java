/*
 * Wraps fourteen upcoming-event sub-requests in one Wire message, with one optional nested message
 * field per operation, tagged 1 through 14. The tags follow the values in CMD: tag 9 holds the
 * register request just as CMD_REGISTER is 9, so a reader can pick the populated field that
 * matches a command. Callers set the wanted sub-request on Builder, and build() passes all
 * fourteen references to the constructor. Nothing here checks how many fields are set, so zero,
 * one or several are all accepted.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqBroadcastUpcomingevent extends Message {

    private static final long serialVersionUID = 0;
    /**
     * These annotations give only a tag and no scalar type; each field's Java type names its
     * nested message, and a field is null when its operation is absent.
     */
    @ProtoField(tag = 1)
    public final ReqGetUpcomingEvent req_get_upcoming_event;
    @ProtoField(tag = 2)
    public final ReqUpdateUpcomingEvent req_update_upcoming_event;
    @ProtoField(tag = 3)
    public final ReqCreateUpcomingEvent req_create_upcoming_event;
    @ProtoField(tag = 4)
    public final ReqDeleteUpcomingEvent req_delete_upcoming_event;
    @ProtoField(tag = 5)
    public final ReqGetUpcomingEventById req_get_upcoming_event_by_id;
    @ProtoField(tag = 6)
    public final ReqUpdateTagForEvent req_update_tag_for_event;
    @ProtoField(tag = 7)
    public final ReqGetEventTagList req_get_event_tag_list;
    @ProtoField(tag = 8)
    public final ReqGetEventByTag req_get_event_by_tag;
    @ProtoField(tag = 9)
    public final ReqRegister req_register;
    @ProtoField(tag = 10)
    public final ReqUnregister req_unregister;
    /**
     * Tag 11 matches CMD_ADMIN_PUSH_EVENT; the nested ReqAdminPushEvent carries only an event id.
     */
    @ProtoField(tag = 11)
    public final ReqAdminPushEvent req_admin_push_event;
    @ProtoField(tag = 12)
    public final ReqSearchEvent req_search_event;
    /**
     * Tags 13 and 14 are the highest in use and match the highest CMD values. Tags must stay
     * unique within the message, and renumbering an existing one would stop already encoded
     * messages from decoding into the right field.
     */
    @ProtoField(tag = 13)
    public final ReqUseEventTicket req_use_event_ticket;
    @ProtoField(tag = 14)
    public final ReqValidateEventTicket req_validate_event_ticket;

    /**
     * Reached only from build(): it forwards the builder's fourteen references in tag order, then
     * hands the builder to the Message base.
     */
    private ReqBroadcastUpcomingevent(ReqBroadcastUpcomingevent.Builder builder) {
        this(builder.req_get_upcoming_event, builder.req_update_upcoming_event, builder.req_create_upcoming_event, builder.req_delete_upcoming_event, builder.req_get_upcoming_event_by_id, builder.req_update_tag_for_event, builder.req_get_event_tag_list, builder.req_get_event_by_tag, builder.req_register, builder.req_unregister, builder.req_admin_push_event, builder.req_search_event, builder.req_use_event_ticket, builder.req_validate_event_ticket);
        this.setBuilder(builder);
    }

    /**
     * Parameters run in tag order. Every parameter has a distinct message type, so a misplaced
     * argument fails to compile instead of landing in the wrong field.
     */
    public ReqBroadcastUpcomingevent(ReqGetUpcomingEvent req_get_upcoming_event, ReqUpdateUpcomingEvent req_update_upcoming_event, ReqCreateUpcomingEvent req_create_upcoming_event, ReqDeleteUpcomingEvent req_delete_upcoming_event, ReqGetUpcomingEventById req_get_upcoming_event_by_id, ReqUpdateTagForEvent req_update_tag_for_event, ReqGetEventTagList req_get_event_tag_list, ReqGetEventByTag req_get_event_by_tag, ReqRegister req_register, ReqUnregister req_unregister, ReqAdminPushEvent req_admin_push_event, ReqSearchEvent req_search_event, ReqUseEventTicket req_use_event_ticket, ReqValidateEventTicket req_validate_event_ticket) {
        this.req_get_upcoming_event = req_get_upcoming_event;
        this.req_update_upcoming_event = req_update_upcoming_event;
        this.req_create_upcoming_event = req_create_upcoming_event;
        this.req_delete_upcoming_event = req_delete_upcoming_event;
        this.req_get_upcoming_event_by_id = req_get_upcoming_event_by_id;
        this.req_update_tag_for_event = req_update_tag_for_event;
        this.req_get_event_tag_list = req_get_event_tag_list;
        this.req_get_event_by_tag = req_get_event_by_tag;
        this.req_register = req_register;
        this.req_unregister = req_unregister;
        this.req_admin_push_event = req_admin_push_event;
        this.req_search_event = req_search_event;
        this.req_use_event_ticket = req_use_event_ticket;
        this.req_validate_event_ticket = req_validate_event_ticket;
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof ReqBroadcastUpcomingevent)) {
            return false;
        } else {
            ReqBroadcastUpcomingevent reqBroadcastUpcomingevent = (ReqBroadcastUpcomingevent)object;
            // Compares all fourteen sub-requests in tag order with the base class null-aware
            // equals. Nested messages compare through their own equals, so two wrappers holding
            // equal but separate sub-requests are equal.
            return this.equals(this.req_get_upcoming_event, reqBroadcastUpcomingevent.req_get_upcoming_event) && this.equals(this.req_update_upcoming_event, reqBroadcastUpcomingevent.req_update_upcoming_event) && this.equals(this.req_create_upcoming_event, reqBroadcastUpcomingevent.req_create_upcoming_event) && this.equals(this.req_delete_upcoming_event, reqBroadcastUpcomingevent.req_delete_upcoming_event) && this.equals(this.req_get_upcoming_event_by_id, reqBroadcastUpcomingevent.req_get_upcoming_event_by_id) && this.equals(this.req_update_tag_for_event, reqBroadcastUpcomingevent.req_update_tag_for_event) && this.equals(this.req_get_event_tag_list, reqBroadcastUpcomingevent.req_get_event_tag_list) && this.equals(this.req_get_event_by_tag, reqBroadcastUpcomingevent.req_get_event_by_tag) && this.equals(this.req_register, reqBroadcastUpcomingevent.req_register) && this.equals(this.req_unregister, reqBroadcastUpcomingevent.req_unregister) && this.equals(this.req_admin_push_event, reqBroadcastUpcomingevent.req_admin_push_event) && this.equals(this.req_search_event, reqBroadcastUpcomingevent.req_search_event) && this.equals(this.req_use_event_ticket, reqBroadcastUpcomingevent.req_use_event_ticket) && this.equals(this.req_validate_event_ticket, reqBroadcastUpcomingevent.req_validate_event_ticket);
        }
    }

    public final int hashCode() {
        // Zero marks the cache as empty, so a wrapper with no sub-request set hashes to zero and
        // is recomputed on each call.
        if (this.hashCode != 0) {
            return this.hashCode;
        } else {
            // Example: with only req_register set and its hash h, the eight earlier terms add 0,
            // tag 9 makes the result h, and the five later fields each multiply by 37, giving h *
            // 37^5 = h * 69343957 in wrapping int arithmetic.
            int result = this.req_get_upcoming_event != null ? this.req_get_upcoming_event.hashCode() : 0;
            result = result * 37 + (this.req_update_upcoming_event != null ? this.req_update_upcoming_event.hashCode() : 0);
            result = result * 37 + (this.req_create_upcoming_event != null ? this.req_create_upcoming_event.hashCode() : 0);
            result = result * 37 + (this.req_delete_upcoming_event != null ? this.req_delete_upcoming_event.hashCode() : 0);
            result = result * 37 + (this.req_get_upcoming_event_by_id != null ? this.req_get_upcoming_event_by_id.hashCode() : 0);
            result = result * 37 + (this.req_update_tag_for_event != null ? this.req_update_tag_for_event.hashCode() : 0);
            result = result * 37 + (this.req_get_event_tag_list != null ? this.req_get_event_tag_list.hashCode() : 0);
            result = result * 37 + (this.req_get_event_by_tag != null ? this.req_get_event_by_tag.hashCode() : 0);
            result = result * 37 + (this.req_register != null ? this.req_register.hashCode() : 0);
            result = result * 37 + (this.req_unregister != null ? this.req_unregister.hashCode() : 0);
            result = result * 37 + (this.req_admin_push_event != null ? this.req_admin_push_event.hashCode() : 0);
            result = result * 37 + (this.req_search_event != null ? this.req_search_event.hashCode() : 0);
            result = result * 37 + (this.req_use_event_ticket != null ? this.req_use_event_ticket.hashCode() : 0);
            result = result * 37 + (this.req_validate_event_ticket != null ? this.req_validate_event_ticket.hashCode() : 0);
            // Caches the result so later calls return it directly; the wrapper's own fields are
            // final, so they cannot change after hashing.
            this.hashCode = result;
            return result;
        }
    }

    /**
     * Fields can be assigned directly or through the chainable setters below, which are listed
     * alphabetically rather than by tag; build() copies whatever is set, without checks.
     */
    public static final class Builder extends Message.Builder<ReqBroadcastUpcomingevent> {

        public ReqGetUpcomingEvent req_get_upcoming_event;
        public ReqUpdateUpcomingEvent req_update_upcoming_event;
        public ReqCreateUpcomingEvent req_create_upcoming_event;
        public ReqDeleteUpcomingEvent req_delete_upcoming_event;
        public ReqGetUpcomingEventById req_get_upcoming_event_by_id;
        public ReqUpdateTagForEvent req_update_tag_for_event;
        public ReqGetEventTagList req_get_event_tag_list;
        public ReqGetEventByTag req_get_event_by_tag;
        public ReqRegister req_register;
        public ReqUnregister req_unregister;
        public ReqAdminPushEvent req_admin_push_event;
        public ReqSearchEvent req_search_event;
        public ReqUseEventTicket req_use_event_ticket;
        public ReqValidateEventTicket req_validate_event_ticket;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing wrapper by copying its fourteen references, so nested
         * messages are shared rather than duplicated; a null argument leaves every field null.
         */
        public Builder(ReqBroadcastUpcomingevent reqBroadcastUpcomingevent) {
            super(reqBroadcastUpcomingevent);
            if (reqBroadcastUpcomingevent != null) {
                this.req_get_upcoming_event = reqBroadcastUpcomingevent.req_get_upcoming_event;
                this.req_update_upcoming_event = reqBroadcastUpcomingevent.req_update_upcoming_event;
                this.req_create_upcoming_event = reqBroadcastUpcomingevent.req_create_upcoming_event;
                this.req_delete_upcoming_event = reqBroadcastUpcomingevent.req_delete_upcoming_event;
                this.req_get_upcoming_event_by_id = reqBroadcastUpcomingevent.req_get_upcoming_event_by_id;
                this.req_update_tag_for_event = reqBroadcastUpcomingevent.req_update_tag_for_event;
                this.req_get_event_tag_list = reqBroadcastUpcomingevent.req_get_event_tag_list;
                this.req_get_event_by_tag = reqBroadcastUpcomingevent.req_get_event_by_tag;
                this.req_register = reqBroadcastUpcomingevent.req_register;
                this.req_unregister = reqBroadcastUpcomingevent.req_unregister;
                this.req_admin_push_event = reqBroadcastUpcomingevent.req_admin_push_event;
                this.req_search_event = reqBroadcastUpcomingevent.req_search_event;
                this.req_use_event_ticket = reqBroadcastUpcomingevent.req_use_event_ticket;
                this.req_validate_event_ticket = reqBroadcastUpcomingevent.req_validate_event_ticket;
            }
        }

        /**
         * Each call returns a new wrapper holding the builder's current references; later setter
         * calls do not change wrappers already built.
         */
        public final ReqBroadcastUpcomingevent build() {
            return new ReqBroadcastUpcomingevent(this);
        }

        /**
         * Setters only store the value and return this. None of them clears the other fields, so
         * setting a second sub-request keeps the first as well.
         */
        public final ReqBroadcastUpcomingevent.Builder req_admin_push_event(ReqAdminPushEvent reqAdminPushEvent) {
            this.req_admin_push_event = reqAdminPushEvent;
            return this;
        }

        public final ReqBroadcastUpcomingevent.Builder req_create_upcoming_event(ReqCreateUpcomingEvent reqCreateUpcomingEvent) {
            this.req_create_upcoming_event = reqCreateUpcomingEvent;
            return this;
        }

        public final ReqBroadcastUpcomingevent.Builder req_delete_upcoming_event(ReqDeleteUpcomingEvent reqDeleteUpcomingEvent) {
            this.req_delete_upcoming_event = reqDeleteUpcomingEvent;
            return this;
        }

        public final ReqBroadcastUpcomingevent.Builder req_get_event_by_tag(ReqGetEventByTag reqGetEventByTag) {
            this.req_get_event_by_tag = reqGetEventByTag;
            return this;
        }

        public final ReqBroadcastUpcomingevent.Builder req_get_event_tag_list(ReqGetEventTagList reqGetEventTagList) {
            this.req_get_event_tag_list = reqGetEventTagList;
            return this;
        }

        /**
         * To reuse a builder for a different operation, set the previous sub-request back to null
         * first, or the built wrapper carries both.
         */
        public final ReqBroadcastUpcomingevent.Builder req_get_upcoming_event(ReqGetUpcomingEvent reqGetUpcomingEvent) {
            this.req_get_upcoming_event = reqGetUpcomingEvent;
            return this;
        }

        public final ReqBroadcastUpcomingevent.Builder req_get_upcoming_event_by_id(ReqGetUpcomingEventById reqGetUpcomingEventById) {
            this.req_get_upcoming_event_by_id = reqGetUpcomingEventById;
            return this;
        }

        /**
         * Example: new Builder().req_register(r).build() yields a wrapper whose only non-null
         * field is tag 9, matching CMD_REGISTER.
         */
        public final ReqBroadcastUpcomingevent.Builder req_register(ReqRegister reqRegister) {
            this.req_register = reqRegister;
            return this;
        }

        public final ReqBroadcastUpcomingevent.Builder req_search_event(ReqSearchEvent reqSearchEvent) {
            this.req_search_event = reqSearchEvent;
            return this;
        }

        public final ReqBroadcastUpcomingevent.Builder req_unregister(ReqUnregister reqUnregister) {
            this.req_unregister = reqUnregister;
            return this;
        }

        public final ReqBroadcastUpcomingevent.Builder req_update_tag_for_event(ReqUpdateTagForEvent reqUpdateTagForEvent) {
            this.req_update_tag_for_event = reqUpdateTagForEvent;
            return this;
        }

        public final ReqBroadcastUpcomingevent.Builder req_update_upcoming_event(ReqUpdateUpcomingEvent reqUpdateUpcomingEvent) {
            this.req_update_upcoming_event = reqUpdateUpcomingEvent;
            return this;
        }

        public final ReqBroadcastUpcomingevent.Builder req_use_event_ticket(ReqUseEventTicket reqUseEventTicket) {
            this.req_use_event_ticket = reqUseEventTicket;
            return this;
        }

        /**
         * Sets tag 14, the same number as CMD_VALIDATE_EVENT_TICKET and the highest in both
         * schemes.
         */
        public final ReqBroadcastUpcomingevent.Builder req_validate_event_ticket(ReqValidateEventTicket reqValidateEventTicket) {
            this.req_validate_event_ticket = reqValidateEventTicket;
            return this;
        }
    }
}
