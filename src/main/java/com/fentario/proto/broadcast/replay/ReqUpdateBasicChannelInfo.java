/*
 * Protobuf message carrying an optional channel_id with a user_name and an avatar string. Values
 * set through the Builder reach the public three-argument constructor via the private one, after
 * which setBuilder receives the builder. Two messages are equal only when all three fields match,
 * with null matching null.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUpdateBasicChannelInfo extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_CHANNEL_ID = 0;
    /**
     * Empty-string defaults for the text fields; they are not copied into a message, which keeps
     * null for any field never set.
     */
    public static final String DEFAULT_USER_NAME = "";
    public static final String DEFAULT_AVATAR = "";

    @ProtoField(tag = 1, type = Datatype.INT32, label = Message.Label.OPTIONAL )
    public final Integer channel_id;

    @ProtoField(tag = 2, type = Datatype.STRING, label = Message.Label.OPTIONAL )
    public final String user_name;

    @ProtoField(tag = 3, type = Datatype.STRING, label = Message.Label.OPTIONAL )
    public final String avatar;

    public static final class Builder extends Message.Builder<ReqUpdateBasicChannelInfo> {

        public Integer channel_id;
        public String user_name;
        public String avatar;

        public Builder() {
        }

        /**
         * Starts a builder from a message so that, for example, only avatar can be replaced and
         * the rest kept; a null argument returns after the base call with all fields null.
         */
        public Builder(ReqUpdateBasicChannelInfo message) {
            super(message);
            if (message == null) return;
            this.channel_id = message.channel_id;
            this.user_name = message.user_name;
            this.avatar = message.avatar;
        }

        @Override
        public ReqUpdateBasicChannelInfo build() {
            return new ReqUpdateBasicChannelInfo( this);
        }

        public Builder channel_id(Integer channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        public Builder user_name(String user_name) {
            this.user_name = user_name;
            return this;
        }

        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

    }

    private ReqUpdateBasicChannelInfo( Builder builder) {
        // Java requires this(...) to come first, so the fields are assigned before setBuilder
        // runs.
        this( builder.channel_id, builder.user_name, builder.avatar);
        setBuilder(builder);
    }

    public ReqUpdateBasicChannelInfo( Integer channel_id, String user_name, String avatar) {

        this.channel_id = channel_id;

        this.user_name = user_name;

        this.avatar = avatar;
    }

    @Override
    public boolean equals( Object o) {
        if (o == this) return true;
        if (!(o instanceof ReqUpdateBasicChannelInfo)) return false;
        ReqUpdateBasicChannelInfo other = (ReqUpdateBasicChannelInfo) o;
        return equals(channel_id, other.channel_id)
            && equals(user_name, other.user_name)
            && equals(avatar, other.avatar);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Combines the fields in order with multiplier 37, counting each null as 0; channel_id
            // 2 with both strings null gives (2 * 37 + 0) * 37 + 0 = 2738.
            result = channel_id != null ? channel_id.hashCode() : 0;
            result = result * 37 + (user_name != null ? user_name.hashCode() : 0);
            result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
}
