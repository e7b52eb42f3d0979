/*
 * A protobuf response with one MediaInfo message field at tag 1, built directly or through the
 * nested Builder. The Builder's build() delegates to the private constructor. That constructor
 * must call this(...) first, as Java requires, so the field is assigned before setBuilder runs.
 * equals and hashCode consider only media_info.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespGetMediaInfo extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MediaInfo media_info;

    public RespGetMediaInfo(MediaInfo media_info) {
        this.media_info = media_info;
    }

    private RespGetMediaInfo(Builder builder) {
        this(builder.media_info);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RespGetMediaInfo)) return false;
        return equals(media_info, ((RespGetMediaInfo) other).media_info);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        return result != 0 ? result : (hashCode = media_info != null ? media_info.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<RespGetMediaInfo> {

        public MediaInfo media_info;

        public Builder() {
            super();
        }

        /**
         * This copy constructor seeds the builder from an existing message so that a changed copy
         * can be built. With a null message the field stays null.
         */
        public Builder(RespGetMediaInfo message) {
            super(message);
            if (message == null) return;
            this.media_info = message.media_info;
        }

        public Builder media_info(MediaInfo media_info) {
            this.media_info = media_info;
            return this;
        }

        @Override
        public RespGetMediaInfo build() {
            return new RespGetMediaInfo(this);
        }
    }
}
