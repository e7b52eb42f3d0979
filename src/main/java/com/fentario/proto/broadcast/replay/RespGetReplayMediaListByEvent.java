/*
 * A protobuf response carrying an end flag (tag 1) and a repeated MediaInfo list (tag 2), without
 * a total count. The Builder's setters fill its fields, and build() hands the builder to the
 * private constructor. That constructor stores the flag and the list, the list via
 * immutableCopyOf, through the public constructor before calling setBuilder. equals compares end
 * and then media_info, and hashCode combines them and caches the result.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetReplayMediaListByEvent extends Message {

    private static final long serialVersionUID = 0L;

    public static final Boolean DEFAULT_END = false;
    /**
     * The constructor applies neither default, so an unset end remains null.
     */
    public static final List<MediaInfo> DEFAULT_MEDIA_INFO = Collections.emptyList();

    @ProtoField(tag = 1, type = BOOL)
    public final Boolean end;

    @ProtoField(tag = 2, label = REPEATED, messageType = MediaInfo.class)
    public final List<MediaInfo> media_info;

    private RespGetReplayMediaListByEvent(Builder builder) {
        this(builder.end, builder.media_info);
        setBuilder(builder);
    }

    public RespGetReplayMediaListByEvent(Boolean end, List<MediaInfo> media_info) {
        this.end = end;
        this.media_info = immutableCopyOf(media_info);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RespGetReplayMediaListByEvent)) return false;
        RespGetReplayMediaListByEvent o = (RespGetReplayMediaListByEvent) other;
        return equals(end, o.end)
                && equals(media_info, o.media_info);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Example: end true hashes to 1231 and an empty list to 1, so 1231 * 37 + 1 = 45548 is
        // cached. If both fields are null, the result is 0 * 37 + 1 = 1.
        if (result == 0) {
            result = end != null ? end.hashCode() : 0;
            result = result * 37 + (media_info != null ? media_info.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetReplayMediaListByEvent> {

        public Boolean end;
        public List<MediaInfo> media_info;

        public Builder() {
            super();
        }

        /**
         * This copy constructor pre-fills both builder fields from an existing message. A null
         * message leaves them null.
         */
        public Builder(RespGetReplayMediaListByEvent message) {
            super(message);
            if (message == null) return;
            this.end = message.end;
            this.media_info = copyOf(message.media_info);
        }

        public Builder end(Boolean end) {
            this.end = end;
            return this;
        }

        public Builder media_info(List<MediaInfo> media_info) {
            this.media_info = checkForNulls(media_info);
            return this;
        }

        @Override
        public RespGetReplayMediaListByEvent build() {
            return new RespGetReplayMediaListByEvent(this);
        }
    }
}
