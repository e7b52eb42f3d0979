/*
 * Wire protobuf message that asks for a single advertisement by integer id at tag 1, with the same
 * fields as ReqDeleteAdvertisement. Builder.build goes through the private constructor and
 * setBuilder, and equals compares only id using the null-safe helper.
 */
package com.fentario.proto.advertisement;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetAdvertisementById extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer id;

    private ReqGetAdvertisementById(Builder builder)
    {
        this(builder.id);
        setBuilder(builder);
    }

    public ReqGetAdvertisementById(Integer id)
    {
        this.id = id;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this) return true;
        if (!(other instanceof ReqGetAdvertisementById)) return false;
        ReqGetAdvertisementById o = (ReqGetAdvertisementById) other;
        return equals(id, o.id);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            result = id != null ? id.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqGetAdvertisementById>
    {
        public Integer id;

        public Builder()
        {
        }

        /**
         * super(message) runs first. With a null message the builder's id stays null, and build
         * then produces a request whose id is null, not DEFAULT_ID.
         */
        public Builder(ReqGetAdvertisementById message)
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

        public ReqGetAdvertisementById build()
        {
            return new ReqGetAdvertisementById(this);
        }
    }

    /**
     * Nothing in this class assigns this constant, so an id left unset stays null.
     */
    public static final Integer DEFAULT_ID = 0;

    private static final long serialVersionUID = 0L;
}
