/*
 * Protobuf message pairing an optional 32-bit media_id with an optional discard flag. Builder
 * setters fill public fields, and build() routes them through the private constructor into the
 * public two-argument one. setBuilder then links the builder to the new message. Equality and
 * hashing cover both fields in declaration order.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqToggleMediaDiscard extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Protobuf defaults for the two fields; the constructors do not apply them, so an unset field
     * stays null.
     */
    public static final Integer DEFAULT_MEDIA_ID = 0;
    public static final Boolean DEFAULT_DISCARD = false;

    @ProtoField(tag = 1, type = Datatype.INT32, label = Message.Label.OPTIONAL )
    public final Integer media_id;

    @ProtoField(tag = 2, type = Datatype.BOOL, label = Message.Label.OPTIONAL )
    public final Boolean discard;

    public static final class Builder extends Message.Builder<ReqToggleMediaDiscard> {

        public Integer media_id;
        public Boolean discard;

        public Builder() {
        }

        /**
         * Copies both fields from an existing message so one can be changed and the message
         * rebuilt; a null message leaves the builder empty.
         */
        public Builder(ReqToggleMediaDiscard message) {
            super(message);
            if (message == null) return;
            this.media_id = message.media_id;
            this.discard = message.discard;
        }

        @Override
        public ReqToggleMediaDiscard build() {
            return new ReqToggleMediaDiscard( this);
        }

        public Builder media_id(Integer media_id) {
            this.media_id = media_id;
            return this;
        }

        public Builder discard(Boolean discard) {
            this.discard = discard;
            return this;
        }

    }

    private ReqToggleMediaDiscard( Builder builder) {
        this( builder.media_id, builder.discard);
        setBuilder(builder);
    }

    public ReqToggleMediaDiscard( Integer media_id, Boolean discard) {

        this.media_id = media_id;

        this.discard = discard;
    }

    @Override
    public boolean equals( Object o) {
        if (o == this) return true;
        if (!(o instanceof ReqToggleMediaDiscard)) return false;
        ReqToggleMediaDiscard other = (ReqToggleMediaDiscard) o;
        return equals(media_id, other.media_id)
            && equals(discard, other.discard);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = media_id != null ? media_id.hashCode() : 0;
            // Folds discard into the media_id hash with multiplier 37: media_id 7 and discard true
            // give 7 * 37 + 1231 = 1490, while a null discard adds 0.
            result = result * 37 + (discard != null ? discard.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
}
