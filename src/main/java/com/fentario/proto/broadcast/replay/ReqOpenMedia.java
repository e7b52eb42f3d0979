/*
 * Protobuf message carrying one optional 64-bit media_id. The Builder and the public constructor
 * both end in the one-argument constructor, and the builder path then passes the builder to
 * setBuilder. equals and hashCode look only at media_id.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqOpenMedia extends Message {

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_MEDIA_ID = 0L;

    /**
     * Tag 1 is the field's identity on the wire, so renumbering it breaks decoding by peers that
     * use the same schema.
     */
    @ProtoField(tag = 1, type = Datatype.INT64, label = Message.Label.OPTIONAL )
    public final Long media_id;

    public static final class Builder extends Message.Builder<ReqOpenMedia> {

        public Long media_id;

        public Builder() {
        }

        public Builder(ReqOpenMedia message) {
            super(message);
            if (message == null) return;
            this.media_id = message.media_id;
        }

        @Override
        public ReqOpenMedia build() {
            return new ReqOpenMedia( this);
        }

        public Builder media_id(Long media_id) {
            this.media_id = media_id;
            return this;
        }

    }

    private ReqOpenMedia( Builder builder) {
        this( builder.media_id);
        setBuilder(builder);
    }

    public ReqOpenMedia( Long media_id) {

        this.media_id = media_id;
    }

    @Override
    public boolean equals( Object o) {
        if (o == this) return true;
        if (!(o instanceof ReqOpenMedia)) return false;
        ReqOpenMedia other = (ReqOpenMedia) o;
        return equals(media_id, other.media_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks the cache as empty, so a null media_id, which hashes to 0, is recomputed on
        // each call; a media_id of 5 hashes to 5 and is cached.
        if (result == 0) {
            result = media_id != null ? media_id.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }
}
