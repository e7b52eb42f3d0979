/*
 * Carries a repeated list of HomeMedia messages as its single field. The builder's list goes
 * through the private constructor into the public one, which stores it through immutableCopyOf.
 * Builder(message) starts from copyOf of the message's list. Equality and hashing look at that
 * list only.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetHottestMediaBatch extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<HomeMedia> DEFAULT_HOME_MEDIA = Collections.emptyList();

    /**
     * home media list.
     */
    @ProtoField(label = REPEATED, messageType = HomeMedia.class, tag = 1)
    public final List<HomeMedia> home_media;

    public RespGetHottestMediaBatch(List<HomeMedia> home_media) {
        this.home_media = immutableCopyOf(home_media);
    }

    private RespGetHottestMediaBatch(Builder builder) {
        this(builder.home_media);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RespGetHottestMediaBatch)) return false;
        RespGetHottestMediaBatch other = (RespGetHottestMediaBatch) o;
        return equals(home_media, other.home_media);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, matching the hash of an empty list under the List contract,
            // and the cached value is recomputed whenever it works out to 0.
            result = home_media != null ? home_media.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetHottestMediaBatch> {

        public List<HomeMedia> home_media;

        public Builder() {
        }

        public Builder(RespGetHottestMediaBatch message) {
            super(message);
            if (message == null) return;
            this.home_media = copyOf(message.home_media);
        }

        /** home media list. */
        public Builder home_media(List<HomeMedia> home_media) {
            // Each call replaces the stored list; elements are not merged with those from an
            // earlier call.
            this.home_media = checkForNulls(home_media);
            return this;
        }

        @Override
        public RespGetHottestMediaBatch build() {
            return new RespGetHottestMediaBatch(this);
        }
    }
}
