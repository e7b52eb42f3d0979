/*
 * Immutable Wire protobuf message for a voice clip: raw clip bytes at tags 1 and 6, an INT32
 * duration and creator id, and URL and MIME type strings. Callers fill a Builder through chained
 * setters and call build(). build() passes the builder to a private constructor, which copies
 * every field and then hands the builder to the Message base. The public six-argument constructor
 * skips the builder entirely. Any field may be null, meaning unset, and equals and hashCode both
 * treat null as a value of its own.
 */
package com.fentario.proto.group.msg;

import okio.ByteString;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VoiceMsg extends Message
{
    private static final long serialVersionUID = 0L;

    /**
     * Default values for unset fields: empty byte strings, zero numbers and empty strings. The
     * constructors never apply them, so a field that is never set stays null.
     */
    public static final ByteString DEFAULT_ARM_CLIP = ByteString.EMPTY;
    public static final Integer DEFAULT_DURATION = 0;
    public static final Integer DEFAULT_CREATOR_ID = 0;
    public static final String DEFAULT_URL = "";
    public static final String DEFAULT_MIME_TYPE = "";
    public static final ByteString DEFAULT_EXTRA_ARM_CLIP = ByteString.EMPTY;

    /**
     * Voice arm clip
     **/
    @ProtoField(tag=1, type=Message.Datatype.BYTES)
    public final ByteString arm_clip;

    /**
     * Voice clip duration, can alse be seen as ‘length of the voice’
     **/
    @ProtoField(tag=2, type=Message.Datatype.INT32)
    public final Integer duration;

    /**
     * Who created the voice
     **/
    @ProtoField(tag=3, type=Message.Datatype.INT32)
    public final Integer creator_id;

    /**
     * URL of the attachment
     **/
    @ProtoField(tag=4, type=Message.Datatype.STRING)
    public final String url;

    /**
     * Mime type
     **/
    @ProtoField(tag=5, type=Message.Datatype.STRING)
    public final String mime_type;

    /**
     * Tag 6 carries a second byte payload with the same BYTES wire type as tag 1. Its default
     * constant, DEFAULT_EXTRA_ARM_CLIP, is an empty ByteString.
     */
    @ProtoField(tag=6, type=Message.Datatype.BYTES)
    public final ByteString extra_arm_clip;

    public VoiceMsg(ByteString arm_clip, Integer duration, Integer creator_id, String url, String mime_type, ByteString extra_arm_clip)
    {
        this.arm_clip = arm_clip;
        this.duration = duration;
        this.creator_id = creator_id;
        this.url = url;
        this.mime_type = mime_type;
        this.extra_arm_clip = extra_arm_clip;
    }

    private VoiceMsg(Builder builder)
    {
        this(builder.arm_clip, builder.duration, builder.creator_id, builder.url, builder.mime_type, builder.extra_arm_clip);
        // setBuilder runs after the fields are assigned so the Message base can take whatever else
        // the builder holds beyond these six fields, such as unknown fields read off the wire.
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof VoiceMsg)) return false;
        VoiceMsg o2 = (VoiceMsg)o;
        // Fields go through the base class's null-safe equals helper. Two messages with the same
        // field left null are therefore equal, while null and an empty ByteString are not.
        return equals(arm_clip, o2.arm_clip)
                && equals(duration, o2.duration)
                && equals(creator_id, o2.creator_id)
                && equals(url, o2.url)
                && equals(mime_type, o2.mime_type)
                && equals(extra_arm_clip, o2.extra_arm_clip);
    }

    @Override
    public final int hashCode()
    {
        // The hash is cached in the base class's hashCode field, where 0 means not yet computed. A
        // message whose fields really hash to 0 is recomputed on every call, which gives the same
        // answer because every field is final.
        int result = hashCode;
        if (result == 0)
        {
            // Null fields contribute 0, and each later field multiplies the running value by 37.
            // With only duration set to 5, the steps are 0, 5, 185, 6845, 253265 and finally
            // 9370805.
            result = arm_clip != null ? arm_clip.hashCode() : 0;
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            result = result * 37 + (creator_id != null ? creator_id.hashCode() : 0);
            result = result * 37 + (url != null ? url.hashCode() : 0);
            result = result * 37 + (mime_type != null ? mime_type.hashCode() : 0);
            result = result * 37 + (extra_arm_clip != null ? extra_arm_clip.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging object whose public fields mirror the message. build may be called more than
     * once, and each call makes a new message from the current values.
     */
    public static final class Builder extends Message.Builder<VoiceMsg>
    {
        public ByteString arm_clip;
        public Integer duration;
        public Integer creator_id;
        public String url;
        public String mime_type;
        public ByteString extra_arm_clip;

        public Builder() { }

        public Builder(VoiceMsg message)
        {
            super(message);
            // A null source yields an empty builder. super(message) has to come first in a Java
            // constructor, and the early return then leaves every field null.
            if (message == null) return;
            this.arm_clip = message.arm_clip;
            this.duration = message.duration;
            this.creator_id = message.creator_id;
            this.url = message.url;
            this.mime_type = message.mime_type;
            this.extra_arm_clip = message.extra_arm_clip;
        }

        /**
         * Each setter stores its value as given, null included, and returns this so calls can be
         * chained.
         */
        public final Builder arm_clip(ByteString arm_clip)
        {
            this.arm_clip = arm_clip;
            return this;
        }

        public final Builder duration(Integer duration)
        {
            this.duration = duration;
            return this;
        }

        public final Builder creator_id(Integer creator_id)
        {
            this.creator_id = creator_id;
            return this;
        }

        public final Builder url(String url)
        {
            this.url = url;
            return this;
        }

        public final Builder mime_type(String mime_type)
        {
            this.mime_type = mime_type;
            return this;
        }

        public final Builder extra_arm_clip(ByteString extra_arm_clip)
        {
            this.extra_arm_clip = extra_arm_clip;
            return this;
        }

        @Override
        public final VoiceMsg build()
        {
            return new VoiceMsg(this);
        }
    }
}
