/*
 * Holds an admin update request of six fields as an immutable Wire protobuf message: an int64
 * media_id, the strings title, media_file and application, and the int32 counters watch_count and
 * duration. A Builder gathers the values and build routes them through the private constructor,
 * which stores all six and then passes the builder to setBuilder for its unknown fields. equals
 * compares the fields in tag order, and hashCode folds them with a multiplier of 37 and caches the
 * result.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdminUpdateMediaInfo extends Message {

    /**
     * The constructors never substitute these values, so a title left unset is null rather than ""
     * and must be handled as null.
     */
    public static final Long DEFAULT_MEDIA_ID = 0L;
    public static final String DEFAULT_TITLE = "";
    public static final Integer DEFAULT_WATCH_COUNT = 0;
    public static final Integer DEFAULT_DURATION = 0;
    public static final String DEFAULT_MEDIA_FILE = "";
    public static final String DEFAULT_APPLICATION = "";

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long media_id;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String title;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer watch_count;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer duration;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String media_file;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String application;

    /**
     * The builder's values go through the public constructor first, so both ways of creating a
     * message set the fields identically, and setBuilder adds only the unknown fields.
     */
    private ReqAdminUpdateMediaInfo(Builder builder) {
        this(builder.media_id, builder.title, builder.watch_count, builder.duration, builder.media_file, builder.application);
        setBuilder(builder);
    }

    public ReqAdminUpdateMediaInfo(Long media_id, String title, Integer watch_count, Integer duration, String media_file, String application) {
        this.media_id = media_id;
        this.title = title;
        this.watch_count = watch_count;
        this.duration = duration;
        this.media_file = media_file;
        this.application = application;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (!(obj instanceof ReqAdminUpdateMediaInfo))
                return false;
            ReqAdminUpdateMediaInfo o = (ReqAdminUpdateMediaInfo) obj;
            // Evaluation stops at the first differing field. A null field equals only another null
            // field, so an empty title and an unset title count as different.
            return equals(this.media_id, o.media_id) && equals(this.title, o.title) && equals(this.watch_count, o.watch_count) && equals(this.duration, o.duration) && equals(this.media_file, o.media_file) && equals(this.application, o.application);
        }
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        // The cache slot holds 0 until the first call. With media_id 1 and every other field null,
        // the hash is 1*37^5 = 69343957, because each null contributes 0 before the next
        // multiplication by 37.
        if (result == 0) {
            result = media_id != null ? media_id.hashCode() : 0;
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (watch_count != null ? watch_count.hashCode() : 0);
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            result = result * 37 + (media_file != null ? media_file.hashCode() : 0);
            result = result * 37 + (application != null ? application.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqAdminUpdateMediaInfo> {

        public Long media_id;

        public String title;

        public Integer watch_count;

        public Integer duration;

        public String media_file;

        public String application;

        public Builder() {
        }

        /**
         * Copies every field of an existing message so a caller can change one value and rebuild.
         * A null message leaves all six fields null.
         */
        public Builder(ReqAdminUpdateMediaInfo message) {
            super(message);
            if (message == null)
                return;
            this.media_id = message.media_id;
            this.title = message.title;
            this.watch_count = message.watch_count;
            this.duration = message.duration;
            this.media_file = message.media_file;
            this.application = message.application;
        }

        public final Builder media_id(Long value) {
            this.media_id = value;
            return this;
        }

        public final Builder title(String value) {
            this.title = value;
            return this;
        }

        public final Builder watch_count(Integer value) {
            this.watch_count = value;
            return this;
        }

        public final Builder duration(Integer value) {
            this.duration = value;
            return this;
        }

        public final Builder media_file(String value) {
            this.media_file = value;
            return this;
        }

        public final Builder application(String value) {
            this.application = value;
            return this;
        }

        /**
         * Each call returns a new message built from the builder's current state, so changing the
         * builder afterwards does not change messages already built.
         */
        @Override
        public final ReqAdminUpdateMediaInfo build() {
            return new ReqAdminUpdateMediaInfo(this);
        }
    }

}
