/*
 * Wraps a repeated list of Media messages in a Wire message. Construction through either path ends
 * in the public constructor, which stores the list through immutableCopyOf. On the builder path
 * the builder is then passed to the Message base. Equality and hash use only the list.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetLatestAdmin extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<Media> DEFAULT_MEDIA = Collections.emptyList();

    /**
     * media data
     */
    @ProtoField(label = REPEATED, messageType = Media.class, tag = 1)
    public final List<Media> media;

    public RespGetLatestAdmin(List<Media> media) {
        this.media = immutableCopyOf(media);
    }

    private RespGetLatestAdmin(Builder builder) {
        this(builder.media);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RespGetLatestAdmin)) return false;
        RespGetLatestAdmin other = (RespGetLatestAdmin) o;
        return equals(media, other.media);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // For a null list this yields 1 rather than 0, the same as an empty list's hash, so
            // the value is cached and not recomputed.
            result = media != null ? media.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetLatestAdmin> {

        public List<Media> media;

        public Builder() {
        }

        public Builder(RespGetLatestAdmin message) {
            super(message);
            if (message == null) return;
            this.media = copyOf(message.media);
        }

        /** media data */
        public Builder media(List<Media> media) {
            // Overwrites any earlier list, so the full list has to be supplied in a single call.
            this.media = checkForNulls(media);
            return this;
        }

        @Override
        public RespGetLatestAdmin build() {
            return new RespGetLatestAdmin(this);
        }
    }
}
