/*
 * Protobuf message naming an item by 32-bit media_id and giving a cover_url string for it, either
 * of which may be null. The Builder's fluent setters collect values. build() passes them through
 * the private constructor to the public one and then calls setBuilder. equals and hashCode use
 * both fields.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUpdateMediaCover extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_MEDIA_ID = 0;
    public static final String DEFAULT_COVER_URL = "";

    @ProtoField(tag = 1, type = Datatype.INT32, label = Message.Label.OPTIONAL )
    public final Integer media_id;

    /**
     * String field under tag 2; its declared default is the empty string, but an unset value stays
     * null in the message.
     */
    @ProtoField(tag = 2, type = Datatype.STRING, label = Message.Label.OPTIONAL )
    public final String cover_url;

    public static final class Builder extends Message.Builder<ReqUpdateMediaCover> {

        public Integer media_id;
        public String cover_url;

        public Builder() {
        }

        public Builder(ReqUpdateMediaCover message) {
            super(message);
            if (message == null) return;
            this.media_id = message.media_id;
            this.cover_url = message.cover_url;
        }

        @Override
        public ReqUpdateMediaCover build() {
            return new ReqUpdateMediaCover( this);
        }

        public Builder media_id(Integer media_id) {
            this.media_id = media_id;
            return this;
        }

        public Builder cover_url(String cover_url) {
            this.cover_url = cover_url;
            return this;
        }

    }

    /**
     * Only build() reaches this constructor, so every builder-made message goes through
     * setBuilder, while the public constructor skips it.
     */
    private ReqUpdateMediaCover( Builder builder) {
        this( builder.media_id, builder.cover_url);
        setBuilder(builder);
    }

    public ReqUpdateMediaCover( Integer media_id, String cover_url) {

        this.media_id = media_id;

        this.cover_url = cover_url;
    }

    @Override
    public boolean equals( Object o) {
        if (o == this) return true;
        if (!(o instanceof ReqUpdateMediaCover)) return false;
        ReqUpdateMediaCover other = (ReqUpdateMediaCover) o;
        return equals(media_id, other.media_id)
            && equals(cover_url, other.cover_url);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = media_id != null ? media_id.hashCode() : 0;
            // A media_id of 3 with cover_url null hashes to 3 * 37 + 0 = 111; a result of 0 is not
            // cached and is recomputed on each call.
            result = result * 37 + (cover_url != null ? cover_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
}
