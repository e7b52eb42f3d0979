/*
 * Immutable Wire protobuf request with one string field, video_session_id, at tag 1. The Builder
 * or the public constructor supplies the value, and equals and the cached hashCode look only at
 * that string.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetMediaInfoBySession extends Message {

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String video_session_id;
    private static final long serialVersionUID = 0L;
    /**
     * The constructor does not apply this default, so a session id that was never set stays null.
     */
    public static final String DEFAULT_VIDEO_SESSION_ID = "";

    /**
     * The field is assigned by the public constructor; setBuilder then passes the builder to the
     * Message base.
     */
    private ReqGetMediaInfoBySession(Builder builder) {
        this(builder.video_session_id);
        setBuilder(builder);
    }

    public ReqGetMediaInfoBySession(String video_session_id) {
        this.video_session_id = video_session_id;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ReqGetMediaInfoBySession) {
            // The base class's equals is null-safe, so two messages with a null id are equal, and
            // comparison of the string is case-sensitive.
            return equals(this.video_session_id, ((ReqGetMediaInfoBySession) other).video_session_id);
        }
        return false;
    }

    public final int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            // A null id hashes to 0, and 0 is never cached, so for such a message the hash is
            // recomputed on each call. A non-null id uses String.hashCode and is cached.
            i = this.video_session_id != null ? this.video_session_id.hashCode() : 0;
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetMediaInfoBySession> {
        public String video_session_id;

        public Builder() {
        }

        /**
         * A null message leaves video_session_id null.
         */
        public Builder(ReqGetMediaInfoBySession message) {
            super(message);
            if (message != null) {
                this.video_session_id = message.video_session_id;
            }
        }

        public final ReqGetMediaInfoBySession build() {
            return new ReqGetMediaInfoBySession(this);
        }

        public final Builder video_session_id(String video_session_id) {
            this.video_session_id = video_session_id;
            return this;
        }
    }
}
