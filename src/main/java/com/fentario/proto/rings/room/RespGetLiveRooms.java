/*
 * Reply holding a repeated list of StreamingRoom entries under tag 1. The public constructor
 * stores the list through immutableCopyOf. The Builder keeps a plain list field, and build()
 * passes it through that same constructor. equals and hashCode both rely on the list's own.
 */
package com.fentario.proto.rings.room;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetLiveRooms extends Message
{
    /**
     * An empty list, the value for a reply with no rooms.
     */
    public static final List<StreamingRoom> DEFAULT_ROOMS = Collections.emptyList();

    private static final long serialVersionUID = 0;

    @ProtoField(tag = 1, label = Label.REPEATED, messageType = StreamingRoom.class)
    public final List<StreamingRoom> rooms;

    private RespGetLiveRooms(final Builder builder) {
        this( builder.rooms );
        setBuilder( builder );
    }

    public RespGetLiveRooms(final List<StreamingRoom> rooms) {
        this.rooms = immutableCopyOf( rooms );
    }

    @Override
    public boolean equals(final Object obj) {
        if(obj == this) return true;

        if(!(obj instanceof RespGetLiveRooms)) return false;

        final RespGetLiveRooms other = (RespGetLiveRooms)obj;
        return equals( rooms, other.rooms );
    }

    @Override
    public int hashCode() {
        final int hash = hashCode;
        if(hash != 0) return hash;

        // A null list hashes to 1, the same value List.hashCode gives an empty list, so both read
        // as 1, and that value stays cached because it is nonzero.
        return hashCode = rooms != null ? rooms.hashCode() : 1;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RespGetLiveRooms>
    {
        public List<StreamingRoom> rooms;

        public Builder() {}

        public Builder( final RespGetLiveRooms message ) {
            super( message );
            if(message == null) return;
            rooms = copyOf( message.rooms );
        }

        public RespGetLiveRooms.Builder rooms(
            final List<StreamingRoom> rooms
        ) {
            this.rooms = checkForNulls( rooms );
            return this;
        }

        @Override
        public RespGetLiveRooms build() {
            return new RespGetLiveRooms( this );
        }
    }
}
