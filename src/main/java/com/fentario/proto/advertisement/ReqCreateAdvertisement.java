/*
 * Wire protobuf message carrying the values for a new advertisement: name, weight, picture URL and
 * click URL, with no id. Its tags start at 1, so adv_name uses tag 1 here while the matching field
 * in AdvertisementInfo uses tag 2. Builder.build goes through the private constructor and
 * setBuilder. equals and hashCode cover all four fields and treat null safely, and the hash is
 * cached in the inherited hashCode field.
 */
package com.fentario.proto.advertisement;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqCreateAdvertisement extends Message
{
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String adv_name;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer weight;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String pic_url;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String click_url;

    /**
     * Called only from build. setBuilder runs after the fields are assigned so Wire can carry the
     * builder's extra state over to the message.
     */
    private ReqCreateAdvertisement(Builder builder)
    {
        this(builder.adv_name, builder.weight, builder.pic_url, builder.click_url);
        setBuilder(builder);
    }

    public ReqCreateAdvertisement(String adv_name, Integer weight, String pic_url, String click_url)
    {
        this.adv_name = adv_name;
        this.weight = weight;
        this.pic_url = pic_url;
        this.click_url = click_url;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this) return true;
        if (!(other instanceof ReqCreateAdvertisement)) return false;
        ReqCreateAdvertisement o = (ReqCreateAdvertisement) other;
        return equals(adv_name, o.adv_name)
                && equals(weight, o.weight)
                && equals(pic_url, o.pic_url)
                && equals(click_url, o.click_url);
    }

    @Override
    public int hashCode()
    {
        // The hash is cached after the first call unless it comes out as 0. Example: with only
        // weight set to 3, the steps give 0, 3, 111, then 4107.
        int result = hashCode;
        if (result == 0)
        {
            result = adv_name != null ? adv_name.hashCode() : 0;
            result = result * 37 + (weight != null ? weight.hashCode() : 0);
            result = result * 37 + (pic_url != null ? pic_url.hashCode() : 0);
            result = result * 37 + (click_url != null ? click_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqCreateAdvertisement>
    {
        public String adv_name;

        public Integer weight;

        public String pic_url;

        public String click_url;

        public Builder()
        {
        }

        /**
         * A null message gives an empty builder. Otherwise all four fields are copied by reference
         * from the message.
         */
        public Builder(ReqCreateAdvertisement message)
        {
            super(message);
            if (message == null) return;
            this.adv_name = message.adv_name;
            this.weight = message.weight;
            this.pic_url = message.pic_url;
            this.click_url = message.click_url;
        }

        public Builder adv_name(String adv_name)
        {
            this.adv_name = adv_name;
            return this;
        }

        public Builder weight(Integer weight)
        {
            this.weight = weight;
            return this;
        }

        public Builder pic_url(String pic_url)
        {
            this.pic_url = pic_url;
            return this;
        }

        public Builder click_url(String click_url)
        {
            this.click_url = click_url;
            return this;
        }

        public ReqCreateAdvertisement build()
        {
            return new ReqCreateAdvertisement(this);
        }
    }

    /**
     * build does not apply these defaults, so an unset field stays null.
     */
    public static final String DEFAULT_ADV_NAME = "";
    public static final Integer DEFAULT_WEIGHT = 0;
    public static final String DEFAULT_PIC_URL = "";
    public static final String DEFAULT_CLICK_URL = "";

    private static final long serialVersionUID = 0L;
}
