/*
 * A protobuf response that wraps one MediaInfo message at field tag 1. Instances come from the
 * public constructor or from Builder.build(), which goes through the private constructor. That
 * constructor assigns the field before setBuilder attaches the builder. Equality and the cached
 * hash look only at media_info.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespGetLatestMediaInfo extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MediaInfo media_info;

    public RespGetLatestMediaInfo(MediaInfo media_info) {
        this.media_info = media_info;
    }

    private RespGetLatestMediaInfo(Builder builder) {
        this(builder.media_info);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RespGetLatestMediaInfo)) return false;
        return equals(media_info, ((RespGetLatestMediaInfo) other).media_info);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A null media_info yields 0, which the cache reads as not yet computed, so that case is
        // recomputed on every call. Nonzero results are stored in the inherited hashCode field.
        return result != 0 ? result : (hashCode = media_info != null ? media_info.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<RespGetLatestMediaInfo> {

        public MediaInfo media_info;

        public Builder() {
            super();
        }

        public Builder(RespGetLatestMediaInfo message) {
            super(message);
            if (message == null) return;
            this.media_info = message.media_info;
        }

        public Builder media_info(MediaInfo media_info) {
            this.media_info = media_info;
            return this;
        }

        @Override
        public RespGetLatestMediaInfo build() {
            return new RespGetLatestMediaInfo(this);
        }
    }
}
