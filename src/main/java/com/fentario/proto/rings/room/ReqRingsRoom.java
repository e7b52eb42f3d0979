/*
 * Request envelope that wraps a single optional ReqGetLiveRooms under tag 1, so its equality and
 * hash come straight from that nested message. It is made through the public constructor or the
 * Builder and is fixed once built.
 */
package com.fentario.proto.rings.room;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqRingsRoom extends Message
{
    private static final long serialVersionUID = 0;

    /**
     * Null when unset, and hashCode then yields 0.
     */
    @ProtoField(tag = 1)
    public final ReqGetLiveRooms req_get_live_rooms;

    public ReqRingsRoom(final ReqGetLiveRooms req_get_live_rooms) {
        this.req_get_live_rooms = req_get_live_rooms;
    }

    private ReqRingsRoom(final Builder builder) {
        this( builder.req_get_live_rooms );
        setBuilder( builder );
    }

    @Override
    public boolean equals(final Object obj) {
        if(obj == this) return true;

        if(!(obj instanceof ReqRingsRoom)) return false;

        final ReqRingsRoom other = (ReqRingsRoom)obj;
        return equals( req_get_live_rooms, other.req_get_live_rooms );
    }

    @Override
    public int hashCode() {
        // The hash is the nested message's own hash and is cached once it is nonzero; for example,
        // a nested request hashing to 187 gives 187 here too.
        final int hash = hashCode;
        if(hash != 0) return hash;

        return hashCode = req_get_live_rooms != null ? req_get_live_rooms.hashCode() : 0;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ReqRingsRoom>
    {
        public ReqGetLiveRooms req_get_live_rooms;

        public Builder() {}

        /**
         * Copies the nested reference from message; a null message leaves it null.
         */
        public Builder( final ReqRingsRoom message ) {
            super( message );
            if(message == null) return;
            req_get_live_rooms = message.req_get_live_rooms;
        }

        public ReqRingsRoom.Builder req_get_live_rooms(
            final ReqGetLiveRooms req_get_live_rooms
        ) {
            this.req_get_live_rooms = req_get_live_rooms;
            return this;
        }

        @Override
        public ReqRingsRoom build() {
            return new ReqRingsRoom( this );
        }
    }
}
