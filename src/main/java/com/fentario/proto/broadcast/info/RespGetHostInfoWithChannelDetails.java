/*
 * Immutable Wire protobuf message holding one repeated list of ProfileInfoWithChannelInfo messages
 * under tag 1. Callers fill the list on the Builder. build() sends it through the private
 * constructor, which keeps an immutable copy of the list and then calls setBuilder. Since the
 * message has a single field, equality and the hash reduce to comparing and hashing that list.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetHostInfoWithChannelDetails extends Message
{

    private static final long serialVersionUID = 0;

    public static final List<ProfileInfoWithChannelInfo> DEFAULT_PROFILE_CHANNEL = Collections.emptyList();

    /**
     * As a repeated message field, each element is written as its own length-delimited entry with
     * tag 1.
     */
    @ProtoField(tag = 1, messageType = ProfileInfoWithChannelInfo.class, label = Message.Label.REPEATED)
    public final List<ProfileInfoWithChannelInfo> profile_channel;

    private RespGetHostInfoWithChannelDetails(Builder builder)
    {
        this(builder.profile_channel);
        setBuilder(builder);
    }

    public RespGetHostInfoWithChannelDetails(List<ProfileInfoWithChannelInfo> profile_channel)
    {
        this.profile_channel = immutableCopyOf(profile_channel);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof RespGetHostInfoWithChannelDetails))
            return false;
        RespGetHostInfoWithChannelDetails o = (RespGetHostInfoWithChannelDetails) other;
        return equals(profile_channel, o.profile_channel);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // Computed only while the cached value is 0; a null list yields 1, so the cache is
            // filled on the first call.
            result = profile_channel != null ? profile_channel.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetHostInfoWithChannelDetails>
    {

        public List<ProfileInfoWithChannelInfo> profile_channel;

        public Builder()
        {
        }

        public Builder(RespGetHostInfoWithChannelDetails message)
        {
            super(message);
            if (message == null)
                return;
            // With a non-null source, the Builder starts from the source's profile_channel list
            // via copyOf; a null source leaves the field null.
            this.profile_channel = copyOf(message.profile_channel);
        }

        public Builder profile_channel(List<ProfileInfoWithChannelInfo> profile_channel)
        {
            this.profile_channel = checkForNulls(profile_channel);
            return this;
        }

        @Override
        public RespGetHostInfoWithChannelDetails build()
        {
            return new RespGetHostInfoWithChannelDetails(this);
        }
    }

}
