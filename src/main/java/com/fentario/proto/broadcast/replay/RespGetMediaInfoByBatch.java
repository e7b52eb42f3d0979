/*
 * A protobuf response that returns a batch of MediaInfo messages as one repeated field at tag 1.
 * The Builder gathers the list, and build() goes through the private constructor. That constructor
 * stores the list via immutableCopyOf through the public constructor, then attaches the builder.
 * Equality and hashing depend only on that list, and the hash is cached after its first nonzero
 * computation.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetMediaInfoByBatch extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<MediaInfo> DEFAULT_MEDIA_INFO = Collections.emptyList();

    /**
     * Tag 1 is the field's wire identifier. Changing it stops data encoded with the current tag
     * from decoding into this field.
     */
    @ProtoField(tag = 1, label = REPEATED, messageType = MediaInfo.class)
    public final List<MediaInfo> media_info;

    private RespGetMediaInfoByBatch(Builder builder) {
        this(builder.media_info);
        setBuilder(builder);
    }

    public RespGetMediaInfoByBatch(List<MediaInfo> media_info) {
        this.media_info = immutableCopyOf(media_info);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RespGetMediaInfoByBatch)) return false;
        return equals(media_info, ((RespGetMediaInfoByBatch) other).media_info);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Null and empty lists both hash to 1, since the hash of an empty List is 1.
        return result != 0 ? result : (hashCode = media_info != null ? media_info.hashCode() : 1);
    }

    public static final class Builder extends Message.Builder<RespGetMediaInfoByBatch> {

        public List<MediaInfo> media_info;

        public Builder() {
            super();
        }

        public Builder(RespGetMediaInfoByBatch message) {
            super(message);
            if (message == null) return;
            this.media_info = copyOf(message.media_info);
        }

        public Builder media_info(List<MediaInfo> media_info) {
            this.media_info = checkForNulls(media_info);
            return this;
        }

        @Override
        public RespGetMediaInfoByBatch build() {
            return new RespGetMediaInfoByBatch(this);
        }
    }
}
