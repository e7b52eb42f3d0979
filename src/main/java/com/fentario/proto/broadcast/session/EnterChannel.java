/*
 * Carries a channel id and two strings, content_en and content_ar, as an immutable Wire message.
 * The Builder collects the values through chained setters that can be called in any order. Its
 * build call hands them to the private constructor, which routes them through the public one and
 * then registers the builder with the base class. Fields that are not set stay null.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class EnterChannel extends Message {

    private static final long serialVersionUID = 0;

    public static final Integer DEFAULT_CHANNEL_ID = 0;
    public static final String DEFAULT_CONTENT_EN = "";
    public static final String DEFAULT_CONTENT_AR = "";

    @ProtoField(tag = 1, type = INT32)
    public final Integer channel_id;

    @ProtoField(tag = 2, type = STRING)
    public final String content_en;

    @ProtoField(tag = 3, type = STRING)
    public final String content_ar;

    private EnterChannel(Builder builder) {
        this(builder.channel_id, builder.content_en, builder.content_ar);
        setBuilder(builder);
    }

    public EnterChannel(Integer channel_id, String content_en, String content_ar) {
        this.channel_id = channel_id;
        this.content_en = content_en;
        this.content_ar = content_ar;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EnterChannel)) return false;
        EnterChannel other = (EnterChannel) o;
        // Two messages are equal only when all three fields match, with null matching null,
        // through the base class equals helper.
        return equals(channel_id, other.channel_id) &&
                equals(content_en, other.content_en) &&
                equals(content_ar, other.content_ar);
    }

    @Override
    public int hashCode() {
        // The cached hash is reused unless it is 0. For channel_id 0 with both strings null, every
        // step yields 0, so that message recomputes its hash on every call.
        int result = hashCode;
        if (result == 0) {
            result = channel_id != null ? channel_id.hashCode() : 0;
            result = result * 37 + (content_en != null ? content_en.hashCode() : 0);
            result = result * 37 + (content_ar != null ? content_ar.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<EnterChannel> {

        public Integer channel_id;
        public String content_en;
        public String content_ar;

        public Builder() {
        }

        /**
         * Copies the three fields from an existing message so one of them can be changed and
         * rebuilt; a null message leaves all three null.
         */
        public Builder(EnterChannel message) {
            super(message);
            if (message == null) return;
            this.channel_id = message.channel_id;
            this.content_en = message.content_en;
            this.content_ar = message.content_ar;
        }

        @Override
        public EnterChannel build() {
            return new EnterChannel(this);
        }

        public Builder channel_id(Integer channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        public Builder content_ar(String content_ar) {
            this.content_ar = content_ar;
            return this;
        }

        public Builder content_en(String content_en) {
            this.content_en = content_en;
            return this;
        }
    }
}
