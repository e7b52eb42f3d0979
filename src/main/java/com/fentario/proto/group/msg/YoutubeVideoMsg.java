/*
 * Immutable Wire protobuf message describing a video: URL, INT32 duration, title, thumbnail URL,
 * id and description at tags 1 to 6. A Builder collects values through chained setters. build()
 * calls a private constructor that copies them and passes the builder to the Message base. equals
 * and hashCode compare and combine all six fields, treating null as a distinct value.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class YoutubeVideoMsg extends Message
{
    private static final long serialVersionUID = 0L;

    /**
     * Default values for unset fields. The constructors never substitute them, so an unset field
     * stays null.
     */
    public static final String DEFAULT_URL = "";
    public static final Integer DEFAULT_DURATION = 0;
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_THUMB_URL = "";
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_DESC = "";

    @ProtoField(tag=1, type=Message.Datatype.STRING)
    public final String url;

    @ProtoField(tag=2, type=Message.Datatype.INT32)
    public final Integer duration;

    @ProtoField(tag=3, type=Message.Datatype.STRING)
    public final String title;

    @ProtoField(tag=4, type=Message.Datatype.STRING)
    public final String thumb_url;

    @ProtoField(tag=5, type=Message.Datatype.STRING)
    public final String id;

    @ProtoField(tag=6, type=Message.Datatype.STRING)
    public final String desc;

    private YoutubeVideoMsg(Builder builder)
    {
        this(builder.url, builder.duration, builder.title, builder.thumb_url, builder.id, builder.desc);
        // Runs after the six fields are set so the Message base can take over whatever else the
        // builder carries, such as unknown fields.
        setBuilder(builder);
    }

    public YoutubeVideoMsg(String url, Integer duration, String title, String thumb_url, String id, String desc)
    {
        this.url = url;
        this.duration = duration;
        this.title = title;
        this.thumb_url = thumb_url;
        this.id = id;
        this.desc = desc;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof YoutubeVideoMsg)) return false;
        YoutubeVideoMsg o2 = (YoutubeVideoMsg)o;
        // Every field takes part, in the same order as in hashCode, so two messages that differ
        // only in desc are unequal.
        return equals(url, o2.url)
                && equals(duration, o2.duration)
                && equals(title, o2.title)
                && equals(thumb_url, o2.thumb_url)
                && equals(id, o2.id)
                && equals(desc, o2.desc);
    }

    @Override
    public final int hashCode()
    {
        // The hash is cached in the base class field, and 0 doubles as "not computed", so a true
        // hash of 0 is simply worked out again on each call.
        int result = hashCode;
        if (result == 0)
        {
            // Example: url null and duration 3 give 0, then 3. Each of the four null fields after
            // that multiplies by 37, ending at 3 × 37^4 = 5622483.
            result = url != null ? url.hashCode() : 0;
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (thumb_url != null ? thumb_url.hashCode() : 0);
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (desc != null ? desc.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<YoutubeVideoMsg>
    {
        public String url;
        public Integer duration;
        public String title;
        public String thumb_url;
        public String id;
        public String desc;

        public Builder() {}

        /**
         * Copies a message's fields back into a builder so one field can be changed before
         * building again. A null message leaves all fields null.
         */
        public Builder(YoutubeVideoMsg message)
        {
            super(message);
            if (message == null) return;
            this.url = message.url;
            this.duration = message.duration;
            this.title = message.title;
            this.thumb_url = message.thumb_url;
            this.id = message.id;
            this.desc = message.desc;
        }

        /**
         * Setters store their argument unchanged, null included, and return this for chaining.
         */
        public final Builder url(String url)
        {
            this.url = url;
            return this;
        }

        public final Builder duration(Integer duration)
        {
            this.duration = duration;
            return this;
        }

        public final Builder title(String title)
        {
            this.title = title;
            return this;
        }

        public final Builder thumb_url(String thumb_url)
        {
            this.thumb_url = thumb_url;
            return this;
        }

        public final Builder id(String id)
        {
            this.id = id;
            return this;
        }

        public final Builder desc(String desc)
        {
            this.desc = desc;
            return this;
        }

        @Override
        public final YoutubeVideoMsg build()
        {
            // Every call creates a new message from the builder's current values.
            return new YoutubeVideoMsg(this);
        }
    }
}
