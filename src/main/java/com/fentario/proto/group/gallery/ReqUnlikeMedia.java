/*
 * Carries a request that names one media item by its string id, along with the int32 id of its
 * group, as a Wire protobuf message. It can be made through the public constructor or through
 * Builder, whose build passes the builder to a private constructor. That constructor copies both
 * fields and then hands the builder to the Message base. The fields are final, and equality and
 * hashing cover both of them.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class ReqUnlikeMedia extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_MEDIA_ID = "";
    /**
     * Neither default is substituted by the constructor, so an unset field stays null on the
     * message.
     */
    public static final Integer DEFAULT_GROUP_ID = 0;

    /**
     * A unique media identification.
     */
    @ProtoField(tag = 1, type = STRING)
    public final String media_id;

    /**
     * group_id of the group which media belonged
     */
    @ProtoField(tag = 2, type = INT32)
    public final Integer group_id;

    public ReqUnlikeMedia(String media_id, Integer group_id) {
        this.media_id = media_id;
        this.group_id = group_id;
    }

    private ReqUnlikeMedia(Builder builder) {
        this(builder.media_id, builder.group_id);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReqUnlikeMedia)) return false;
        ReqUnlikeMedia other = (ReqUnlikeMedia) o;
        return equals(media_id, other.media_id)
                && equals(group_id, other.group_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = media_id != null ? media_id.hashCode() : 0;
            // Example: media_id null and group_id 7 give 0 * 37 + 7 = 7. The result is cached in
            // the inherited hashCode field, and a result that works out to 0 is recomputed on each
            // call.
            result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqUnlikeMedia> {

        public String media_id;
        public Integer group_id;

        public Builder() {
        }

        public Builder(ReqUnlikeMedia message) {
            super(message);
            if (message == null) return;
            this.media_id = message.media_id;
            this.group_id = message.group_id;
        }

        /** A unique media identification. */
        public Builder media_id(String media_id) {
            this.media_id = media_id;
            return this;
        }

        /** group_id of the group which media belonged */
        public Builder group_id(Integer group_id) {
            this.group_id = group_id;
            return this;
        }

        @Override
        public ReqUnlikeMedia build() {
            return new ReqUnlikeMedia(this);
        }
    }
}
