/*
 * A protobuf response for a replay media listing, with three fields: an end flag (tag 1), a
 * repeated MediaInfo list (tag 2) and a total count (tag 3). Values are set on the Builder with
 * fluent setters, and build() calls the private constructor. That constructor assigns all three
 * fields through the public constructor, passing the list through immutableCopyOf, and finally
 * attaches the builder. equals and hashCode cover the three fields in declaration order, and the
 * hash is cached once nonzero.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetReplayMediaList extends Message {

    private static final long serialVersionUID = 0L;

    public static final Boolean DEFAULT_END = false;
    public static final List<MediaInfo> DEFAULT_MEDIA_INFO = Collections.emptyList();
    /**
     * The constructor does not apply these defaults, so unset fields stay null. Callers must
     * substitute DEFAULT_END, DEFAULT_MEDIA_INFO or DEFAULT_TOTAL themselves.
     */
    public static final Integer DEFAULT_TOTAL = 0;

    @ProtoField(tag = 1, type = BOOL)
    public final Boolean end;

    @ProtoField(tag = 2, label = REPEATED, messageType = MediaInfo.class)
    public final List<MediaInfo> media_info;

    @ProtoField(tag = 3, type = INT32)
    public final Integer total;

    private RespGetReplayMediaList(Builder builder) {
        this(builder.end, builder.media_info, builder.total);
        setBuilder(builder);
    }

    public RespGetReplayMediaList(Boolean end, List<MediaInfo> media_info, Integer total) {
        this.end = end;
        this.media_info = immutableCopyOf(media_info);
        this.total = total;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RespGetReplayMediaList)) return false;
        RespGetReplayMediaList o = (RespGetReplayMediaList) other;
        return equals(end, o.end)
                && equals(media_info, o.media_info)
                && equals(total, o.total);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Fields are folded in declaration order with multiplier 37, where a null end adds 0 but a
        // null list adds 1. Example: end false (1237), an empty list (1) and total 5 give (1237 *
        // 37 + 1) * 37 + 5 = 45770 * 37 + 5 = 1693495.
        if (result == 0) {
            result = end != null ? end.hashCode() : 0;
            result = result * 37 + (media_info != null ? media_info.hashCode() : 1);
            result = result * 37 + (total != null ? total.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetReplayMediaList> {

        public Boolean end;
        public List<MediaInfo> media_info;
        public Integer total;

        public Builder() {
            super();
        }

        public Builder(RespGetReplayMediaList message) {
            super(message);
            if (message == null) return;
            this.end = message.end;
            this.media_info = copyOf(message.media_info);
            this.total = message.total;
        }

        public Builder end(Boolean end) {
            this.end = end;
            return this;
        }

        public Builder media_info(List<MediaInfo> media_info) {
            this.media_info = checkForNulls(media_info);
            return this;
        }

        public Builder total(Integer total) {
            this.total = total;
            return this;
        }

        @Override
        public RespGetReplayMediaList build() {
            return new RespGetReplayMediaList(this);
        }
    }
}
