/*
 * Carries a user_id together with name and avatar strings as an immutable Wire protobuf message in
 * which every field is optional. The nested Builder collects the values, and build() passes them
 * to the private constructor with no required-field check because none is declared. equals and
 * hashCode cover all three fields, and the hash is cached after its first computation.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserInfo extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * The constructors do not substitute these defaults, so an unset field stays null, and equals
   * counts null as different from the default.
   */
  public static final Integer DEFAULT_USER_ID = 0;
  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_AVATAR = "";

  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer user_id;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String name;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String avatar;

  private UserInfo(Builder builder) {
    this(builder.user_id, builder.name, builder.avatar);
    setBuilder(builder);
  }

  public UserInfo(Integer user_id, String name, String avatar) {
    this.user_id = user_id;
    this.name = name;
    this.avatar = avatar;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserInfo)) return false;
    UserInfo o = (UserInfo) other;
    return equals(user_id, o.user_id)
        && equals(name, o.name)
        && equals(avatar, o.avatar);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is recomputed only while the cached value is 0. For example, user_id 2 with name
    // and avatar null gives 2*37*37 = 2738.
    if (result == 0) {
      result = user_id != null ? user_id.hashCode() : 0;
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UserInfo> {

    public Integer user_id;
    public String name;
    public String avatar;

    public Builder() {
    }

    /**
     * Copies the three fields from an existing message so it can be changed and rebuilt. A null
     * message leaves all fields unset.
     */
    public Builder(UserInfo message) {
      super(message);
      if (message == null) return;
      this.user_id = message.user_id;
      this.name = message.name;
      this.avatar = message.avatar;
    }

    public Builder avatar(String avatar) {
      this.avatar = avatar;
      return this;
    }

    @Override
    public UserInfo build() {
      // No checkRequiredFields call is made, so an empty builder builds a message whose three
      // fields are all null.
      return new UserInfo(this);
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder user_id(Integer user_id) {
      this.user_id = user_id;
      return this;
    }
  }
}
