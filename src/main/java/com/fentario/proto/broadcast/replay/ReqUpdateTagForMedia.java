/*
 * Protobuf message giving a 32-bit media_id and a tags value held as one string rather than a
 * list. The Builder and the public constructor are the two ways to create it, and the builder
 * route also calls setBuilder after the fields are set. equals and hashCode use both fields, and
 * either may be null.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUpdateTagForMedia extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_MEDIA_ID = 0;
    public static final String DEFAULT_TAGS = "";

    @ProtoField(tag = 1, type = Datatype.INT32, label = Message.Label.OPTIONAL )
    public final Integer media_id;

    /**
     * Held as a single string; the message itself neither splits nor checks it.
     */
    @ProtoField(tag = 2, type = Datatype.STRING, label = Message.Label.OPTIONAL )
    public final String tags;

    public static final class Builder extends Message.Builder<ReqUpdateTagForMedia> {

        public Integer media_id;
        public String tags;

        public Builder() {
        }

        /**
         * Copies media_id and tags from an existing message; a null message leaves both unset.
         */
        public Builder(ReqUpdateTagForMedia message) {
            super(message);
            if (message == null) return;
            this.media_id = message.media_id;
            this.tags = message.tags;
        }

        @Override
        public ReqUpdateTagForMedia build() {
            return new ReqUpdateTagForMedia( this);
        }

        public Builder media_id(Integer media_id) {
            this.media_id = media_id;
            return this;
        }

        public Builder tags(String tags) {
            this.tags = tags;
            return this;
        }

    }

    private ReqUpdateTagForMedia( Builder builder) {
        this( builder.media_id, builder.tags);
        setBuilder(builder);
    }

    public ReqUpdateTagForMedia( Integer media_id, String tags) {

        this.media_id = media_id;

        this.tags = tags;
    }

    @Override
    public boolean equals( Object o) {
        if (o == this) return true;
        if (!(o instanceof ReqUpdateTagForMedia)) return false;
        ReqUpdateTagForMedia other = (ReqUpdateTagForMedia) o;
        return equals(media_id, other.media_id)
            && equals(tags, other.tags);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = media_id != null ? media_id.hashCode() : 0;
            // media_id 4 with null tags hashes to 4 * 37 + 0 = 148.
            result = result * 37 + (tags != null ? tags.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
}
