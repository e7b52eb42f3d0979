/*
 * Returns one page of latest media as a Wire message with a string next value, a boolean end flag
 * and a repeated list of Media. Builder fields mirror the message fields. Build passes the builder
 * to a private constructor that calls the public one and then hands the builder to the Message
 * base. The list is stored through immutableCopyOf while next and end are kept as given, and
 * equals and hashCode cover all three.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetLatestMedia extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_NEXT = "";
    public static final Boolean DEFAULT_END = false;
    /**
     * The constructor never substitutes these values, so a field left unset on the builder is null
     * on the message.
     */
    public static final List<Media> DEFAULT_MEDIA = Collections.emptyList();

    /**
     * next page indicator.
     */
    @ProtoField(tag = 1, type = STRING)
    public final String next;

    /**
     * Tags 1, 2 and 3 identify these fields in encoded bytes; renumbering one breaks exchange with
     * peers that use the old tags.
     */
    @ProtoField(tag = 2, type = BOOL)
    public final Boolean end;

    /**
     * appended media list.
     */
    @ProtoField(label = REPEATED, messageType = Media.class, tag = 3)
    public final List<Media> media;

    public RespGetLatestMedia(String next, Boolean end, List<Media> media) {
        this.next = next;
        this.end = end;
        this.media = immutableCopyOf(media);
    }

    private RespGetLatestMedia(Builder builder) {
        this(builder.next, builder.end, builder.media);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RespGetLatestMedia)) return false;
        RespGetLatestMedia other = (RespGetLatestMedia) o;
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
            // Example: next null gives 0, end true adds 1231, and a null media list then gives
            // 1231 * 37 + 1 = 45548.
            result = result * 37 + (media != null ? media.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetLatestMedia> {

        public String next;
        public Boolean end;
        public List<Media> media;

        public Builder() {
        }

        public Builder(RespGetLatestMedia message) {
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

        /** appended media list. */
        public Builder media(List<Media> media) {
            this.media = checkForNulls(media);
            return this;
        }

        @Override
        public RespGetLatestMedia build() {
            return new RespGetLatestMedia(this);
        }
    }
}
