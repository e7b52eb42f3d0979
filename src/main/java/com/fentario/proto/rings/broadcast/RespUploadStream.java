/*
 * A message type with no fields, made either with the public constructor or through its Builder.
 */
package com.fentario.proto.rings.broadcast;

import com.squareup.wire.Message;

public final class RespUploadStream extends Message
{
    private static final long serialVersionUID = 0;

    public RespUploadStream() {
        super();
    }

    private RespUploadStream(final Builder builder) {
        super();
        setBuilder( builder );
    }

    @Override
    public boolean equals(final Object obj) {
        if(obj == this) return true;

        if(!(obj instanceof RespUploadStream)) return false;

        // There is no field to compare, so any two instances are equal, which matches hashCode
        // always returning 0.
        return true;
    }

    @Override
    public int hashCode() {
        // 0 is also the marker for a hash not yet computed, so the cache never holds, but every
        // call still returns 0.
        final int hash = hashCode;
        if(hash != 0) return hash;

        return hashCode = 0;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RespUploadStream>
    {
        public Builder() {}

        public Builder( final RespUploadStream message ) {
            super( message );
        }

        @Override
        public RespUploadStream build() {
            return new RespUploadStream( this );
        }
    }
}
