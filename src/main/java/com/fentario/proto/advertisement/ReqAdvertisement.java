/*
 * Wire protobuf message that wraps advertisement requests, with one optional nested field for each
 * of five operations: listing, creating, updating, deleting and fetching by id, at tags 1 to 5 in
 * the same order as the CMD values. The class does not require exactly one field to be set, and
 * both the constructor and the Builder accept any combination, including all null. build goes
 * through the private constructor so setBuilder can carry builder state over. equals and hashCode
 * walk the five nested messages and hand off to their own equals and hashCode.
 */
package com.fentario.proto.advertisement;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdvertisement extends Message
{
    @ProtoField(tag = 1)
    public final ReqGetAdvertisementList req_get_advertisement_list;

    @ProtoField(tag = 2)
    public final ReqCreateAdvertisement req_create_advertisement;

    @ProtoField(tag = 3)
    public final ReqUpdateAdvertisement req_update_advertisement;

    @ProtoField(tag = 4)
    public final ReqDeleteAdvertisement req_delete_advertisement;

    @ProtoField(tag = 5)
    public final ReqGetAdvertisementById req_get_advertisement_by_id;

    /**
     * Reached only through Builder.build. Because the fields are final, reassigning a builder
     * field after build does not change a message that was already built.
     */
    private ReqAdvertisement(Builder builder)
    {
        this(builder.req_get_advertisement_list, builder.req_create_advertisement, builder.req_update_advertisement, builder.req_delete_advertisement, builder.req_get_advertisement_by_id);
        setBuilder(builder);
    }

    public ReqAdvertisement(ReqGetAdvertisementList req_get_advertisement_list, ReqCreateAdvertisement req_create_advertisement, ReqUpdateAdvertisement req_update_advertisement, ReqDeleteAdvertisement req_delete_advertisement, ReqGetAdvertisementById req_get_advertisement_by_id)
    {
        this.req_get_advertisement_list = req_get_advertisement_list;
        this.req_create_advertisement = req_create_advertisement;
        this.req_update_advertisement = req_update_advertisement;
        this.req_delete_advertisement = req_delete_advertisement;
        this.req_get_advertisement_by_id = req_get_advertisement_by_id;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this) return true;
        if (!(other instanceof ReqAdvertisement)) return false;
        ReqAdvertisement o = (ReqAdvertisement) other;
        // Each nested message is compared through its own equals via the null-safe helper, so this
        // comparison goes only as deep as each nested class's equals.
        return equals(req_get_advertisement_list, o.req_get_advertisement_list)
                && equals(req_create_advertisement, o.req_create_advertisement)
                && equals(req_update_advertisement, o.req_update_advertisement)
                && equals(req_delete_advertisement, o.req_delete_advertisement)
                && equals(req_get_advertisement_by_id, o.req_get_advertisement_by_id);
    }

    @Override
    public int hashCode()
    {
        // Zero means the hash is not computed yet. Each non-null nested message adds its own
        // hashCode, and the running total is multiplied by 37 before each add. Example: only the
        // create field set to a message whose hash is 5 gives 0, 5, 185, 6845, then 253265.
        int result = hashCode;
        if (result == 0)
        {
            result = req_get_advertisement_list != null ? req_get_advertisement_list.hashCode() : 0;
            result = result * 37 + (req_create_advertisement != null ? req_create_advertisement.hashCode() : 0);
            result = result * 37 + (req_update_advertisement != null ? req_update_advertisement.hashCode() : 0);
            result = result * 37 + (req_delete_advertisement != null ? req_delete_advertisement.hashCode() : 0);
            result = result * 37 + (req_get_advertisement_by_id != null ? req_get_advertisement_by_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqAdvertisement>
    {
        public ReqGetAdvertisementList req_get_advertisement_list;

        public ReqCreateAdvertisement req_create_advertisement;

        public ReqUpdateAdvertisement req_update_advertisement;

        public ReqDeleteAdvertisement req_delete_advertisement;

        public ReqGetAdvertisementById req_get_advertisement_by_id;

        public Builder()
        {
        }

        /**
         * super(message) runs before the null check; a null message leaves all five request fields
         * null.
         */
        public Builder(ReqAdvertisement message)
        {
            super(message);
            if (message == null) return;
            this.req_get_advertisement_list = message.req_get_advertisement_list;
            this.req_create_advertisement = message.req_create_advertisement;
            this.req_update_advertisement = message.req_update_advertisement;
            this.req_delete_advertisement = message.req_delete_advertisement;
            this.req_get_advertisement_by_id = message.req_get_advertisement_by_id;
        }

        /**
         * Each setter returns this so calls can be chained, and none of them clears the other
         * request fields, so setting two of them puts both in the built message.
         */
        public Builder req_get_advertisement_list(ReqGetAdvertisementList req_get_advertisement_list)
        {
            this.req_get_advertisement_list = req_get_advertisement_list;
            return this;
        }

        public Builder req_create_advertisement(ReqCreateAdvertisement req_create_advertisement)
        {
            this.req_create_advertisement = req_create_advertisement;
            return this;
        }

        public Builder req_update_advertisement(ReqUpdateAdvertisement req_update_advertisement)
        {
            this.req_update_advertisement = req_update_advertisement;
            return this;
        }

        public Builder req_delete_advertisement(ReqDeleteAdvertisement req_delete_advertisement)
        {
            this.req_delete_advertisement = req_delete_advertisement;
            return this;
        }

        public Builder req_get_advertisement_by_id(ReqGetAdvertisementById req_get_advertisement_by_id)
        {
            this.req_get_advertisement_by_id = req_get_advertisement_by_id;
            return this;
        }

        public ReqAdvertisement build()
        {
            return new ReqAdvertisement(this);
        }
    }

    private static final long serialVersionUID = 0L;
}
