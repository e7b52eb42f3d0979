/*
 * Wire protobuf message with no fields, so every instance has the same content. equals accepts any
 * RespUploadStream and hashCode is a constant 0, which keeps the two consistent. The Builder only
 * creates instances and hands its state to the base class through setBuilder.
 */
package com.fentario.proto.mena.broadcast;

import com.squareup.wire.Message;

public final class RespUploadStream extends Message {

    private static final long serialVersionUID = 0L;

    public RespUploadStream() {
    }

    private RespUploadStream(Builder builder) {
        setBuilder(builder);
    }

    public final boolean equals(Object object) {
        boolean isEqual;
        if (object instanceof RespUploadStream) {
            isEqual = true;
        } else {
            isEqual = false;
        }
        return isEqual;
    }

    public final int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<RespUploadStream> {

        public Builder() {
        }

        public Builder(RespUploadStream respUploadStream) {
            super(respUploadStream);
        }

        public final RespUploadStream build() {
            return new RespUploadStream(this);
        }
    }

}
