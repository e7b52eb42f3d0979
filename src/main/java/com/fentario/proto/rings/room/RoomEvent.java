/*
 * Message type with no fields, made with the public constructor or through the Builder; every
 * instance equals every other, and all of them hash to 0.
 */
package com.fentario.proto.rings.room;

import com.squareup.wire.Message;

public final class RoomEvent extends Message
{
    private static final long serialVersionUID = 0;

    public RoomEvent() {
        super();
    }

    private RoomEvent(final Builder builder) {
        super();
        setBuilder( builder );
    }

    @Override
    public boolean equals(final Object obj) {
        if(obj == this) return true;

        if(!(obj instanceof RoomEvent)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // 0 doubles as the marker for a hash not yet computed, so nothing stays cached, but the
        // answer is always 0, which agrees with equals accepting any RoomEvent.
        final int hash = hashCode;
        if(hash != 0) return hash;

        return hashCode = 0;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RoomEvent>
    {
        public Builder() {}

        public Builder( final RoomEvent message ) {
            super( message );
        }

        @Override
        public RoomEvent build() {
            return new RoomEvent( this );
        }
    }
}
