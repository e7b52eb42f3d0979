/*
 * Room detail message with two strings, title and cover_url, under tags 1 and 2. It is made
 * through the constructor or the Builder and does not change afterwards. equals compares both
 * strings, and hashCode combines their hashes with multiplier 37 and caches the result in the
 * inherited hashCode field.
 */
package com.fentario.proto.rings.room;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RoomDetail extends Message
{
    /**
     * The constructors do not apply these defaults, so an unset title or cover_url stays null
     * rather than "".
     */
    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_COVER_URL = "";

    private static final long serialVersionUID = 0;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String title;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String cover_url;

    private RoomDetail(final Builder builder) {
        this( builder.title, builder.cover_url );
        setBuilder( builder );
    }

    public RoomDetail(final String title, final String cover_url) {
        this.title = title;
        this.cover_url = cover_url;
    }

    @Override
    public boolean equals(final Object obj) {
        if(obj == this) return true;

        if(!(obj instanceof RoomDetail)) return false;

        final RoomDetail other = (RoomDetail)obj;
        return
            equals( title, other.title ) &&
            equals( cover_url, other.cover_url );
    }

    @Override
    public int hashCode() {
        int hash = hashCode;
        if(hash == 0) {
            // null and "" both add 0 here, so the hash alone cannot tell them apart. With both
            // fields null or empty the hash is 0, which is the unset marker, so it is recomputed
            // on every call.
            hash = title != null ? title.hashCode() : 0;

            hash *= 37;
            hash += cover_url != null ? cover_url.hashCode() : 0;

            hashCode = hash;
        }

        return hash;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RoomDetail>
    {
        public String title;

        public String cover_url;

        public Builder() {}

        /**
         * A null message leaves both strings null.
         */
        public Builder( final RoomDetail message ) {
            super( message );
            if(message == null) return;
            title = message.title;
            cover_url = message.cover_url;
        }

        public RoomDetail.Builder title(
            final String title
        ) {
            this.title = title;
            return this;
        }

        public RoomDetail.Builder cover_url(
            final String cover_url
        ) {
            this.cover_url = cover_url;
            return this;
        }

        @Override
        public RoomDetail build() {
            return new RoomDetail( this );
        }
    }
}
