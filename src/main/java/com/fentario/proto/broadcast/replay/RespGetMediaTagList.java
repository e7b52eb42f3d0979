/*
 * A protobuf response listing VideoTag entries (repeated, tag 1) with a has_next flag (tag 2). The
 * Builder's setters fill its public fields, and build() forwards them to the private constructor.
 * That constructor stores the list via immutableCopyOf along with the flag, then calls setBuilder.
 * equals checks both fields, and hashCode combines them into a cached value.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetMediaTagList extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<VideoTag> DEFAULT_TAG = Collections.emptyList();
    public static final Boolean DEFAULT_HAS_NEXT = false;

    @ProtoField(tag = 1, label = REPEATED, messageType = VideoTag.class)
    public final List<VideoTag> tag;

    @ProtoField(tag = 2, type = BOOL)
    public final Boolean has_next;

    private RespGetMediaTagList(Builder builder) {
        this(builder.tag, builder.has_next);
        setBuilder(builder);
    }

    /**
     * The constructor applies no defaults, so a null has_next stays null rather than becoming
     * DEFAULT_HAS_NEXT.
     */
    public RespGetMediaTagList(List<VideoTag> tag, Boolean has_next) {
        this.tag = immutableCopyOf(tag);
        this.has_next = has_next;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RespGetMediaTagList)) return false;
        RespGetMediaTagList o = (RespGetMediaTagList) other;
        return equals(tag, o.tag)
                && equals(has_next, o.has_next);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Example: an empty tag list hashes to 1 and has_next true to 1231, so the result is 1 *
        // 37 + 1231 = 1268.
        if (result == 0) {
            result = tag != null ? tag.hashCode() : 1;
            result = result * 37 + (has_next != null ? has_next.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetMediaTagList> {

        public List<VideoTag> tag;
        public Boolean has_next;

        public Builder() {
            super();
        }

        /**
         * This copy constructor lets a caller start from an existing message, change fields and
         * build a new one. A null message leaves both fields null.
         */
        public Builder(RespGetMediaTagList message) {
            super(message);
            if (message == null) return;
            this.tag = copyOf(message.tag);
            this.has_next = message.has_next;
        }

        public Builder tag(List<VideoTag> tag) {
            this.tag = checkForNulls(tag);
            return this;
        }

        public Builder has_next(Boolean has_next) {
            this.has_next = has_next;
            return this;
        }

        @Override
        public RespGetMediaTagList build() {
            return new RespGetMediaTagList(this);
        }
    }
}
