/*
 * Basic room record with four integer fields: room_id as int64, and room_type, room_status and
 * owner_id as int32. Values are fixed once built, whether through the public four-argument
 * constructor or through the Builder, whose build() passes its fields to the private constructor.
 * equals compares all four fields, and hashCode folds them in declaration order with multiplier 37
 * and stores the result in the inherited hashCode cache.
 */
package com.fentario.proto.rings.room;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RoomBasic extends Message
{
    /**
     * Neither constructor assigns the DEFAULT_ constants, so any field left unset stays null.
     */
    public static final Long DEFAULT_ROOM_ID = 0L;

    public static final Integer DEFAULT_ROOM_TYPE = 0;

    public static final Integer DEFAULT_ROOM_STATUS = 0;

    public static final Integer DEFAULT_OWNER_ID = 0;

    private static final long serialVersionUID = 0;

    /**
     * room_id is the only 64-bit field; the other three are 32-bit.
     */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long room_id;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer room_type;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer room_status;

    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer owner_id;

    private RoomBasic(final Builder builder) {
        this( builder.room_id, builder.room_type, builder.room_status, builder.owner_id );
        setBuilder( builder );
    }

    /**
     * Arguments are stored as given, nulls included; no range or value checks happen here.
     */
    public RoomBasic(final Long room_id, final Integer room_type, final Integer room_status, final Integer owner_id) {
        this.room_id = room_id;
        this.room_type = room_type;
        this.room_status = room_status;
        this.owner_id = owner_id;
    }

    @Override
    public boolean equals(final Object obj) {
        if(obj == this) return true;

        if(!(obj instanceof RoomBasic)) return false;

        final RoomBasic other = (RoomBasic)obj;
        return
            equals( room_id, other.room_id ) &&
            equals( room_type, other.room_type ) &&
            equals( room_status, other.room_status ) &&
            equals( owner_id, other.owner_id );
    }

    @Override
    public int hashCode() {
        int hash = hashCode;
        if(hash == 0) {
            // Example: room_id 1, room_type 2, room_status 3 and owner_id 4 give ((1 * 37 + 2) *
            // 37 + 3) * 37 + 4 = 53506; large values wrap in int arithmetic without error.
            hash = room_id != null ? room_id.hashCode() : 0;

            hash *= 37;
            hash += room_type != null ? room_type.hashCode() : 0;

            hash *= 37;
            hash += room_status != null ? room_status.hashCode() : 0;

            hash *= 37;
            hash += owner_id != null ? owner_id.hashCode() : 0;

            hashCode = hash;
        }

        return hash;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RoomBasic>
    {
        public Long room_id;

        public Integer room_type;

        public Integer room_status;

        public Integer owner_id;

        public Builder() {}

        /**
         * Starts from an existing record's four values so that single fields can be changed; a
         * null message leaves all four null.
         */
        public Builder( final RoomBasic message ) {
            super( message );
            if(message == null) return;
            room_id = message.room_id;
            room_type = message.room_type;
            room_status = message.room_status;
            owner_id = message.owner_id;
        }

        public RoomBasic.Builder room_id(
            final Long room_id
        ) {
            this.room_id = room_id;
            return this;
        }

        public RoomBasic.Builder room_type(
            final Integer room_type
        ) {
            this.room_type = room_type;
            return this;
        }

        public RoomBasic.Builder room_status(
            final Integer room_status
        ) {
            this.room_status = room_status;
            return this;
        }

        public RoomBasic.Builder owner_id(
            final Integer owner_id
        ) {
            this.owner_id = owner_id;
            return this;
        }

        @Override
        public RoomBasic build() {
            return new RoomBasic( this );
        }
    }
}
