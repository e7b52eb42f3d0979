/*
 * Carries a single optional int64 media_id at tag 1 as an immutable Wire message, built either
 * directly or through the nested Builder, whose build forwards to a private constructor.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqDeleteMediaInfo extends Message
{

    private static final long serialVersionUID = 0L;

	/**
	 * Exposed as 0 for callers that read an absent id; this class never substitutes it, so
	 * media_id stays null when unset.
	 */
	public static final Long DEFAULT_MEDIA_ID = 0L;

    @ProtoField(tag = 1, type=Datatype.INT64)
    public final Long media_id;

    public ReqDeleteMediaInfo(Long media_id) {
        this.media_id = media_id;
    }

    private ReqDeleteMediaInfo(Builder builder) {
        this(builder.media_id);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ReqDeleteMediaInfo)) return false;
        ReqDeleteMediaInfo o = (ReqDeleteMediaInfo) obj;
        return equals(media_id, o.media_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Caches the hash of media_id, with null counting as 0; a result of 0 is recomputed on
        // every call.
        return result != 0 ? result : (hashCode = media_id != null ? media_id.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<ReqDeleteMediaInfo> {

        public Long media_id;

        public Builder() {
        }

        public Builder(ReqDeleteMediaInfo message) {
            super(message);
            if (message == null) return;
            media_id = message.media_id;
        }

        public Builder media_id(Long media_id) {
            this.media_id = media_id;
            return this;
        }

        @Override
        public ReqDeleteMediaInfo build() {
            return new ReqDeleteMediaInfo(this);
        }
    }

}
