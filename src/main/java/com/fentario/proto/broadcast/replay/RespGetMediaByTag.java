/*
 * A protobuf response holding one page of MediaInfo results (repeated, tag 1) and a has_next flag
 * (tag 2). The Builder's fluent setters fill its public fields, and build() passes them to the
 * private constructor. That constructor stores the list via immutableCopyOf along with the flag,
 * then calls setBuilder. equals compares both fields, and hashCode folds them into a cached value.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetMediaByTag extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<MediaInfo> DEFAULT_MEDIA_LIST = Collections.emptyList();
    /**
     * The constructor does not apply these defaults, so an unset has_next stays null. Readers who
     * want the default must fall back to DEFAULT_HAS_NEXT themselves.
     */
    public static final Boolean DEFAULT_HAS_NEXT = false;

    @ProtoField(tag = 1, label = REPEATED, messageType = MediaInfo.class)
    public final List<MediaInfo> media_list;

    @ProtoField(tag = 2, type = BOOL)
    public final Boolean has_next;

    private RespGetMediaByTag(Builder builder) {
        this(builder.media_list, builder.has_next);
        setBuilder(builder);
    }

    public RespGetMediaByTag(List<MediaInfo> media_list, Boolean has_next) {
        this.media_list = immutableCopyOf(media_list);
        this.has_next = has_next;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RespGetMediaByTag)) return false;
        RespGetMediaByTag o = (RespGetMediaByTag) other;
        return equals(media_list, o.media_list)
                && equals(has_next, o.has_next);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // 0 marks the cache as empty. Example: an empty list hashes to 1 and has_next false to
        // 1237, giving 1 * 37 + 1237 = 1274, which is then stored.
        if (result == 0) {
            result = media_list != null ? media_list.hashCode() : 1;
            result = result * 37 + (has_next != null ? has_next.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetMediaByTag> {

        public List<MediaInfo> media_list;
        public Boolean has_next;

        public Builder() {
            super();
        }

        public Builder(RespGetMediaByTag message) {
            super(message);
            if (message == null) return;
            this.media_list = copyOf(message.media_list);
            this.has_next = message.has_next;
        }

        public Builder media_list(List<MediaInfo> media_list) {
            this.media_list = checkForNulls(media_list);
            return this;
        }

        public Builder has_next(Boolean has_next) {
            this.has_next = has_next;
            return this;
        }

        @Override
        public RespGetMediaByTag build() {
            return new RespGetMediaByTag(this);
        }
    }
}
