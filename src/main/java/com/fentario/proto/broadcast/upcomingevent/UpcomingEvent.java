/*
 * Defines a protocol-buffer message on the Wire runtime that carries twenty optional fields about
 * a scheduled event, plus a nested Builder that assembles it. Callers fill the Builder through its
 * public fields or its chained setters, then call build. build hands the builder to a private
 * constructor, which forwards every value to the public twenty-argument constructor and then
 * registers the builder with the Message base class. Equality and hashing cover all twenty fields,
 * and the hash is cached in a field inherited from Message. No field is required, and nothing here
 * checks values or replaces nulls with defaults.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

/**
 * The class is final, so no subclass can add state that the equals and hashCode below would
 * ignore.
 */
public final class UpcomingEvent extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Nothing in this class reads these constants. The constructor stores nulls as given, so a
     * reader that wants 0 or false for an unset field has to substitute the default itself.
     */
    public static final Integer DEFAULT_CHANNEL_ID = 0;
    public static final Integer DEFAULT_HOST_ID = 0;
    public static final Long DEFAULT_EVENT_START_TIME = 0L;
    public static final Long DEFAULT_EVENT_END_TIME = 0L;
    public static final Boolean DEFAULT_IS_FOLLOWED_BY_USER = false;
    public static final Integer DEFAULT_REGISTER_COUNT = 0;
    public static final Boolean DEFAULT_IS_REGISTERED_BY_USER = false;
    public static final Integer DEFAULT_DISPLAY_MODE = 0;
    public static final Integer DEFAULT_WEIGHT = 0;

    /**
     * Every String default is the empty string; as with the numeric defaults, a null field is
     * never turned into one of these.
     */
    public static final String DEFAULT_EVENT_ID = "";
    public static final String DEFAULT_EVENT_THEME = "";
    public static final String DEFAULT_EVENT_LANGUAGE = "";
    public static final String DEFAULT_EVENT_LOCATION = "";
    public static final String DEFAULT_EVENT_DESCRIPTION = "";
    public static final String DEFAULT_EVENT_POSTER = "";
    public static final String DEFAULT_TAGS = "";
    public static final String DEFAULT_EVENT_SOURCE = "";
    public static final String DEFAULT_EVENT_REMARKS = "";
    public static final String DEFAULT_ACCESS_CODE = "";
    public static final String DEFAULT_PRICE_ID = "";

    /**
     * Each tag is the protobuf field number written on the wire, and type is its wire type. Tags
     * run from 1 to 20 without gaps, and changing a tag or a type would stop this class reading
     * data encoded under the old number.
     */
    @ProtoField(tag = 1, type = STRING)
    public final String event_id;
    @ProtoField(tag = 2, type = INT32)
    public final Integer channel_id;
    @ProtoField(tag = 3, type = INT32)
    public final Integer host_id;
    @ProtoField(tag = 4, type = STRING)
    public final String event_theme;
    /**
     * Start and end times are 64-bit integers, and nothing in this class checks that the end comes
     * after the start.
     */
    @ProtoField(tag = 5, type = INT64)
    public final Long event_start_time;
    @ProtoField(tag = 6, type = INT64)
    public final Long event_end_time;
    @ProtoField(tag = 7, type = STRING)
    public final String event_language;
    @ProtoField(tag = 8, type = STRING)
    public final String event_location;
    @ProtoField(tag = 9, type = STRING)
    public final String event_description;
    @ProtoField(tag = 10, type = STRING)
    public final String event_poster;
    /**
     * Boolean fields use the wrapper type, so each flag has three states: null (unset), true or
     * false.
     */
    @ProtoField(tag = 11, type = BOOL)
    public final Boolean is_followed_by_user;
    @ProtoField(tag = 12, type = STRING)
    public final String tags;
    @ProtoField(tag = 13, type = INT32)
    public final Integer register_count;
    @ProtoField(tag = 14, type = BOOL)
    public final Boolean is_registered_by_user;
    @ProtoField(tag = 15, type = STRING)
    public final String event_source;
    @ProtoField(tag = 16, type = STRING)
    public final String event_remarks;
    @ProtoField(tag = 17, type = STRING)
    public final String access_code;
    @ProtoField(tag = 18, type = INT32)
    public final Integer display_mode;
    @ProtoField(tag = 19, type = STRING)
    public final String price_id;
    @ProtoField(tag = 20, type = INT32)
    public final Integer weight;

    /**
     * Reached only from Builder.build. It copies the builder's current values, so later changes to
     * the builder do not alter this message.
     */
    private UpcomingEvent(Builder builder) {
        this(builder.event_id, builder.channel_id, builder.host_id, builder.event_theme, builder.event_start_time,
                builder.event_end_time, builder.event_language, builder.event_location, builder.event_description,
                builder.event_poster, builder.is_followed_by_user, builder.tags, builder.register_count,
                builder.is_registered_by_user, builder.event_source, builder.event_remarks, builder.access_code,
                builder.display_mode, builder.price_id, builder.weight);
        // Runs after the delegated constructor has assigned all twenty fields, passing the builder
        // on to the Message base class.
        setBuilder(builder);
    }

    /**
     * Takes the twenty values in tag order, 1 to 20. Many neighbouring parameters share a type
     * (event_location and event_description are both String, for example), so swapping two of them
     * still compiles and only shows up as wrong data.
     */
    public UpcomingEvent(String event_id, Integer channel_id, Integer host_id, String event_theme, Long event_start_time,
                          Long event_end_time, String event_language, String event_location, String event_description,
                          String event_poster, Boolean is_followed_by_user, String tags, Integer register_count,
                          Boolean is_registered_by_user, String event_source, String event_remarks, String access_code,
                          Integer display_mode, String price_id, Integer weight) {
        this.event_id = event_id;
        this.channel_id = channel_id;
        this.host_id = host_id;
        this.event_theme = event_theme;
        this.event_start_time = event_start_time;
        this.event_end_time = event_end_time;
        this.event_language = event_language;
        this.event_location = event_location;
        this.event_description = event_description;
        this.event_poster = event_poster;
        this.is_followed_by_user = is_followed_by_user;
        this.tags = tags;
        this.register_count = register_count;
        this.is_registered_by_user = is_registered_by_user;
        this.event_source = event_source;
        this.event_remarks = event_remarks;
        this.access_code = access_code;
        this.display_mode = display_mode;
        this.price_id = price_id;
        this.weight = weight;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity shortcut: a message always equals itself without comparing any fields.
        if (other == this) {
            return true;
        }
        // Because the class is final, this accepts only UpcomingEvent itself; a null argument also
        // fails the test and returns false.
        if (!(other instanceof UpcomingEvent)) {
            return false;
        }
        UpcomingEvent o = (UpcomingEvent) other;
        // Compares field by field in tag order using the two-argument equals helper inherited from
        // Message. The && chain stops at the first pair that differs.
        return equals(event_id, o.event_id) && equals(channel_id, o.channel_id) &&
                equals(host_id, o.host_id) && equals(event_theme, o.event_theme) &&
                equals(event_start_time, o.event_start_time) && equals(event_end_time, o.event_end_time) &&
                equals(event_language, o.event_language) && equals(event_location, o.event_location) &&
                equals(event_description, o.event_description) && equals(event_poster, o.event_poster) &&
                equals(is_followed_by_user, o.is_followed_by_user) && equals(tags, o.tags) &&
                equals(register_count, o.register_count) && equals(is_registered_by_user, o.is_registered_by_user) &&
                equals(event_source, o.event_source) && equals(event_remarks, o.event_remarks) &&
                equals(access_code, o.access_code) && equals(display_mode, o.display_mode) &&
                equals(price_id, o.price_id) && equals(weight, o.weight);
    }

    @Override
    public final int hashCode() {
        // this.hashCode is a field inherited from Message that caches the result, with 0 meaning
        // not yet computed.
        int hashCode = this.hashCode;
        // A hash that really is 0, for example when all twenty fields are null, looks the same as
        // the not-yet-computed state. In that case the value is recomputed on every call.
        if (hashCode == 0) {
            // Combines the fields in tag order, multiplying by 37 before each addition, and a null
            // field adds 0. For example, event_id "a" (hash 97) followed by channel_id 1 gives
            // 97*37+1 = 3590 after two steps. Each later field multiplies by 37 again, and int
            // overflow simply wraps.
            int result = (event_id != null ? event_id.hashCode() : 0);
            result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
            result = result * 37 + (host_id != null ? host_id.hashCode() : 0);
            result = result * 37 + (event_theme != null ? event_theme.hashCode() : 0);
            result = result * 37 + (event_start_time != null ? event_start_time.hashCode() : 0);
            result = result * 37 + (event_end_time != null ? event_end_time.hashCode() : 0);
            result = result * 37 + (event_language != null ? event_language.hashCode() : 0);
            result = result * 37 + (event_location != null ? event_location.hashCode() : 0);
            result = result * 37 + (event_description != null ? event_description.hashCode() : 0);
            result = result * 37 + (event_poster != null ? event_poster.hashCode() : 0);
            result = result * 37 + (is_followed_by_user != null ? is_followed_by_user.hashCode() : 0);
            result = result * 37 + (tags != null ? tags.hashCode() : 0);
            result = result * 37 + (register_count != null ? register_count.hashCode() : 0);
            result = result * 37 + (is_registered_by_user != null ? is_registered_by_user.hashCode() : 0);
            result = result * 37 + (event_source != null ? event_source.hashCode() : 0);
            result = result * 37 + (event_remarks != null ? event_remarks.hashCode() : 0);
            result = result * 37 + (access_code != null ? access_code.hashCode() : 0);
            result = result * 37 + (display_mode != null ? display_mode.hashCode() : 0);
            result = result * 37 + (price_id != null ? price_id.hashCode() : 0);
            result = result * 37 + (weight != null ? weight.hashCode() : 0);
            // Two threads may both compute the hash, but they store the same value because every
            // field it reads is final and holds an immutable wrapper or String.
            this.hashCode = result;
            return result;
        }
        return hashCode;
    }

    /**
     * Mutable counterpart used to assemble a message. Fields can be assigned directly or through
     * setters that return this so calls can be chained. build may be called repeatedly, and each
     * call creates a new message from the builder's state at that moment.
     */
    public static final class Builder extends Message.Builder<UpcomingEvent> {

        /**
         * The fields mirror the message fields one to one and start as null, so any field not set
         * before build stays null in the message.
         */
        public String event_id;
        public Integer channel_id;
        public Integer host_id;
        public String event_theme;
        public Long event_start_time;
        public Long event_end_time;
        public String event_language;
        public String event_location;
        public String event_description;
        public String event_poster;
        public Boolean is_followed_by_user;
        public String tags;
        public Integer register_count;
        public Boolean is_registered_by_user;
        public String event_source;
        public String event_remarks;
        public String access_code;
        public Integer display_mode;
        public String price_id;
        public Integer weight;

        /**
         * Creates an empty builder with all twenty fields null.
         */
        public Builder() {
        }

        /**
         * Copy constructor for deriving a changed message from an existing one. super(message)
         * lets the Message.Builder base take what it keeps from the message, and then each field
         * is copied by reference.
         */
        public Builder(UpcomingEvent message) {
            super(message);
            // A null message leaves all twenty fields null. The check has to follow super because
            // a constructor's super call must be its first statement.
            if (message == null) {
                return;
            }
            this.event_id = message.event_id;
            this.channel_id = message.channel_id;
            this.host_id = message.host_id;
            this.event_theme = message.event_theme;
            this.event_start_time = message.event_start_time;
            this.event_end_time = message.event_end_time;
            this.event_language = message.event_language;
            this.event_location = message.event_location;
            this.event_description = message.event_description;
            this.event_poster = message.event_poster;
            this.is_followed_by_user = message.is_followed_by_user;
            this.tags = message.tags;
            this.register_count = message.register_count;
            this.is_registered_by_user = message.is_registered_by_user;
            this.event_source = message.event_source;
            this.event_remarks = message.event_remarks;
            this.access_code = message.access_code;
            this.display_mode = message.display_mode;
            this.price_id = message.price_id;
            this.weight = message.weight;
        }

        /**
         * Each setter stores its argument as given, null included, and returns this; passing null
         * clears a value set earlier.
         */
        public final Builder event_id(String event_id) {
            this.event_id = event_id;
            return this;
        }

        public final Builder channel_id(Integer channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        public final Builder host_id(Integer host_id) {
            this.host_id = host_id;
            return this;
        }

        public final Builder event_theme(String event_theme) {
            this.event_theme = event_theme;
            return this;
        }

        public final Builder event_start_time(Long event_start_time) {
            this.event_start_time = event_start_time;
            return this;
        }

        public final Builder event_end_time(Long event_end_time) {
            this.event_end_time = event_end_time;
            return this;
        }

        public final Builder event_language(String event_language) {
            this.event_language = event_language;
            return this;
        }

        public final Builder event_location(String event_location) {
            this.event_location = event_location;
            return this;
        }

        public final Builder event_description(String event_description) {
            this.event_description = event_description;
            return this;
        }

        public final Builder event_poster(String event_poster) {
            this.event_poster = event_poster;
            return this;
        }

        /**
         * Passing null leaves the flag unset rather than false, which the message keeps as a
         * distinct state.
         */
        public final Builder is_followed_by_user(Boolean is_followed_by_user) {
            this.is_followed_by_user = is_followed_by_user;
            return this;
        }

        public final Builder tags(String tags) {
            this.tags = tags;
            return this;
        }

        /**
         * Any int is accepted, negatives included; nothing here limits the count.
         */
        public final Builder register_count(Integer register_count) {
            this.register_count = register_count;
            return this;
        }

        public final Builder is_registered_by_user(Boolean is_registered_by_user) {
            this.is_registered_by_user = is_registered_by_user;
            return this;
        }

        public final Builder event_source(String event_source) {
            this.event_source = event_source;
            return this;
        }

        public final Builder event_remarks(String event_remarks) {
            this.event_remarks = event_remarks;
            return this;
        }

        public final Builder access_code(String access_code) {
            this.access_code = access_code;
            return this;
        }

        public final Builder display_mode(Integer display_mode) {
            this.display_mode = display_mode;
            return this;
        }

        public final Builder price_id(String price_id) {
            this.price_id = price_id;
            return this;
        }

        public final Builder weight(Integer weight) {
            this.weight = weight;
            return this;
        }

        /**
         * Performs no validation and does not reset the builder, so the same builder can be
         * changed and built again to produce a variant message.
         */
        @Override
        public final UpcomingEvent build() {
            return new UpcomingEvent(this);
        }
    }
}
