/*
 * Pairs a ProfileInfo message with a ChannelInfoSimple message as one immutable Wire message under
 * tags 1 and 2. Values arrive through the public constructor or the nested Builder. build() passes
 * the builder to a private constructor, which stores both references and registers the builder
 * with the Message base. equals and hashCode delegate to the two nested messages, and the hash is
 * cached after first use.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/***
 * Class of user Profile Info, with Channel
 */
public final class ProfileInfoWithChannelInfo extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * Profile info of user.
     */
    @ProtoField(tag = 1) public final ProfileInfo profile;
    /**
     * Channel Info of user.
     */
    @ProtoField(tag = 2) public final ChannelInfoSimple channel;

    public ProfileInfoWithChannelInfo(ProfileInfo profile, ChannelInfoSimple channel) {
        this.profile = profile;
        this.channel = channel;
    }

    private ProfileInfoWithChannelInfo(Builder builder) {
        this(builder.profile, builder.channel);
        setBuilder(builder);
    }

    @Override public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProfileInfoWithChannelInfo)) return false;
        ProfileInfoWithChannelInfo o2 = (ProfileInfoWithChannelInfo) o;
        return equals(profile, o2.profile)
                && equals(channel, o2.channel);
    }

    @Override public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A missing field adds 0 instead of throwing. Example: a profile hash of 10 and no
            // channel gives 10, then 370.
            result = profile != null ? profile.hashCode() : 0;
            result = result * 37 + (channel != null ? channel.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ProfileInfoWithChannelInfo> {
        public ProfileInfo profile;
        public ChannelInfoSimple channel;

        public Builder() {
        }

        /**
         * A null message leaves both references null, as the no-argument constructor does; the
         * check follows super(message) because that call must come first.
         */
        public Builder(ProfileInfoWithChannelInfo message) {
            super(message);
            if (message == null) return;
            this.profile = message.profile;
            this.channel = message.channel;
        }

        /**
         * Profile info of user.
         */
        public final Builder profile(ProfileInfo profile) {
            this.profile = profile;
            return this;
        }

        /**
         * Channel Info of user.
         */
        public final Builder channel(ChannelInfoSimple channel) {
            this.channel = channel;
            return this;
        }

        @Override public final ProfileInfoWithChannelInfo build() {
            return new ProfileInfoWithChannelInfo(this);
        }
    }
}
