/*
 * Immutable Wire protobuf request that carries a video session id, a start value and a limit. A
 * caller fills the Builder and calls build(), which goes through the private constructor: it
 * assigns the three fields through the public constructor, then hands the builder to the Message
 * base with setBuilder. equals compares the same three fields that hashCode combines, and the hash
 * is cached in the base class's hashCode field after the first call that gives a nonzero result.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetHistoryChats extends Message {

    /**
     * The constructors never apply these defaults, so a field that was never set stays null rather
     * than becoming 0 or "".
     */
    public static final Integer DEFAULT_START = 0;
    public static final Integer DEFAULT_LIMIT = 0;

    /**
     * The ProtoField tag, not the declaration order, identifies each field on the wire:
     * video_session_id is 1, start is 2 and limit is 3, even though limit is declared first.
     */
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer limit;
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String video_session_id;
    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_VIDEO_SESSION_ID = "";

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer start;

    /**
     * Field assignment is shared by running the public constructor first; setBuilder then gives
     * the Message base access to the builder.
     */
    private ReqGetHistoryChats(Builder builder) {
        this(builder.video_session_id, builder.start, builder.limit);
        setBuilder(builder);
    }

    public ReqGetHistoryChats(String video_session_id, Integer start, Integer limit) {
        this.video_session_id = video_session_id;
        this.start = start;
        this.limit = limit;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReqGetHistoryChats)) {
            return false;
        }
        ReqGetHistoryChats o = (ReqGetHistoryChats) other;
        // Each comparison uses the base class's null-safe equals, so two messages whose fields are
        // both null for the same field still match.
        return equals(this.video_session_id, o.video_session_id) && equals(this.start, o.start) && equals(this.limit, o.limit);
    }

    public final int hashCode() {
        // Zero means "not computed yet", so a message whose real hash is 0 recomputes it on every
        // call instead of reading it from the cache.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int i2 = 0;
        // Worked example: id null, start 2, limit 10 gives 0*37+2 = 2, then 2*37+10 = 84, because
        // an Integer hashes to its own value.
        i = ((this.video_session_id != null ? this.video_session_id.hashCode() : 0) * 37) + (this.start != null ? this.start.hashCode() : 0);
        if (this.limit != null) {
            i2 = this.limit.hashCode();
        }
        i = (i * 37) + i2;
        this.hashCode = i;
        return i;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetHistoryChats> {
        public Integer limit;
        public String video_session_id;
        public Integer start;

        public Builder() {
        }

        /**
         * Passing null leaves every builder field null; otherwise the builder starts from the
         * message's current values.
         */
        public Builder(ReqGetHistoryChats message) {
            super(message);
            if (message != null) {
                this.video_session_id = message.video_session_id;
                this.start = message.start;
                this.limit = message.limit;
            }
        }

        public final ReqGetHistoryChats build() {
            return new ReqGetHistoryChats(this);
        }

        public final Builder video_session_id(String video_session_id) {
            this.video_session_id = video_session_id;
            return this;
        }

        public final Builder start(Integer start) {
            this.start = start;
            return this;
        }

        public final Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }
    }
}
