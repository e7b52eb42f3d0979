/*
 * Protobuf message carrying a repeated list of MediaInfo messages plus an is_end flag. The Builder
 * keeps a mutable list that is filled through media_info, and the public constructor stores an
 * immutable copy of it. Two messages are equal when their lists match element by element and their
 * flags match. The hash is cached in the inherited hashCode field.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespAdminGetDeletedMediaInfo extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<MediaInfo> DEFAULT_MEDIA_INFO = Collections.emptyList();
    public static final Boolean DEFAULT_IS_END = false;

    /**
     * Each list item is a MediaInfo message encoded under tag 1, one entry per item.
     */
    @ProtoField(tag = 1, messageType = MediaInfo.class, label = Message.Label.REPEATED )
    public final List<MediaInfo> media_info;

    @ProtoField(tag = 2, type = Datatype.BOOL, label = Message.Label.OPTIONAL )
    public final Boolean is_end;

    public static final class Builder extends Message.Builder<RespAdminGetDeletedMediaInfo> {

        public List<MediaInfo> media_info;
        public Boolean is_end;

        public Builder() {
        }

        public Builder(RespAdminGetDeletedMediaInfo message) {
            super(message);
            if (message == null) return;
            this.media_info = copyOf(message.media_info);
            this.is_end = message.is_end;
        }

        @Override
        public RespAdminGetDeletedMediaInfo build() {
            return new RespAdminGetDeletedMediaInfo( this);
        }

        public Builder media_info(List<MediaInfo> media_info) {
            // checkForNulls rejects a list that holds a null element, so the stored list contains
            // only MediaInfo objects.
            this.media_info = checkForNulls(media_info);
            return this;
        }

        public Builder is_end(Boolean is_end) {
            this.is_end = is_end;
            return this;
        }

    }

    private RespAdminGetDeletedMediaInfo( Builder builder) {
        this( builder.media_info, builder.is_end);
        setBuilder(builder);
    }

    /**
     * The list is copied, so changing the caller's list afterwards does not alter this message.
     */
    public RespAdminGetDeletedMediaInfo( List<MediaInfo> media_info, Boolean is_end) {

        this.media_info = immutableCopyOf(media_info);

        this.is_end = is_end;
    }

    @Override
    public boolean equals( Object o) {
        if (o == this) return true;
        if (!(o instanceof RespAdminGetDeletedMediaInfo)) return false;
        RespAdminGetDeletedMediaInfo other = (RespAdminGetDeletedMediaInfo) o;
        return equals(media_info, other.media_info)
            && equals(is_end, other.is_end);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list seeds the hash with 1; an is_end of false then gives 1 * 37 + 1237 =
            // 1274.
            result = media_info != null ? media_info.hashCode() : 1;
            result = result * 37 + (is_end != null ? is_end.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
}
