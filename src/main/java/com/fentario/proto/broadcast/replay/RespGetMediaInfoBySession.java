/*
 * A protobuf response that wraps one MediaInfo message at tag 1, built through the public
 * constructor or the nested Builder. Builder.build() calls the private constructor, which assigns
 * the field through the public one and then calls setBuilder. The hash of media_info is kept in
 * the inherited hashCode field once it is nonzero.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespGetMediaInfoBySession extends Message {

    /**
     * This is the serialization version id. Changing it makes instances serialized under the
     * current value fail to deserialize.
     */
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MediaInfo media_info;

    public RespGetMediaInfoBySession(MediaInfo media_info) {
        this.media_info = media_info;
    }

    private RespGetMediaInfoBySession(Builder builder) {
        this(builder.media_info);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RespGetMediaInfoBySession)) return false;
        return equals(media_info, ((RespGetMediaInfoBySession) other).media_info);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        return result != 0 ? result : (hashCode = media_info != null ? media_info.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<RespGetMediaInfoBySession> {

        public MediaInfo media_info;

        public Builder() {
            super();
        }

        public Builder(RespGetMediaInfoBySession message) {
            super(message);
            if (message == null) return;
            this.media_info = message.media_info;
        }

        public Builder media_info(MediaInfo media_info) {
            this.media_info = media_info;
            return this;
        }

        @Override
        public RespGetMediaInfoBySession build() {
            return new RespGetMediaInfoBySession(this);
        }
    }
}
