/*
 * Wire protobuf message that names the advertisement to delete by a single integer id at tag 1. It
 * can be built directly or through Builder. equals and hashCode depend only on id: a null id
 * equals another null id and hashes to 0.
 */
package com.fentario.proto.advertisement;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqDeleteAdvertisement extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer id;

    private ReqDeleteAdvertisement(Builder builder)
    {
        this(builder.id);
        setBuilder(builder);
    }

    public ReqDeleteAdvertisement(Integer id)
    {
        this.id = id;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this) return true;
        if (!(other instanceof ReqDeleteAdvertisement)) return false;
        ReqDeleteAdvertisement o = (ReqDeleteAdvertisement) other;
        return equals(id, o.id);
    }

    @Override
    public int hashCode()
    {
        // A non-null id hashes to its own int value, so id 42 gives 42, which is cached. An id of
        // 0 or null gives 0, which is recomputed on every call.
        int result = hashCode;
        if (result == 0)
        {
            result = id != null ? id.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqDeleteAdvertisement>
    {
        public Integer id;

        public Builder()
        {
        }

        public Builder(ReqDeleteAdvertisement message)
        {
            super(message);
            if (message == null) return;
            this.id = message.id;
        }

        public Builder id(Integer id)
        {
            this.id = id;
            return this;
        }

        public ReqDeleteAdvertisement build()
        {
            return new ReqDeleteAdvertisement(this);
        }
    }

    public static final Integer DEFAULT_ID = 0;

    private static final long serialVersionUID = 0L;
}
