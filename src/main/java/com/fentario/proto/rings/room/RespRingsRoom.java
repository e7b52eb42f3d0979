/*
 * Reply of the room service: an int32 err_no, a string err_msg and an optional nested
 * RespGetLiveRooms under tag 3. Instances are immutable and come from the public constructor or
 * from Builder.build(). equals checks all three fields, and hashCode folds them with multiplier 37
 * and caches the sum in the inherited hashCode field.
 */
package com.fentario.proto.rings.room;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespRingsRoom extends Message
{
    /**
     * Neither constructor applies these DEFAULT_ values, so an err_no or err_msg left unset stays
     * null.
     */
    public static final Integer DEFAULT_ERR_NO = 0;

    public static final String DEFAULT_ERR_MSG = "";

    private static final long serialVersionUID = 0;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer err_no;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String err_msg;

    @ProtoField(tag = 3)
    public final RespGetLiveRooms resp_get_live_rooms;

    /**
     * The field constructor must run first as the opening this(...) call; setBuilder then passes
     * the builder to the base Message.
     */
    private RespRingsRoom(final Builder builder) {
        this( builder.err_no, builder.err_msg, builder.resp_get_live_rooms );
        setBuilder( builder );
    }

    public RespRingsRoom(final Integer err_no, final String err_msg, final RespGetLiveRooms resp_get_live_rooms) {
        this.err_no = err_no;
        this.err_msg = err_msg;
        this.resp_get_live_rooms = resp_get_live_rooms;
    }

    @Override
    public boolean equals(final Object obj) {
        if(obj == this) return true;

        if(!(obj instanceof RespRingsRoom)) return false;

        final RespRingsRoom other = (RespRingsRoom)obj;
        return
            equals( err_no, other.err_no ) &&
            equals( err_msg, other.err_msg ) &&
            equals( resp_get_live_rooms, other.resp_get_live_rooms );
    }

    @Override
    public int hashCode() {
        int hash = hashCode;
        if(hash == 0) {
            // Example: err_no 1, err_msg null and no nested reply give 1 * 37 * 37 = 1369. With
            // err_msg "" the hash is the same, because "" hashes to 0, so only equals can tell
            // null from empty.
            hash = err_no != null ? err_no.hashCode() : 0;

            hash *= 37;
            hash += err_msg != null ? err_msg.hashCode() : 0;

            hash *= 37;
            hash += resp_get_live_rooms != null ? resp_get_live_rooms.hashCode() : 0;

            hashCode = hash;
        }

        return hash;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RespRingsRoom>
    {
        public Integer err_no;

        public String err_msg;

        public RespGetLiveRooms resp_get_live_rooms;

        public Builder() {}

        /**
         * Copy constructor for editing an existing reply; for example, new
         * Builder(old).err_no(2).build() gives a reply that differs only in err_no.
         */
        public Builder( final RespRingsRoom message ) {
            super( message );
            if(message == null) return;
            err_no = message.err_no;
            err_msg = message.err_msg;
            resp_get_live_rooms = message.resp_get_live_rooms;
        }

        public RespRingsRoom.Builder err_no(
            final Integer err_no
        ) {
            this.err_no = err_no;
            return this;
        }

        public RespRingsRoom.Builder err_msg(
            final String err_msg
        ) {
            this.err_msg = err_msg;
            return this;
        }

        public RespRingsRoom.Builder resp_get_live_rooms(
            final RespGetLiveRooms resp_get_live_rooms
        ) {
            this.resp_get_live_rooms = resp_get_live_rooms;
            return this;
        }

        @Override
        public RespRingsRoom build() {
            return new RespRingsRoom( this );
        }
    }
}
