/*
 * Holds one ad_id, an int32 at tag 1, and a repeated int64 media_ids list at tag 2 as an immutable
 * Wire message. The list passes through inherited list helpers rather than being stored as given:
 * immutableCopyOf in the constructor, copyOf when seeding a builder, and checkForNulls in the
 * setter.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqEmbedAdInReplay extends Message
{

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_AD_ID = 0;
    /**
     * These default constants are not applied in this class; a null ad_id stays null.
     */
    public static final List<Long> DEFAULT_MEDIA_IDS = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer ad_id;

    @ProtoField(tag = 2, type = Datatype.INT64, label = Label.REPEATED)
    public final List<Long> media_ids;

    public ReqEmbedAdInReplay(Integer ad_id, List<Long> media_ids) {
        this.ad_id = ad_id;
        this.media_ids = immutableCopyOf(media_ids);
    }

    private ReqEmbedAdInReplay(Builder builder) {
        this(builder.ad_id, builder.media_ids);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ReqEmbedAdInReplay)) return false;
        ReqEmbedAdInReplay o = (ReqEmbedAdInReplay) obj;
        return equals(ad_id, o.ad_id)
                && equals(media_ids, o.media_ids);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = ad_id != null ? ad_id.hashCode() : 0;
            // A null list adds 1 rather than 0, and an empty list also hashes to 1 under the
            // java.util.List contract, so both give the same hash. For example, ad_id 5 with no
            // ids gives 5*37+1 = 186.
            result = result * 37 + (media_ids != null ? media_ids.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqEmbedAdInReplay> {

        public Integer ad_id;

        public List<Long> media_ids;

        public Builder() {
        }

        public Builder(ReqEmbedAdInReplay message) {
            super(message);
            if (message == null) return;
            ad_id = message.ad_id;
            media_ids = copyOf(message.media_ids);
        }

        public Builder ad_id(Integer ad_id) {
            this.ad_id = ad_id;
            return this;
        }

        public Builder media_ids(List<Long> media_ids) {
            this.media_ids = checkForNulls(media_ids);
            return this;
        }

        @Override
        public ReqEmbedAdInReplay build() {
            return new ReqEmbedAdInReplay(this);
        }
    }

}
