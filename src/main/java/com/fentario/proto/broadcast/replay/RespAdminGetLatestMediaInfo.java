/*
 * Protobuf message holding only a repeated list of MediaInfo messages under tag 1. The Builder
 * collects the list and the private constructor forwards it to the public one. The public
 * constructor keeps an immutable copy, and setBuilder then receives the builder. equals and
 * hashCode depend on the list alone.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespAdminGetLatestMediaInfo extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<MediaInfo> DEFAULT_MEDIA_INFOS = Collections.emptyList();

    @ProtoField(tag = 1, messageType = MediaInfo.class, label = Message.Label.REPEATED )
    public final List<MediaInfo> media_infos;

    public static final class Builder extends Message.Builder<RespAdminGetLatestMediaInfo> {

        public List<MediaInfo> media_infos;

        public Builder() {
        }

        public Builder(RespAdminGetLatestMediaInfo message) {
            super(message);
            if (message == null) return;
            // Takes a separate copy of the list so the builder can be changed without touching the
            // source message.
            this.media_infos = copyOf(message.media_infos);
        }

        @Override
        public RespAdminGetLatestMediaInfo build() {
            return new RespAdminGetLatestMediaInfo( this);
        }

        public Builder media_infos(List<MediaInfo> media_infos) {
            // Rejects a list that contains a null element.
            this.media_infos = checkForNulls(media_infos);
            return this;
        }

    }

    private RespAdminGetLatestMediaInfo( Builder builder) {
        this( builder.media_infos);
        setBuilder(builder);
    }

    public RespAdminGetLatestMediaInfo( List<MediaInfo> media_infos) {

        this.media_infos = immutableCopyOf(media_infos);
    }

    @Override
    public boolean equals( Object o) {
        if (o == this) return true;
        if (!(o instanceof RespAdminGetLatestMediaInfo)) return false;
        RespAdminGetLatestMediaInfo other = (RespAdminGetLatestMediaInfo) o;
        return equals(media_infos, other.media_infos);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash is the list's own hash, or 1 when the list is null, with no multiplier
            // because there is no other field.
            result = media_infos != null ? media_infos.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }
}
