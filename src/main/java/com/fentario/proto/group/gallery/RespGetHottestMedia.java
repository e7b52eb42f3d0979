/*
 * Holds one page of hottest media: a string next value, a boolean end flag and a repeated list of
 * Media messages. Callers fill a Builder, whose build hands it to a private constructor that
 * delegates to the public one. That constructor stores next and end as given and stores the list
 * through immutableCopyOf. Equals compares all three fields, and hashCode folds them together and
 * caches the result in the inherited hashCode field.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetHottestMedia extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_NEXT = "";
    public static final Boolean DEFAULT_END = false;
    /**
     * None of these defaults is applied by the constructor, so unset next and end stay null.
     */
    public static final List<Media> DEFAULT_MEDIA = Collections.emptyList();

    /**
     * next page indicator.
     */
    @ProtoField(tag = 1, type = STRING)
    public final String next;

    /**
     * Tag numbers 1 to 3 identify the fields on the wire, so changing one breaks decoding by peers
     * that use the old numbers.
     */
    @ProtoField(tag = 2, type = BOOL)
    public final Boolean end;

    /**
     * return media list.
     */
    @ProtoField(label = REPEATED, messageType = Media.class, tag = 3)
    public final List<Media> media;

    public RespGetHottestMedia(String next, Boolean end, List<Media> media) {
        this.next = next;
        this.end = end;
        this.media = immutableCopyOf(media);
    }

    private RespGetHottestMedia(Builder builder) {
        this(builder.next, builder.end, builder.media);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RespGetHottestMedia)) return false;
        RespGetHottestMedia other = (RespGetHottestMedia) o;
        return equals(next, other.next)
                && equals(end, other.end)
                && equals(media, other.media);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = next != null ? next.hashCode() : 0;
            result = result * 37 + (end != null ? end.hashCode() : 0);
            // A null list adds 1 instead of 0. Example: next null, end false and media null give
            // 0, then 0 * 37 + 1237 = 1237, then 1237 * 37 + 1 = 45770.
            result = result * 37 + (media != null ? media.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetHottestMedia> {

        public String next;
        public Boolean end;
        public List<Media> media;

        public Builder() {
        }

        public Builder(RespGetHottestMedia message) {
            super(message);
            if (message == null) return;
            this.next = message.next;
            this.end = message.end;
            this.media = copyOf(message.media);
        }

        /**
         * next page indicator.
         */
        public Builder next(String next) {
            this.next = next;
            return this;
        }

        public Builder end(Boolean end) {
            this.end = end;
            return this;
        }

        /** return media list. */
        public Builder media(List<Media> media) {
            this.media = checkForNulls(media);
            return this;
        }

        @Override
        public RespGetHottestMedia build() {
            return new RespGetHottestMedia(this);
        }
    }
}
