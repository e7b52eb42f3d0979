/*
 * Immutable Wire protocol-buffer message that carries a chat message's content as eleven optional
 * nested messages, one per content kind from text to gift. Values reach the final fields either
 * through the public constructor or through the nested Builder. The Builder's build call hands the
 * builder to the private constructor, so the base class can also take over state kept on the
 * builder. Equality and hashing both walk all eleven fields in declaration order, and the hash is
 * computed once and kept in the inherited cache field. Nothing in this class limits how many of
 * the fields are set at once.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MsgBody extends Message
{
    private static final long serialVersionUID = 0;
    /**
     * Each tag number is the field's identity in the encoded bytes, so tags must stay stable and
     * unique. Fields without an explicit datatype are encoded as nested messages, and any of the
     * eleven may be null when absent.
     */
    @ProtoField( tag = 1 ) public final TextMsg text_msg;
    @ProtoField( tag = 2 ) public final ImgMsg img_msg;
    @ProtoField( tag = 3 ) public final StickerMsg sticker_msg;
    @ProtoField( tag = 4 ) public final StickerShareMsg sticker_share_msg;
    @ProtoField( tag = 5 ) public final VideoMsg video_msg;
    @ProtoField( tag = 6 ) public final VoiceMsg voice_msg;
    @ProtoField( tag = 7 ) public final YoutubeVideoMsg youtube_video_msg;
    @ProtoField( tag = 8 ) public final NameCardMsg name_card_msg;
    @ProtoField( tag = 9 ) public final LocationMsg location_msg;
    @ProtoField( tag = 10 ) public final AddressBookContact address_book_contact;
    @ProtoField( tag = 11 ) public final GiftMsg gift_msg;

    public MsgBody(TextMsg text_msg, ImgMsg img_msg, StickerMsg sticker_msg, StickerShareMsg sticker_share_msg, VideoMsg video_msg, VoiceMsg voice_msg, YoutubeVideoMsg youtube_video_msg, NameCardMsg name_card_msg, LocationMsg location_msg, AddressBookContact address_book_contact, GiftMsg gift_msg)
    {
        this.text_msg = text_msg;
        this.img_msg = img_msg;
        this.sticker_msg = sticker_msg;
        this.sticker_share_msg = sticker_share_msg;
        this.video_msg = video_msg;
        this.voice_msg = voice_msg;
        this.youtube_video_msg = youtube_video_msg;
        this.name_card_msg = name_card_msg;
        this.location_msg = location_msg;
        this.address_book_contact = address_book_contact;
        this.gift_msg = gift_msg;
    }

    /**
     * Only Builder.build calls this. It passes the builder's eleven references through the public
     * constructor, then setBuilder lets the Wire base class pick up state held on the builder
     * itself, such as unknown fields.
     */
    private MsgBody(Builder builder)
    {
        this(builder.text_msg, builder.img_msg, builder.sticker_msg, builder.sticker_share_msg, builder.video_msg, builder.voice_msg, builder.youtube_video_msg, builder.name_card_msg, builder.location_msg, builder.address_book_contact, builder.gift_msg);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o)
    {
        // Identity is checked first, and because the class is final the instanceof test admits
        // only MsgBody. Each field goes through the base class's null-aware equals helper, so two
        // bodies that both lack a gift_msg still match. The chain stops at the first field that
        // differs.
        if (o == this) return true;
        if (!(o instanceof MsgBody)) return false;
        MsgBody o2 = (MsgBody)o;
        return equals(text_msg, o2.text_msg) &&
                equals(img_msg, o2.img_msg) &&
                equals(sticker_msg, o2.sticker_msg) &&
                equals(sticker_share_msg, o2.sticker_share_msg) &&
                equals(video_msg, o2.video_msg) &&
                equals(voice_msg, o2.voice_msg) &&
                equals(youtube_video_msg, o2.youtube_video_msg) &&
                equals(name_card_msg, o2.name_card_msg) &&
                equals(location_msg, o2.location_msg) &&
                equals(address_book_contact, o2.address_book_contact) &&
                equals(gift_msg, o2.gift_msg);
    }

    @Override
    public int hashCode()
    {
        int hashCode = this.hashCode;
        // Zero marks the inherited cache as not yet computed. Fields are folded as result * 37 +
        // fieldHash, with null counting as 0. Example: a body with only text_msg set, whose hash
        // is 5, gives 5 * 37^10, wrapping around in int arithmetic. A body with every field null
        // hashes to 0 and so is recomputed on every call.
        if (hashCode == 0) {
            int result = text_msg != null ? text_msg.hashCode() : 0;
            result = result * 37 + (img_msg != null ? img_msg.hashCode() : 0);
            result = result * 37 + (sticker_msg != null ? sticker_msg.hashCode() : 0);
            result = result * 37 + (sticker_share_msg != null ? sticker_share_msg.hashCode() : 0);
            result = result * 37 + (video_msg != null ? video_msg.hashCode() : 0);
            result = result * 37 + (voice_msg != null ? voice_msg.hashCode() : 0);
            result = result * 37 + (youtube_video_msg != null ? youtube_video_msg.hashCode() : 0);
            result = result * 37 + (name_card_msg != null ? name_card_msg.hashCode() : 0);
            result = result * 37 + (location_msg != null ? location_msg.hashCode() : 0);
            result = result * 37 + (address_book_contact != null ? address_book_contact.hashCode() : 0);
            result = result * 37 + (gift_msg != null ? gift_msg.hashCode() : 0);
            this.hashCode = hashCode = result;
        }
        return hashCode;
    }

    /**
     * Mutable counterpart with public fields and chainable setters. Each setter assigns one field
     * and returns the same builder, so calls can be strung together before build.
     */
    public static final class Builder extends Message.Builder<MsgBody>
    {

        public TextMsg text_msg;
        public ImgMsg img_msg;
        public StickerMsg sticker_msg;
        public StickerShareMsg sticker_share_msg;
        public VideoMsg video_msg;
        public VoiceMsg voice_msg;
        public YoutubeVideoMsg youtube_video_msg;
        public NameCardMsg name_card_msg;
        public LocationMsg location_msg;
        public AddressBookContact address_book_contact;
        public GiftMsg gift_msg;

        public Builder() {
        }

        /**
         * Starts from an existing body. super(message) lets the base builder take the message's
         * own extra state. A null message leaves every field null, the same as the no-argument
         * constructor. Nested messages are shared by reference here, not duplicated.
         */
        public Builder(MsgBody message) {
            super(message);
            if (message == null) return;
            this.text_msg = message.text_msg;
            this.img_msg = message.img_msg;
            this.sticker_msg = message.sticker_msg;
            this.sticker_share_msg = message.sticker_share_msg;
            this.video_msg = message.video_msg;
            this.voice_msg = message.voice_msg;
            this.youtube_video_msg = message.youtube_video_msg;
            this.name_card_msg = message.name_card_msg;
            this.location_msg = message.location_msg;
            this.address_book_contact = message.address_book_contact;
            this.gift_msg = message.gift_msg;
        }

        public Builder text_msg(TextMsg text_msg)
        {
            this.text_msg = text_msg;
            return this;
        }

        public Builder img_msg(ImgMsg img_msg)
        {
            this.img_msg = img_msg;
            return this;
        }

        public Builder sticker_msg(StickerMsg sticker_msg)
        {
            this.sticker_msg = sticker_msg;
            return this;
        }

        public Builder sticker_share_msg(StickerShareMsg sticker_share_msg)
        {
            this.sticker_share_msg = sticker_share_msg;
            return this;
        }

        public Builder video_msg(VideoMsg video_msg)
        {
            this.video_msg = video_msg;
            return this;
        }

        public Builder voice_msg(VoiceMsg voice_msg)
        {
            this.voice_msg = voice_msg;
            return this;
        }

        public Builder youtube_video_msg(YoutubeVideoMsg youtube_video_msg)
        {
            this.youtube_video_msg = youtube_video_msg;
            return this;
        }

        public Builder name_card_msg(NameCardMsg name_card_msg)
        {
            this.name_card_msg = name_card_msg;
            return this;
        }

        public Builder location_msg(LocationMsg location_msg)
        {
            this.location_msg = location_msg;
            return this;
        }

        public Builder address_book_contact(AddressBookContact address_book_contact)
        {
            this.address_book_contact = address_book_contact;
            return this;
        }

        public Builder gift_msg(GiftMsg gift_msg)
        {
            this.gift_msg = gift_msg;
            return this;
        }

        /**
         * Performs no checks, so an empty builder yields a body with all eleven fields null. The
         * builder stays usable and can build again.
         */
        @Override public MsgBody build() {
            return new MsgBody(this);
        }
    }
}
