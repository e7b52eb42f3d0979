/*
 * Holds six optional event attributes as an immutable Wire message: an event id, an access code, a
 * display mode, a like count, a description and a price id. Instances come from the public
 * constructor or from Builder, whose setters fill public fields that build() passes to the private
 * constructor. Equality and hashing cover all six fields, and two nulls count as equal.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class EventExtra extends Message {

    /**
     * The class never applies these defaults, so a field left unset stays null in the built
     * message and callers must fall back to them themselves.
     */
    public static final String DEFAULT_EVENT_ID = "";
    public static final String DEFAULT_ACCESS_CODE = "";
    public static final Integer DEFAULT_DISPLAY_MODE = 0;
    public static final Integer DEFAULT_LIKE_COUNT = 0;
    public static final String DEFAULT_DESCRIPTION = "";
    public static final String DEFAULT_PRICE_ID = "";
    private static final long serialVersionUID = 0;
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String event_id;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String access_code;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer display_mode;
    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer like_count;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String description;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String price_id;

    /**
     * Reached only from build(): it copies the builder's six fields through the public
     * constructor, then hands the builder to the Message base via setBuilder.
     */
    private EventExtra(EventExtra.Builder builder) {
        this(builder.event_id, builder.access_code, builder.display_mode, builder.like_count, builder.description, builder.price_id);
        this.setBuilder(builder);
    }

    /**
     * Stores the values as given, with no null or range checks, so null means absent and a
     * negative like_count is accepted.
     */
    public EventExtra(String event_id, String access_code, Integer display_mode, Integer like_count, String description, String price_id) {
        this.event_id = event_id;
        this.access_code = access_code;
        this.display_mode = display_mode;
        this.like_count = like_count;
        this.description = description;
        this.price_id = price_id;
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof EventExtra)) {
            return false;
        } else {
            EventExtra eventExtra = (EventExtra)object;
            // Compares field by field with the base class two-argument equals, which tolerates
            // nulls, and stops at the first mismatch.
            return this.equals(this.event_id, eventExtra.event_id) && this.equals(this.access_code, eventExtra.access_code) && this.equals(this.display_mode, eventExtra.display_mode) && this.equals(this.like_count, eventExtra.like_count) && this.equals(this.description, eventExtra.description) && this.equals(this.price_id, eventExtra.price_id);
        }
    }

    public final int hashCode() {
        // Zero in the cached field means not yet computed, so a message whose fields all hash to
        // zero, such as one with every field null, is rehashed on each call.
        if (this.hashCode != 0) {
            return this.hashCode;
        } else {
            // Folds the six fields in declaration order, multiplying by 37 before each addition
            // and using zero for null; int overflow just wraps.
            int result = this.event_id != null ? this.event_id.hashCode() : 0;
            result = result * 37 + (this.access_code != null ? this.access_code.hashCode() : 0);
            result = result * 37 + (this.display_mode != null ? this.display_mode.hashCode() : 0);
            result = result * 37 + (this.like_count != null ? this.like_count.hashCode() : 0);
            result = result * 37 + (this.description != null ? this.description.hashCode() : 0);
            result = result * 37 + (this.price_id != null ? this.price_id.hashCode() : 0);
            this.hashCode = result;
            return result;
        }
    }

    public static final class Builder extends Message.Builder<EventExtra> {

        public String event_id;
        public String access_code;
        public Integer display_mode;
        public Integer like_count;
        public String description;
        public String price_id;

        public Builder() {
        }

        /**
         * Starts from an existing message's values so one field can be changed and the message
         * rebuilt; a null argument leaves every field null.
         */
        public Builder(EventExtra eventExtra) {
            super(eventExtra);
            if (eventExtra != null) {
                this.event_id = eventExtra.event_id;
                this.access_code = eventExtra.access_code;
                this.display_mode = eventExtra.display_mode;
                this.like_count = eventExtra.like_count;
                this.description = eventExtra.description;
                this.price_id = eventExtra.price_id;
            }
        }

        public final EventExtra.Builder access_code(String access_code) {
            this.access_code = access_code;
            return this;
        }

        /**
         * Each call creates a new message without validation, so later setter calls do not alter
         * messages already built.
         */
        public final EventExtra build() {
            return new EventExtra(this);
        }

        public final EventExtra.Builder description(String description) {
            this.description = description;
            return this;
        }

        public final EventExtra.Builder display_mode(Integer display_mode) {
            this.display_mode = display_mode;
            return this;
        }

        public final EventExtra.Builder event_id(String event_id) {
            this.event_id = event_id;
            return this;
        }

        public final EventExtra.Builder like_count(Integer like_count) {
            this.like_count = like_count;
            return this;
        }

        public final EventExtra.Builder price_id(String price_id) {
            this.price_id = price_id;
            return this;
        }
    }
}
