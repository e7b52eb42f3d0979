/*
 * Holds one playback record as a Wire protobuf message with eleven optional fields. Three are
 * int64 values (media id, recorded time and duration), followed by a host and port, a media file,
 * application and directory, a watched count and ad id, and a discarded flag. Values reach the
 * final fields either through the positional public constructor or through the nested Builder,
 * whose build() copies its public fields in via the private constructor. Equality checks all
 * eleven fields in order, and the hash over the same fields is computed once and then cached.
 */
package com.fentario.proto.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Related To Playback Events
 */
public final class ReplayInfo extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructors and the builder here never substitute these values, so an unset field is
     * null and not 0, "" or false.
     */
    public static final Long DEFAULT_MEDIA_ID = 0L;
    public static final Long DEFAULT_RECORDED_TIME = 0L;
    public static final Long DEFAULT_DURATION = 0L;
    public static final String DEFAULT_HOST = "";
    public static final Integer DEFAULT_PORT = 0;
    public static final String DEFAULT_MEDIA_FILE = "";
    public static final String DEFAULT_APPLICATION = "";
    public static final String DEFAULT_DIR = "";
    public static final Integer DEFAULT_WATCHED_COUNT = 0;
    public static final Integer DEFAULT_AD_ID = 0;
    public static final Boolean DEFAULT_DISCARDED = false;

    /**
     * Tags 1 to 11 follow declaration order. The Long fields use INT64 and the Integer fields use
     * INT32, so a value outside the int range cannot be carried by port, watched_count or ad_id.
     */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long media_id;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long recorded_time;

    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long duration;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String host;

    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer port;

    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String media_file;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String application;

    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String dir;

    @ProtoField(tag = 9, type = Datatype.INT32)
    public final Integer watched_count;

    @ProtoField(tag = 10, type = Datatype.INT32)
    public final Integer ad_id;

    @ProtoField(tag = 11, type = Datatype.BOOL)
    public final Boolean discarded;

    /**
     * The private constructor reuses the positional constructor for the eleven assignments, then
     * passes the builder to the Message base class.
     */
    private ReplayInfo(Builder builder) {
        this(builder.media_id, builder.recorded_time, builder.duration, builder.host, builder.port,
                builder.media_file,
                builder.application, builder.dir, builder.watched_count, builder.ad_id, builder.discarded);
        setBuilder(builder);
    }

    /**
     * Arguments are positional and several share a type, so swapping two of them, such as media_id
     * and recorded_time or host and dir, still compiles and silently stores the values in the
     * wrong fields.
     */
    public ReplayInfo(Long media_id, Long recorded_time, Long duration, String host, Integer port, String media_file,
                      String application, String dir, Integer watched_count, Integer ad_id, Boolean discarded) {
        this.media_id = media_id;
        this.recorded_time = recorded_time;
        this.duration = duration;
        this.host = host;
        this.port = port;
        this.media_file = media_file;
        this.application = application;
        this.dir = dir;
        this.watched_count = watched_count;
        this.ad_id = ad_id;
        this.discarded = discarded;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReplayInfo)) return false;
        ReplayInfo o_ = (ReplayInfo) o;
        // The && chain stops at the first field that differs. The null-aware helper treats two
        // nulls as equal, so messages that leave the same fields unset can still compare equal.
        return equals(media_id, o_.media_id)
                && equals(recorded_time, o_.recorded_time)
                && equals(duration, o_.duration)
                && equals(host, o_.host)
                && equals(port, o_.port)
                && equals(media_file, o_.media_file)
                && equals(application, o_.application)
                && equals(dir, o_.dir)
                && equals(watched_count, o_.watched_count)
                && equals(ad_id, o_.ad_id)
                && equals(discarded, o_.discarded);
    }

    @Override
    public final int hashCode() {
        // A cached value of 0 is treated as not yet computed, so a message whose hash truly comes
        // out to 0, such as one with every field null, repeats the work on each call.
        int result = hashCode;
        if (result == 0) {
            // Long.hashCode folds the high and low 32 bits with XOR, so media_id = 3 contributes
            // 3. The ten later multiplications by 37 overflow int and wrap around, which still
            // gives a stable hash.
            result = media_id != null ? media_id.hashCode() : 0;
            result = result * 37 + (recorded_time != null ? recorded_time.hashCode() : 0);
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            result = result * 37 + (host != null ? host.hashCode() : 0);
            result = result * 37 + (port != null ? port.hashCode() : 0);
            result = result * 37 + (media_file != null ? media_file.hashCode() : 0);
            result = result * 37 + (application != null ? application.hashCode() : 0);
            result = result * 37 + (dir != null ? dir.hashCode() : 0);
            result = result * 37 + (watched_count != null ? watched_count.hashCode() : 0);
            result = result * 37 + (ad_id != null ? ad_id.hashCode() : 0);
            // Boolean hashes to 1231 for true and 1237 for false, so discarded = false adds a
            // nonzero term, while an unset discarded adds 0.
            result = result * 37 + (discarded != null ? discarded.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * This is the mutable staging area for a ReplayInfo. Fields can be assigned directly or
     * through the chaining setters, and build() validates nothing, so any mix of set and null
     * fields is accepted.
     */
    public static final class Builder extends Message.Builder<ReplayInfo> {

        public Long media_id;
        public Long recorded_time;
        public Long duration;
        public String host;
        public Integer port;
        public String media_file;
        public String application;
        public String dir;
        public Integer watched_count;
        public Integer ad_id;
        public Boolean discarded;

        public Builder() {
        }

        public Builder(ReplayInfo message) {
            super(message);
            // With a null source, every field keeps its null starting value, just like a builder
            // made with no arguments.
            if (message == null) return;
            this.media_id = message.media_id;
            this.recorded_time = message.recorded_time;
            this.duration = message.duration;
            this.host = message.host;
            this.port = message.port;
            this.media_file = message.media_file;
            this.application = message.application;
            this.dir = message.dir;
            this.watched_count = message.watched_count;
            this.ad_id = message.ad_id;
            this.discarded = message.discarded;
        }

        /**
         * Every setter stores its argument unchanged, null included, so passing null clears a
         * field that was set earlier, and each setter returns this for chaining.
         */
        public final Builder media_id(Long media_id) {
            this.media_id = media_id;
            return this;
        }

        public final Builder recorded_time(Long recorded_time) {
            this.recorded_time = recorded_time;
            return this;
        }

        public final Builder duration(Long duration) {
            this.duration = duration;
            return this;
        }

        public final Builder host(String host) {
            this.host = host;
            return this;
        }

        public final Builder port(Integer port) {
            this.port = port;
            return this;
        }

        public final Builder media_file(String media_file) {
            this.media_file = media_file;
            return this;
        }

        public final Builder application(String application) {
            this.application = application;
            return this;
        }

        public final Builder dir(String dir) {
            this.dir = dir;
            return this;
        }

        public final Builder watched_count(Integer watched_count) {
            this.watched_count = watched_count;
            return this;
        }

        public final Builder ad_id(Integer ad_id) {
            this.ad_id = ad_id;
            return this;
        }

        public final Builder discarded(Boolean discarded) {
            this.discarded = discarded;
            return this;
        }

        @Override
        public final ReplayInfo build() {
            // Each call yields a new instance, so later changes to the builder do not reach
            // messages built before.
            return new ReplayInfo(this);
        }
    }
}
