/*
 * An immutable Wire message pairing an int32 channel id and user id with a nested UserInfo message
 * under tag 3. The Builder gathers the three values, and build passes them to the constructor.
 * Equality and hashing hand the nested part to UserInfo's own equals and hashCode.
 */
package com.fentario.proto.broadcast.info;

import com.fentario.proto.broadcast.session.UserInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChannelHostPair extends Message {

  public static final Integer DEFAULT_CHANNEL_ID = 0;
  public static final Integer DEFAULT_USER_ID = 0;

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer channel_id;

  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer user_id;

  /**
   * No type attribute is given, so Wire carries this field as a nested UserInfo message, not a
   * scalar.
   */
  @ProtoField(tag = 3)
  public final UserInfo user_info;

  private ChannelHostPair(final Builder builder) {
    this(builder.channel_id, builder.user_id, builder.user_info);
    setBuilder(builder);
  }

  public ChannelHostPair(final Integer channel_id, final Integer user_id, final UserInfo user_info) {
    this.channel_id = channel_id;
    this.user_id = user_id;
    // user_info is stored by reference, so the message and its builder can share one UserInfo
    // instance.
    this.user_info = user_info;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ChannelHostPair)) {
      return false;
    }
    ChannelHostPair other = (ChannelHostPair) obj;
    return equals(channel_id, other.channel_id)
    && equals(user_id, other.user_id)
    && equals(user_info, other.user_info);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    // Field order affects the hash. channel_id 2 and user_id 3 with no user_info give
    // (2*37+3)*37+0 = 2849, while swapping the two ids gives (3*37+2)*37 = 4181.
    return result != 0 ? result : (hashCode = ((channel_id != null ? channel_id.hashCode() : 0) * 37 + (user_id != null ? user_id.hashCode() : 0)) * 37 + (user_info != null ? user_info.hashCode() : 0));
  }

  public static final class Builder extends Message.Builder<ChannelHostPair> {

    public Integer channel_id;
    public Integer user_id;
    public UserInfo user_info;

    public Builder() {
    }

    public Builder(final ChannelHostPair message) {
      super(message);
      // A null message leaves all three fields null, as the no-argument builder does.
      if (message == null) {
        return;
      }
      this.channel_id = message.channel_id;
      this.user_id = message.user_id;
      // The nested UserInfo is assigned, not rebuilt, so the builder starts from the same instance
      // the message holds.
      this.user_info = message.user_info;
    }

    public final Builder channel_id(final Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public final Builder user_id(final Integer user_id) {
      this.user_id = user_id;
      return this;
    }

    public final Builder user_info(final UserInfo user_info) {
      this.user_info = user_info;
      return this;
    }

    @Override
    public final ChannelHostPair build() {
      return new ChannelHostPair(this);
    }
  }
}
