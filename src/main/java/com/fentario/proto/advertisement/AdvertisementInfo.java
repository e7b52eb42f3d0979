/*
 * Immutable protobuf message, built on the Wire library, holding one advertisement record: a
 * numeric id, a name, an integer weight and two URL strings. Callers either pass all five values
 * to the public constructor or fill a Builder and call build, which goes through the private
 * constructor and then attaches the builder via setBuilder. Unset fields stay null rather than
 * taking the DEFAULT_ values. equals and hashCode cover all five fields and treat null safely, and
 * hashCode caches its result in the inherited hashCode field.
 */
package com.fentario.proto.advertisement;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AdvertisementInfo extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer id;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String adv_name;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer weight;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String pic_url;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String click_url;

    /**
     * Reached only from Builder.build; it hands field copying to the public constructor, then
     * setBuilder lets Wire carry the builder's own state, such as unknown fields, over to the
     * message.
     */
    private AdvertisementInfo(Builder builder)
    {
        this(builder.id, builder.adv_name, builder.weight, builder.pic_url, builder.click_url);
        setBuilder(builder);
    }

    public AdvertisementInfo(Integer id, String adv_name, Integer weight, String pic_url, String click_url)
    {
        this.id = id;
        this.adv_name = adv_name;
        this.weight = weight;
        this.pic_url = pic_url;
        this.click_url = click_url;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this) return true;
        if (!(other instanceof AdvertisementInfo)) return false;
        AdvertisementInfo o = (AdvertisementInfo) other;
        // Message's static equals helper handles null, so two messages that both leave a field
        // null count as equal on that field.
        return equals(id, o.id)
                && equals(adv_name, o.adv_name)
                && equals(weight, o.weight)
                && equals(pic_url, o.pic_url)
                && equals(click_url, o.click_url);
    }

    @Override
    public int hashCode()
    {
        // The inherited hashCode field starts at 0 and means the hash is not yet computed, so a
        // result that happens to be 0 is recomputed on every call. Example: id 1 with every other
        // field null gives 1, 37, 1369, 50653, then 1874161.
        int result = hashCode;
        if (result == 0)
        {
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (adv_name != null ? adv_name.hashCode() : 0);
            result = result * 37 + (weight != null ? weight.hashCode() : 0);
            result = result * 37 + (pic_url != null ? pic_url.hashCode() : 0);
            result = result * 37 + (click_url != null ? click_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AdvertisementInfo>
    {
        public Integer id;

        public String adv_name;

        public Integer weight;

        public String pic_url;

        public String click_url;

        public Builder()
        {
        }

        /**
         * super(message) runs before the null check; a null message leaves every field of the new
         * builder null.
         */
        public Builder(AdvertisementInfo message)
        {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.adv_name = message.adv_name;
            this.weight = message.weight;
            this.pic_url = message.pic_url;
            this.click_url = message.click_url;
        }

        public Builder id(Integer id)
        {
            this.id = id;
            return this;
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

        public AdvertisementInfo build()
        {
            return new AdvertisementInfo(this);
        }
    }

    /**
     * The constructors and build never assign these constants, so a field left unset on the
     * builder is null in the built message, not one of these values.
     */
    public static final Integer DEFAULT_ID = 0;
    public static final String DEFAULT_ADV_NAME = "";
    public static final Integer DEFAULT_WEIGHT = 0;
    public static final String DEFAULT_PIC_URL = "";
    public static final String DEFAULT_CLICK_URL = "";

    private static final long serialVersionUID = 0L;
}
