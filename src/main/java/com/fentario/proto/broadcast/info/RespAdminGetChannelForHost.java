/*
 * Immutable Wire protobuf message with two optional int32 fields, user_id on tag 1 and channel_id
 * on tag 2. The builder collects either field through chained setters and build() passes both to
 * the private constructor, which stores them and then hands the builder to the base Message.
 * Equality compares both fields, and the hash combines them with a multiplier of 37 and is cached
 * after the first call.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespAdminGetChannelForHost extends Message {

  /**
   * The constructors never substitute these defaults, so a field left unset stays null.
   */
  public static final Integer DEFAULT_USER_ID = 0;
  public static final Integer DEFAULT_CHANNEL_ID = 0;

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer user_id;

  @ProtoField(tag = 2, type = Message.Datatype.INT32)
  public final Integer channel_id;

  private RespAdminGetChannelForHost(Builder builder) {
    this(builder.user_id, builder.channel_id);
    setBuilder(builder);
  }

  public RespAdminGetChannelForHost(Integer user_id, Integer channel_id) {
    this.user_id = user_id;
    this.channel_id = channel_id;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespAdminGetChannelForHost)) return false;
    RespAdminGetChannelForHost other = (RespAdminGetChannelForHost) o;
    return equals(user_id, other.user_id)
        && equals(channel_id, other.channel_id);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = user_id != null ? user_id.hashCode() : 0;
      // For user_id 5 and channel_id 7 the hash is 5 * 37 + 7 = 192; a null field contributes 0
      // just as the value 0 does, so those two cases hash alike while equals still keeps them
      // apart.
      result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespAdminGetChannelForHost> {

    public Integer user_id;
    public Integer channel_id;

    public Builder() {
    }

    public Builder(RespAdminGetChannelForHost message) {
      super(message);
      // A null message leaves both builder fields null, giving an empty builder.
      if (message == null) return;
      this.user_id = message.user_id;
      this.channel_id = message.channel_id;
    }

    public Builder user_id(Integer user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder channel_id(Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    @Override
    public RespAdminGetChannelForHost build() {
      return new RespAdminGetChannelForHost(this);
    }
  }
}
