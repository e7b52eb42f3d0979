/*
 * Holds one event record as an immutable protocol-buffer message on the Wire Message base, with 25
 * tagged fields: strings, 32- and 64-bit integers and five nested messages. Values are gathered in
 * the mutable nested Builder, either from scratch or copied from an existing EventInfo. build()
 * hands that Builder to a private constructor, which forwards every field to the public all-fields
 * constructor and then registers the builder with the base class. equals and hashCode cover the
 * same 25 fields, and hashCode caches its result in the hashCode field inherited from Message.
 */
package com.fentario.proto.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class EventInfo extends Message
{

    /**
     * Java serialization checks this value when reading an instance back, so changing it makes
     * instances serialized under the old value fail to load.
     */
    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants give the value each field stands for when unset; nothing in this
     * class puts them into null fields, so an unset field stays null and readers must fall back to
     * the matching constant themselves.
     */
    public static final String DEFAULT_EVENT_ID = "";

    public static final String DEFAULT_EVENT_TITLE = "";

    /**
     * Numeric defaults are boxed to match the boxed field types, whose null marks a field that was
     * never set.
     */
    public static final Integer DEFAULT_EVENT_STATUS = 0;

    public static final Long DEFAULT_EVENT_START_TIME = 0L;

    public static final Long DEFAULT_EVENT_END_TIME = 0L;

    public static final String DEFAULT_EVENT_LANGUAGE = "";

    public static final String DEFAULT_EVENT_LOCATION = "";

    public static final String DEFAULT_EVENT_DESCRIPTION = "";

    public static final String DEFAULT_OPERATION_DESCRIPTION = "";

    public static final String DEFAULT_EVENT_POSTER1 = "";

    public static final String DEFAULT_EVENT_POSTER2 = "";

    public static final String DEFAULT_EVENT_POSTER_HD = "";

    public static final Integer DEFAULT_LIKE_COUNT = 0;

    public static final String DEFAULT_TAGS = "";

    public static final String DEFAULT_REMARK = "";

    public static final String DEFAULT_VIDEO_SESSION_ID = "";

    public static final Integer DEFAULT_WEIGHT = 0;

    public static final String DEFAULT_ACCESS_CODE = "";

    public static final Integer DEFAULT_DISPLAY_MODE = 0;

    /**
     * Each tag is the protobuf field number written on the wire; changing or reusing one breaks
     * reading data encoded under the old number, and each Datatype must match the proto scalar
     * type (INT32 for Integer, INT64 for Long).
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String event_id;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String event_title;

    /**
     * event_status and display_mode are plain INT32 codes; this class gives their values no
     * meaning and accepts any Integer, including negatives and null.
     */
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer event_status;

    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public final Long event_start_time;

    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long event_end_time;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String event_language;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String event_location;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String event_description;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String operation_description;

    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String event_poster1;

    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public final String event_poster2;

    @ProtoField(tag = 12, type = Message.Datatype.STRING)
    public final String event_poster_hd;

    @ProtoField(tag = 13, type = Message.Datatype.INT32)
    public final Integer like_count;

    @ProtoField(tag = 14, type = Message.Datatype.STRING)
    public final String tags;

    @ProtoField(tag = 15, type = Message.Datatype.STRING)
    public final String remark;

    /**
     * Annotations that give only a tag mark nested message fields rather than scalars; the message
     * object is held by reference.
     */
    @ProtoField(tag = 16)
    public final CategoryInfoMini category_info_mini;

    @ProtoField(tag = 17)
    public final Channel channel;

    @ProtoField(tag = 18, type = Message.Datatype.STRING)
    public final String video_session_id;

    /**
     * upcoming_info, live_stream_info and replay_stream_info are independent fields; nothing here
     * requires that exactly one, or any, of them is set.
     */
    @ProtoField(tag = 19)
    public final UpcomingInfo upcoming_info;

    @ProtoField(tag = 20)
    public final LiveInfo live_stream_info;

    @ProtoField(tag = 21)
    public final ReplayInfo replay_stream_info;

    /**
     * No range is enforced on weight; any Integer or null is stored as given.
     */
    @ProtoField(tag = 22, type = Message.Datatype.INT32)
    public final Integer weight;

    @ProtoField(tag = 23, type = Message.Datatype.STRING)
    public final String access_code;

    @ProtoField(tag = 24, type = Message.Datatype.INT32)
    public final Integer display_mode;

    @ProtoField(tag = 25)
    public final PaymentInfo payment_info;

    /**
     * Called only from Builder.build(). Java requires the this(...) call to come first, so
     * setBuilder runs only after every final field is assigned. The arguments follow the public
     * constructor's parameter order, so a field added to one list must be added at the same
     * position in the other.
     */
    private EventInfo(Builder builder) {
        this(builder.event_id, builder.event_title, builder.event_status, builder.event_start_time,
                builder.event_end_time, builder.event_language, builder.event_location, builder.event_description,
                builder.operation_description, builder.event_poster1, builder.event_poster2, builder.event_poster_hd,
                builder.like_count, builder.tags, builder.remark, builder.category_info_mini, builder.channel,
                builder.video_session_id, builder.upcoming_info, builder.live_stream_info, builder.replay_stream_info,
                builder.weight, builder.access_code, builder.display_mode, builder.payment_info);
        setBuilder(builder);
    }

    /**
     * Stores each argument as given: null stays null, no DEFAULT_ value is substituted, and nested
     * messages are kept by reference, not copied.
     */
    public EventInfo(String event_id, String event_title, Integer event_status, Long event_start_time,
                     Long event_end_time, String event_language, String event_location,
                     String event_description, String operation_description, String event_poster1,
                     String event_poster2, String event_poster_hd, Integer like_count, String tags,
                     String remark, CategoryInfoMini category_info_mini, Channel channel,
                     String video_session_id, UpcomingInfo upcoming_info, LiveInfo live_stream_info,
                     ReplayInfo replay_stream_info, Integer weight, String access_code,
                     Integer display_mode, PaymentInfo payment_info) {
        this.event_id = event_id;
        this.event_title = event_title;
        this.event_status = event_status;
        this.event_start_time = event_start_time;
        this.event_end_time = event_end_time;
        this.event_language = event_language;
        this.event_location = event_location;
        this.event_description = event_description;
        this.operation_description = operation_description;
        this.event_poster1 = event_poster1;
        this.event_poster2 = event_poster2;
        this.event_poster_hd = event_poster_hd;
        this.like_count = like_count;
        this.tags = tags;
        this.remark = remark;
        this.category_info_mini = category_info_mini;
        this.channel = channel;
        this.video_session_id = video_session_id;
        this.upcoming_info = upcoming_info;
        this.live_stream_info = live_stream_info;
        this.replay_stream_info = replay_stream_info;
        this.weight = weight;
        this.access_code = access_code;
        this.display_mode = display_mode;
        this.payment_info = payment_info;
    }

    /**
     * Compares only the 25 declared fields, each through the two-argument equals helper inherited
     * from Message; the && chain stops at the first field that differs.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        // instanceof also rejects null, and since EventInfo is final no subclass instance can make
        // the comparison asymmetric.
        if (!(obj instanceof EventInfo))
            return false;
        EventInfo o = (EventInfo) obj;
        // Every field added to the class must be added here and in hashCode, or two messages
        // differing only in that field would compare equal.
        return equals(event_id, o.event_id)
                && equals(event_title, o.event_title)
                && equals(event_status, o.event_status)
                && equals(event_start_time, o.event_start_time)
                && equals(event_end_time, o.event_end_time)
                && equals(event_language, o.event_language)
                && equals(event_location, o.event_location)
                && equals(event_description, o.event_description)
                && equals(operation_description, o.operation_description)
                && equals(event_poster1, o.event_poster1)
                && equals(event_poster2, o.event_poster2)
                && equals(event_poster_hd, o.event_poster_hd)
                && equals(like_count, o.like_count)
                && equals(tags, o.tags)
                && equals(remark, o.remark)
                && equals(category_info_mini, o.category_info_mini)
                && equals(channel, o.channel)
                && equals(video_session_id, o.video_session_id)
                && equals(upcoming_info, o.upcoming_info)
                && equals(live_stream_info, o.live_stream_info)
                && equals(replay_stream_info, o.replay_stream_info)
                && equals(weight, o.weight)
                && equals(access_code, o.access_code)
                && equals(display_mode, o.display_mode)
                && equals(payment_info, o.payment_info);
    }

    /**
     * Folds the 25 field hashes as result * 37 + h, taking 0 for a null field, and stores the
     * total in the inherited hashCode field so later calls return at once. Example: event_id "a"
     * (hash 97) and event_title null give 97, then 97 * 37 + 0 = 3589, and each later field
     * multiplies by 37 again, with int overflow wrapping. A result of 0 looks like "not yet
     * computed", so an all-null message is rehashed on every call.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = event_id != null ? event_id.hashCode() : 0;
            result = result * 37 + (event_title != null ? event_title.hashCode() : 0);
            result = result * 37 + (event_status != null ? event_status.hashCode() : 0);
            result = result * 37 + (event_start_time != null ? event_start_time.hashCode() : 0);
            result = result * 37 + (event_end_time != null ? event_end_time.hashCode() : 0);
            result = result * 37 + (event_language != null ? event_language.hashCode() : 0);
            result = result * 37 + (event_location != null ? event_location.hashCode() : 0);
            result = result * 37 + (event_description != null ? event_description.hashCode() : 0);
            result = result * 37 + (operation_description != null ? operation_description.hashCode() : 0);
            result = result * 37 + (event_poster1 != null ? event_poster1.hashCode() : 0);
            result = result * 37 + (event_poster2 != null ? event_poster2.hashCode() : 0);
            result = result * 37 + (event_poster_hd != null ? event_poster_hd.hashCode() : 0);
            result = result * 37 + (like_count != null ? like_count.hashCode() : 0);
            result = result * 37 + (tags != null ? tags.hashCode() : 0);
            result = result * 37 + (remark != null ? remark.hashCode() : 0);
            result = result * 37 + (category_info_mini != null ? category_info_mini.hashCode() : 0);
            result = result * 37 + (channel != null ? channel.hashCode() : 0);
            result = result * 37 + (video_session_id != null ? video_session_id.hashCode() : 0);
            result = result * 37 + (upcoming_info != null ? upcoming_info.hashCode() : 0);
            result = result * 37 + (live_stream_info != null ? live_stream_info.hashCode() : 0);
            result = result * 37 + (replay_stream_info != null ? replay_stream_info.hashCode() : 0);
            result = result * 37 + (weight != null ? weight.hashCode() : 0);
            result = result * 37 + (access_code != null ? access_code.hashCode() : 0);
            result = result * 37 + (display_mode != null ? display_mode.hashCode() : 0);
            result = result * 37 + (payment_info != null ? payment_info.hashCode() : 0);
            // Concurrent first calls may each compute and write the value; they write the same
            // number as long as the field objects' own hashes do not change.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable, unsynchronized collector for EventInfo values; fields can be set directly or
     * through the chained setters, and build() may be called more than once, each call producing a
     * new EventInfo from the current values.
     */
    public static final class Builder extends Message.Builder<EventInfo> {

        /**
         * Fields mirror the message one-to-one and start as null, meaning unset.
         */
        public String event_id;

        public String event_title;

        public Integer event_status;

        public Long event_start_time;

        public Long event_end_time;

        public String event_language;

        public String event_location;

        public String event_description;

        public String operation_description;

        public String event_poster1;

        public String event_poster2;

        public String event_poster_hd;

        public Integer like_count;

        public String tags;

        public String remark;

        public CategoryInfoMini category_info_mini;

        public Channel channel;

        public String video_session_id;

        public UpcomingInfo upcoming_info;

        public LiveInfo live_stream_info;

        public ReplayInfo replay_stream_info;

        public Integer weight;

        public String access_code;

        public Integer display_mode;

        public PaymentInfo payment_info;

        /**
         * Leaves every field null, so build() with no setter calls yields a message whose fields
         * are all null, not the DEFAULT_ values.
         */
        public Builder() {
        }

        /**
         * Copies every field of message by reference, nested messages included, so the new builder
         * starts out building a message equal to it. super(message) receives the argument even
         * when it is null, after which the early return leaves all fields null.
         */
        public Builder(EventInfo message) {
            super(message);
            if (message == null)
                return;
            this.event_id = message.event_id;
            this.event_title = message.event_title;
            this.event_status = message.event_status;
            this.event_start_time = message.event_start_time;
            this.event_end_time = message.event_end_time;
            this.event_language = message.event_language;
            this.event_location = message.event_location;
            this.event_description = message.event_description;
            this.operation_description = message.operation_description;
            this.event_poster1 = message.event_poster1;
            this.event_poster2 = message.event_poster2;
            this.event_poster_hd = message.event_poster_hd;
            this.like_count = message.like_count;
            this.tags = message.tags;
            this.remark = message.remark;
            this.category_info_mini = message.category_info_mini;
            this.channel = message.channel;
            this.video_session_id = message.video_session_id;
            this.upcoming_info = message.upcoming_info;
            this.live_stream_info = message.live_stream_info;
            this.replay_stream_info = message.replay_stream_info;
            this.weight = message.weight;
            this.access_code = message.access_code;
            this.display_mode = message.display_mode;
            this.payment_info = message.payment_info;
        }

        /**
         * Each setter stores its argument without checks, accepts null to clear the field, and
         * returns this for chaining, as in new Builder().event_id(id).event_title(title).build().
         */
        public Builder event_id(String event_id) {
            this.event_id = event_id;
            return this;
        }

        public Builder event_title(String event_title) {
            this.event_title = event_title;
            return this;
        }

        public Builder event_status(Integer event_status) {
            this.event_status = event_status;
            return this;
        }

        public Builder event_start_time(Long event_start_time) {
            this.event_start_time = event_start_time;
            return this;
        }

        public Builder event_end_time(Long event_end_time) {
            this.event_end_time = event_end_time;
            return this;
        }

        public Builder event_language(String event_language) {
            this.event_language = event_language;
            return this;
        }

        public Builder event_location(String event_location) {
            this.event_location = event_location;
            return this;
        }

        public Builder event_description(String event_description) {
            this.event_description = event_description;
            return this;
        }

        public Builder operation_description(String operation_description) {
            this.operation_description = operation_description;
            return this;
        }

        public Builder event_poster1(String event_poster1) {
            this.event_poster1 = event_poster1;
            return this;
        }

        public Builder event_poster2(String event_poster2) {
            this.event_poster2 = event_poster2;
            return this;
        }

        public Builder event_poster_hd(String event_poster_hd) {
            this.event_poster_hd = event_poster_hd;
            return this;
        }

        public Builder like_count(Integer like_count) {
            this.like_count = like_count;
            return this;
        }

        public Builder tags(String tags) {
            this.tags = tags;
            return this;
        }

        public Builder remark(String remark) {
            this.remark = remark;
            return this;
        }

        /**
         * Nested message setters keep the given object by reference; later changes seen through
         * that object show up in any message built from it.
         */
        public Builder category_info_mini(CategoryInfoMini category_info_mini) {
            this.category_info_mini = category_info_mini;
            return this;
        }

        public Builder channel(Channel channel) {
            this.channel = channel;
            return this;
        }

        public Builder video_session_id(String video_session_id) {
            this.video_session_id = video_session_id;
            return this;
        }

        public Builder upcoming_info(UpcomingInfo upcoming_info) {
            this.upcoming_info = upcoming_info;
            return this;
        }

        public Builder live_stream_info(LiveInfo live_stream_info) {
            this.live_stream_info = live_stream_info;
            return this;
        }

        public Builder replay_stream_info(ReplayInfo replay_stream_info) {
            this.replay_stream_info = replay_stream_info;
            return this;
        }

        public Builder weight(Integer weight) {
            this.weight = weight;
            return this;
        }

        public Builder access_code(String access_code) {
            this.access_code = access_code;
            return this;
        }

        public Builder display_mode(Integer display_mode) {
            this.display_mode = display_mode;
            return this;
        }

        public Builder payment_info(PaymentInfo payment_info) {
            this.payment_info = payment_info;
            return this;
        }

        /**
         * Delegates to the private constructor; the builder keeps its values, so setter calls made
         * after build() affect only messages built afterwards.
         */
        @Override
        public EventInfo build() {
            return new EventInfo(this);
        }
    }

}
