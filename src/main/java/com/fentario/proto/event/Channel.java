/*
 * Immutable Wire protobuf message for one channel, with ten fields: ids for the channel, its user
 * and its category; the user's name and avatar; a channel description; broadcast and follower
 * counts; and two flags, is_broadcasting and is_followed_by_user. Values come from the
 * ten-argument constructor or from Builder, whose setters each store one field and return the
 * builder for chaining before build(). Nothing is validated or defaulted on the way, so each field
 * may be null. equals compares all ten fields, and hashCode folds them in tag order and caches the
 * result.
 */
package com.fentario.proto.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class Channel extends Message {
  private static final long serialVersionUID = 0L;

  /**
   * Neither constructor applies these defaults. A field left unset in the builder is null in the
   * message, and a reader wanting the default must substitute it.
   */
  public static final Integer DEFAULT_CHANNEL_ID = 0;
  public static final Integer DEFAULT_USER_ID = 0;
  public static final String DEFAULT_USER_NAME = "";
  public static final String DEFAULT_AVATAR = "";
  public static final Integer DEFAULT_BROADCAST_COUNT = 0;
  public static final Integer DEFAULT_FOLLOWER_COUNT = 0;
  public static final Boolean DEFAULT_IS_BROADCASTING = false;
  public static final Boolean DEFAULT_IS_FOLLOWED_BY_USER = false;
  public static final String DEFAULT_CHANNEL_DESCRIPTION = "";
  public static final Integer DEFAULT_CATEGORY_ID = 0;

  /**
   * Tags 1 to 10 fix the wire encoding, so renaming a field is harmless while changing a tag or
   * type breaks compatibility with data already encoded.
   */
  @ProtoField(tag = 1, type = INT32)
  public final Integer channel_id;

  @ProtoField(tag = 2, type = INT32)
  public final Integer user_id;

  @ProtoField(tag = 3, type = STRING)
  public final String user_name;

  @ProtoField(tag = 4, type = STRING)
  public final String avatar;

  @ProtoField(tag = 5, type = INT32)
  public final Integer broadcast_count;

  @ProtoField(tag = 6, type = INT32)
  public final Integer follower_count;

  @ProtoField(tag = 7, type = BOOL)
  public final Boolean is_broadcasting;

  @ProtoField(tag = 8, type = BOOL)
  public final Boolean is_followed_by_user;

  @ProtoField(tag = 9, type = STRING)
  public final String channel_description;

  @ProtoField(tag = 10, type = INT32)
  public final Integer category_id;

  private Channel(Builder builder) {
    // Arguments are passed in tag order to match the public constructor's parameter list. Swapping
    // two Integer or two Boolean arguments would still compile but would store values under the
    // wrong fields.
    this(builder.channel_id, builder.user_id, builder.user_name, builder.avatar, builder.broadcast_count, builder.follower_count, builder.is_broadcasting, builder.is_followed_by_user, builder.channel_description, builder.category_id);
    // setBuilder runs after the fields are set and hands the builder to the base Message, so the
    // message picks up the builder's extra state such as unknown fields.
    setBuilder(builder);
  }

  public Channel(Integer channel_id, Integer user_id, String user_name, String avatar, Integer broadcast_count, Integer follower_count, Boolean is_broadcasting, Boolean is_followed_by_user, String channel_description, Integer category_id) {
    this.channel_id = channel_id;
    this.user_id = user_id;
    this.user_name = user_name;
    this.avatar = avatar;
    this.broadcast_count = broadcast_count;
    this.follower_count = follower_count;
    this.is_broadcasting = is_broadcasting;
    this.is_followed_by_user = is_followed_by_user;
    this.channel_description = channel_description;
    this.category_id = category_id;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Channel)) return false;
    Channel o = (Channel)other;
    // Each comparison uses the base class's null-safe two-argument equals, and the chain stops at
    // the first field that differs.
    return equals(channel_id, o.channel_id)
        && equals(user_id, o.user_id)
        && equals(user_name, o.user_name)
        && equals(avatar, o.avatar)
        && equals(broadcast_count, o.broadcast_count)
        && equals(follower_count, o.follower_count)
        && equals(is_broadcasting, o.is_broadcasting)
        && equals(is_followed_by_user, o.is_followed_by_user)
        && equals(channel_description, o.channel_description)
        && equals(category_id, o.category_id);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    // The hash is stored in the base class's hashCode field, where 0 means not yet computed. A
    // message whose fields hash to 0, such as one with every field null, therefore recomputes on
    // each call.
    if (result == 0) {
      // Example: with only category_id set to 4, every earlier step stays 0, so the hash is 4.
      // With only user_id set to 2, that 2 is multiplied by 37 eight times and wraps past the int
      // range.
      result = channel_id != null ? channel_id.hashCode() : 0;
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (user_name != null ? user_name.hashCode() : 0);
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      result = result * 37 + (broadcast_count != null ? broadcast_count.hashCode() : 0);
      result = result * 37 + (follower_count != null ? follower_count.hashCode() : 0);
      result = result * 37 + (is_broadcasting != null ? is_broadcasting.hashCode() : 0);
      result = result * 37 + (is_followed_by_user != null ? is_followed_by_user.hashCode() : 0);
      result = result * 37 + (channel_description != null ? channel_description.hashCode() : 0);
      result = result * 37 + (category_id != null ? category_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Channel> {

    public Integer channel_id;
    public Integer user_id;
    public String user_name;
    public String avatar;
    public Integer broadcast_count;
    public Integer follower_count;
    public Boolean is_broadcasting;
    public Boolean is_followed_by_user;
    public String channel_description;
    public Integer category_id;

    public Builder() {
    }

    /**
     * The null check lets new Builder(null) leave every field null.
     */
    public Builder(Channel message) {
      super(message);
      if (message == null) return;
      this.channel_id = message.channel_id;
      this.user_id = message.user_id;
      this.user_name = message.user_name;
      this.avatar = message.avatar;
      this.broadcast_count = message.broadcast_count;
      this.follower_count = message.follower_count;
      this.is_broadcasting = message.is_broadcasting;
      this.is_followed_by_user = message.is_followed_by_user;
      this.channel_description = message.channel_description;
      this.category_id = message.category_id;
    }

    public final Builder channel_id(Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public final Builder user_id(Integer user_id) {
      this.user_id = user_id;
      return this;
    }

    public final Builder user_name(String user_name) {
      this.user_name = user_name;
      return this;
    }

    public final Builder avatar(String avatar) {
      this.avatar = avatar;
      return this;
    }

    public final Builder broadcast_count(Integer broadcast_count) {
      this.broadcast_count = broadcast_count;
      return this;
    }

    public final Builder follower_count(Integer follower_count) {
      this.follower_count = follower_count;
      return this;
    }

    public final Builder is_broadcasting(Boolean is_broadcasting) {
      this.is_broadcasting = is_broadcasting;
      return this;
    }

    public final Builder is_followed_by_user(Boolean is_followed_by_user) {
      this.is_followed_by_user = is_followed_by_user;
      return this;
    }

    public final Builder channel_description(String channel_description) {
      this.channel_description = channel_description;
      return this;
    }

    public final Builder category_id(Integer category_id) {
      this.category_id = category_id;
      return this;
    }

    @Override
    public final Channel build() {
      return new Channel(this);
    }
  }

}
