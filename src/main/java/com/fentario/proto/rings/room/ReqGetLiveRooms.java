/*
 * Request message with an int64 category_id and an int32 filter_id. It is made through the public
 * constructor or the Builder and does not change afterwards. equals compares both fields, and
 * hashCode combines them and caches the result in the inherited hashCode field.
 */
package com.fentario.proto.rings.room;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetLiveRooms extends Message
{
    /**
     * The constructors do not apply these DEFAULT_ values, so a category_id or filter_id left
     * unset stays null.
     */
    public static final Long DEFAULT_CATEGORY_ID = 0L;

    public static final Integer DEFAULT_FILTER_ID = 0;

    private static final long serialVersionUID = 0;

    /**
     * INT64 maps to Long, so values outside the int range fit; for hashing, Long.hashCode folds
     * the two 32-bit halves together.
     */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long category_id;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer filter_id;

    private ReqGetLiveRooms(final Builder builder) {
        this( builder.category_id, builder.filter_id );
        setBuilder( builder );
    }

    public ReqGetLiveRooms(final Long category_id, final Integer filter_id) {
        this.category_id = category_id;
        this.filter_id = filter_id;
    }

    @Override
    public boolean equals(final Object obj) {
        if(obj == this) return true;

        if(!(obj instanceof ReqGetLiveRooms)) return false;

        final ReqGetLiveRooms other = (ReqGetLiveRooms)obj;
        return
            equals( category_id, other.category_id ) &&
            equals( filter_id, other.filter_id );
    }

    @Override
    public int hashCode() {
        int hash = hashCode;
        if(hash == 0) {
            // Example: category_id 5 and filter_id 2 hash to 5 * 37 + 2 = 187; a null field adds
            // 0, so (null, 2) and (0, 2) both hash to 2.
            hash = category_id != null ? category_id.hashCode() : 0;

            hash *= 37;
            hash += filter_id != null ? filter_id.hashCode() : 0;

            hashCode = hash;
        }

        return hash;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetLiveRooms>
    {
        public Long category_id;

        public Integer filter_id;

        public Builder() {}

        /**
         * With a null message, the builder starts empty, the same as with the no-argument
         * constructor.
         */
        public Builder( final ReqGetLiveRooms message ) {
            super( message );
            if(message == null) return;
            category_id = message.category_id;
            filter_id = message.filter_id;
        }

        public ReqGetLiveRooms.Builder category_id(
            final Long category_id
        ) {
            this.category_id = category_id;
            return this;
        }

        public ReqGetLiveRooms.Builder filter_id(
            final Integer filter_id
        ) {
            this.filter_id = filter_id;
            return this;
        }

        @Override
        public ReqGetLiveRooms build() {
            return new ReqGetLiveRooms( this );
        }
    }
}
