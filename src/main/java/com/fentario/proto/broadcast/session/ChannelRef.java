/*
 * Holds a channel id, a timestamp and a media id as an immutable Wire message with tags 1 to 3.
 * Values arrive through the public constructor, or through the Builder, whose build call runs the
 * private constructor; that constructor forwards to the public one and then passes the builder to
 * the base class. Fields that are not set stay null, because the DEFAULT_ constants are not
 * applied here.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;

public final class ChannelRef extends Message {

    private static final long serialVersionUID = 0;

    public static final Integer DEFAULT_CHANNEL_ID = 0;
    public static final Long DEFAULT_TS = 0L;
    public static final Long DEFAULT_MEDIA_ID = 0L;

    @ProtoField(tag = 1, type = INT32)
    public final Integer channel_id;

    @ProtoField(tag = 2, type = INT64)
    public final Long ts;

    @ProtoField(tag = 3, type = INT64)
    public final Long media_id;

    private ChannelRef(Builder builder) {
        this(builder.channel_id, builder.ts, builder.media_id);
        setBuilder(builder);
    }

    public ChannelRef(Integer channel_id, Long ts, Long media_id) {
        this.channel_id = channel_id;
        this.ts = ts;
        this.media_id = media_id;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChannelRef)) return false;
        ChannelRef other = (ChannelRef) o;
        return equals(channel_id, other.channel_id) &&
                equals(ts, other.ts) &&
                equals(media_id, other.media_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class field, where 0 means not yet computed. For
        // channel_id 1, ts 2 and media_id 3 the steps give 1, then 1*37+2 = 39, then 39*37+3 =
        // 1446. A message whose hash works out to 0 recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = channel_id != null ? channel_id.hashCode() : 0;
            result = result * 37 + (ts != null ? ts.hashCode() : 0);
            result = result * 37 + (media_id != null ? media_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChannelRef> {

        public Integer channel_id;
        public Long ts;
        public Long media_id;

        public Builder() {
        }

        /**
         * Copies all three fields so one value can be changed before rebuilding; a null message
         * leaves every field null, giving an empty builder.
         */
        public Builder(ChannelRef message) {
            super(message);
            if (message == null) return;
            this.channel_id = message.channel_id;
            this.ts = message.ts;
            this.media_id = message.media_id;
        }

        @Override
        public ChannelRef build() {
            return new ChannelRef(this);
        }

        public Builder channel_id(Integer channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        public Builder media_id(Long media_id) {
            this.media_id = media_id;
            return this;
        }

        public Builder ts(Long ts) {
            this.ts = ts;
            return this;
        }
    }
}
