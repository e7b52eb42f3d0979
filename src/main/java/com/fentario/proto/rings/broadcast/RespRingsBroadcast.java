/*
 * Holds one reply of the broadcast service: an int32 err_no, a string err_msg and up to four
 * nested reply messages under tags 3 to 6. Instances are immutable once made, either through the
 * public all-fields constructor or by filling a Builder and calling build(), which goes through
 * the private Builder constructor. equals compares all six fields, and hashCode folds them in
 * declaration order and caches the result in the hashCode field inherited from the Wire Message
 * base class.
 */
package com.fentario.proto.rings.broadcast;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespRingsBroadcast extends Message
{
    /**
     * Neither constructor applies these DEFAULT_ values, so an err_no or err_msg left unset stays
     * null instead of taking them.
     */
    public static final Integer DEFAULT_ERR_NO = 0;

    public static final String DEFAULT_ERR_MSG = "";

    private static final long serialVersionUID = 0;

    /**
     * The tag numbers fix the protobuf encoding, so renumbering one changes the bytes written and
     * stops earlier encodings decoding into this field.
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer err_no;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String err_msg;

    /**
     * Each of the four nested replies may be null; nothing here requires exactly one of them to be
     * set.
     */
    @ProtoField(tag = 3)
    public final RespGetStreamId resp_get_stream_id;

    @ProtoField(tag = 4)
    public final RespUploadStream resp_upload_stream;

    @ProtoField(tag = 5)
    public final RespDisconnectStream resp_disconnect_stream;

    @ProtoField(tag = 6)
    public final RespGetHostDefaultRoom resp_get_host_default_room;

    /**
     * Java requires this(...) to come first, so the fields are copied before setBuilder hands the
     * builder to the Message base.
     */
    private RespRingsBroadcast(final Builder builder) {
        this( builder.err_no, builder.err_msg, builder.resp_get_stream_id, builder.resp_upload_stream, builder.resp_disconnect_stream, builder.resp_get_host_default_room );
        setBuilder( builder );
    }

    public RespRingsBroadcast(final Integer err_no, final String err_msg, final RespGetStreamId resp_get_stream_id, final RespUploadStream resp_upload_stream, final RespDisconnectStream resp_disconnect_stream, final RespGetHostDefaultRoom resp_get_host_default_room) {
        this.err_no = err_no;
        this.err_msg = err_msg;
        this.resp_get_stream_id = resp_get_stream_id;
        this.resp_upload_stream = resp_upload_stream;
        this.resp_disconnect_stream = resp_disconnect_stream;
        this.resp_get_host_default_room = resp_get_host_default_room;
    }

    @Override
    public boolean equals(final Object obj) {
        if(obj == this) return true;

        if(!(obj instanceof RespRingsBroadcast)) return false;

        final RespRingsBroadcast other = (RespRingsBroadcast)obj;
        return
            equals( err_no, other.err_no ) &&
            equals( err_msg, other.err_msg ) &&
            equals( resp_get_stream_id, other.resp_get_stream_id ) &&
            equals( resp_upload_stream, other.resp_upload_stream ) &&
            equals( resp_disconnect_stream, other.resp_disconnect_stream ) &&
            equals( resp_get_host_default_room, other.resp_get_host_default_room );
    }

    @Override
    public int hashCode() {
        // A stored 0 means the hash has not been computed yet, so the fold runs once and is then
        // reused; if every field hashes to 0, it just reruns each call with the same result.
        int hash = hashCode;
        if(hash == 0) {
            // Example: err_no 1 with every other field null gives 1 multiplied by 37 five times,
            // 69343957; larger values wrap in int arithmetic without error.
            hash = err_no != null ? err_no.hashCode() : 0;

            hash *= 37;
            hash += err_msg != null ? err_msg.hashCode() : 0;

            hash *= 37;
            hash += resp_get_stream_id != null ? resp_get_stream_id.hashCode() : 0;

            hash *= 37;
            hash += resp_upload_stream != null ? resp_upload_stream.hashCode() : 0;

            hash *= 37;
            hash += resp_disconnect_stream != null ? resp_disconnect_stream.hashCode() : 0;

            hash *= 37;
            hash += resp_get_host_default_room != null ? resp_get_host_default_room.hashCode() : 0;

            hashCode = hash;
        }

        return hash;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RespRingsBroadcast>
    {
        public Integer err_no;

        public String err_msg;

        public RespGetStreamId resp_get_stream_id;

        public RespUploadStream resp_upload_stream;

        public RespDisconnectStream resp_disconnect_stream;

        public RespGetHostDefaultRoom resp_get_host_default_room;

        public Builder() {}

        /**
         * Copies all six fields from an existing message so a few can be changed before building a
         * new one; with a null message the fields stay null.
         */
        public Builder( final RespRingsBroadcast message ) {
            super( message );
            if(message == null) return;
            err_no = message.err_no;
            err_msg = message.err_msg;
            resp_get_stream_id = message.resp_get_stream_id;
            resp_upload_stream = message.resp_upload_stream;
            resp_disconnect_stream = message.resp_disconnect_stream;
            resp_get_host_default_room = message.resp_get_host_default_room;
        }

        /**
         * Setters return this so calls chain, as in new Builder().err_no(1).err_msg("x").build().
         */
        public RespRingsBroadcast.Builder err_no(
            final Integer err_no
        ) {
            this.err_no = err_no;
            return this;
        }

        public RespRingsBroadcast.Builder err_msg(
            final String err_msg
        ) {
            this.err_msg = err_msg;
            return this;
        }

        public RespRingsBroadcast.Builder resp_get_stream_id(
            final RespGetStreamId resp_get_stream_id
        ) {
            this.resp_get_stream_id = resp_get_stream_id;
            return this;
        }

        public RespRingsBroadcast.Builder resp_upload_stream(
            final RespUploadStream resp_upload_stream
        ) {
            this.resp_upload_stream = resp_upload_stream;
            return this;
        }

        public RespRingsBroadcast.Builder resp_disconnect_stream(
            final RespDisconnectStream resp_disconnect_stream
        ) {
            this.resp_disconnect_stream = resp_disconnect_stream;
            return this;
        }

        public RespRingsBroadcast.Builder resp_get_host_default_room(
            final RespGetHostDefaultRoom resp_get_host_default_room
        ) {
            this.resp_get_host_default_room = resp_get_host_default_room;
            return this;
        }

        /**
         * Each call creates a new message from the builder's current values, and the message's
         * fields are final, so later setter calls on the builder do not change a message already
         * built.
         */
        @Override
        public RespRingsBroadcast build() {
            return new RespRingsBroadcast( this );
        }
    }
}
