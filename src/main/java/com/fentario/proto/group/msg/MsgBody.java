/*
 * Defines an immutable Wire container for up to ten optional nested messages: text_msg, img_msg,
 * sticker_msg, sticker_share_msg, video_msg, voice_msg, youtube_video_msg, name_card_msg,
 * location_msg and address_book_contact, under tags 1 to 10. Each field is itself a message type,
 * so its annotation carries only the tag. Builder sets any of the slots, and build hands them to
 * the private constructor in tag order. equals and hashCode walk all ten in that same order,
 * calling each nested message's own equals and hashCode.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MsgBody extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Nothing in this class limits a body to one slot, so any mix of the ten can be built,
     * including none at all.
     */
    @ProtoField(tag = 1)
    public final TextMsg text_msg;

    @ProtoField(tag = 2)
    public final ImgMsg img_msg;

    @ProtoField(tag = 3)
    public final StickerMsg sticker_msg;

    @ProtoField(tag = 4)
    public final StickerShareMsg sticker_share_msg;

    @ProtoField(tag = 5)
    public final VideoMsg video_msg;

    @ProtoField(tag = 6)
    public final VoiceMsg voice_msg;

    @ProtoField(tag = 7)
    public final YoutubeVideoMsg youtube_video_msg;

    @ProtoField(tag = 8)
    public final NameCardMsg name_card_msg;

    @ProtoField(tag = 9)
    public final LocationMsg location_msg;

    @ProtoField(tag = 10)
    public final AddressBookContact address_book_contact;

    private MsgBody(MsgBody.Builder builder) {
        // The ten arguments follow the public constructor's parameter order, which matches tag
        // order; setBuilder can only run after this delegating call.
        this(builder.text_msg, builder.img_msg, builder.sticker_msg, builder.sticker_share_msg,
                builder.video_msg, builder.voice_msg, builder.youtube_video_msg, builder.name_card_msg,
                builder.location_msg, builder.address_book_contact);
        setBuilder(builder);
    }

    /**
     * Assigns the ten references directly, so the body refers to the same nested message objects
     * the caller passed in.
     */
    public MsgBody(TextMsg text_msg, ImgMsg img_msg, StickerMsg sticker_msg, StickerShareMsg sticker_share_msg,
                   VideoMsg video_msg, VoiceMsg voice_msg, YoutubeVideoMsg youtube_video_msg, NameCardMsg name_card_msg,
                   LocationMsg location_msg, AddressBookContact address_book_contact) {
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
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MsgBody)) return false;
        MsgBody o = (MsgBody) other;
        // The && chain stops at the first slot that differs; two bodies with all slots null are
        // equal.
        return equals(text_msg, o.text_msg)
                && equals(img_msg, o.img_msg)
                && equals(sticker_msg, o.sticker_msg)
                && equals(sticker_share_msg, o.sticker_share_msg)
                && equals(video_msg, o.video_msg)
                && equals(voice_msg, o.voice_msg)
                && equals(youtube_video_msg, o.youtube_video_msg)
                && equals(name_card_msg, o.name_card_msg)
                && equals(location_msg, o.location_msg)
                && equals(address_book_contact, o.address_book_contact);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Each null slot adds 0, so an empty body hashes to 0 and, since 0 also marks an
            // uncomputed hash, recomputes on every call; a filled slot adds its nested message's
            // hashCode.
            result = (text_msg != null ? text_msg.hashCode() : 0);
            result = result * 37 + (img_msg != null ? img_msg.hashCode() : 0);
            result = result * 37 + (sticker_msg != null ? sticker_msg.hashCode() : 0);
            result = result * 37 + (sticker_share_msg != null ? sticker_share_msg.hashCode() : 0);
            result = result * 37 + (video_msg != null ? video_msg.hashCode() : 0);
            result = result * 37 + (voice_msg != null ? voice_msg.hashCode() : 0);
            result = result * 37 + (youtube_video_msg != null ? youtube_video_msg.hashCode() : 0);
            result = result * 37 + (name_card_msg != null ? name_card_msg.hashCode() : 0);
            result = result * 37 + (location_msg != null ? location_msg.hashCode() : 0);
            result = result * 37 + (address_book_contact != null ? address_book_contact.hashCode() : 0);
            // The result is stored only after all ten terms are folded in, so a partial hash is
            // never cached.
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MsgBody> {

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

        public Builder() {
        }

        /**
         * Takes the ten references from message as they are; a null message returns early and
         * leaves every slot null.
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
        }

        /**
         * Each setter replaces one slot and returns this so calls can chain; passing null clears
         * that slot for the next build.
         */
        public MsgBody.Builder text_msg(TextMsg text_msg) {
            this.text_msg = text_msg;
            return this;
        }

        public MsgBody.Builder img_msg(ImgMsg img_msg) {
            this.img_msg = img_msg;
            return this;
        }

        public MsgBody.Builder sticker_msg(StickerMsg sticker_msg) {
            this.sticker_msg = sticker_msg;
            return this;
        }

        public MsgBody.Builder sticker_share_msg(StickerShareMsg sticker_share_msg) {
            this.sticker_share_msg = sticker_share_msg;
            return this;
        }

        public MsgBody.Builder video_msg(VideoMsg video_msg) {
            this.video_msg = video_msg;
            return this;
        }

        public MsgBody.Builder voice_msg(VoiceMsg voice_msg) {
            this.voice_msg = voice_msg;
            return this;
        }

        public MsgBody.Builder youtube_video_msg(YoutubeVideoMsg youtube_video_msg) {
            this.youtube_video_msg = youtube_video_msg;
            return this;
        }

        public MsgBody.Builder name_card_msg(NameCardMsg name_card_msg) {
            this.name_card_msg = name_card_msg;
            return this;
        }

        public MsgBody.Builder location_msg(LocationMsg location_msg) {
            this.location_msg = location_msg;
            return this;
        }

        public MsgBody.Builder address_book_contact(AddressBookContact address_book_contact) {
            this.address_book_contact = address_book_contact;
            return this;
        }

        /**
         * Builds a new body from the slots currently set, leaving the builder reusable.
         */
        @Override
        public MsgBody build() {
            return new MsgBody(this);
        }
    }
}
