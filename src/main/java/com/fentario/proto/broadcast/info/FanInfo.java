/*
 * Holds a user id, a user name, an avatar string and a donated amount as an immutable Wire
 * protocol-buffer message. Messages are made positionally or through the nested Builder, whose
 * build() routes through the private constructor to copy its fields and register itself with the
 * Wire base class. equals and the cached hashCode cover the same four fields.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class FanInfo extends Message {
  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_USER_NAME = "";
  public static final String DEFAULT_AVATAR = "";
  public static final Integer DEFAULT_USER_ID = 0;
  /**
   * donated_amount is an INT32 field, so it holds whole numbers in the int range only; an unset
   * amount is null, not this 0.
   */
  public static final Integer DEFAULT_DONATED_AMOUNT = 0;

  @ProtoField(tag = 1, type = INT32)
  public final Integer user_id;
  @ProtoField(tag = 2, type = STRING)
  public final String user_name;
  @ProtoField(tag = 3, type = STRING)
  public final String avatar;
  @ProtoField(tag = 4, type = INT32)
  public final Integer donated_amount;

  private FanInfo(Builder builder) {
    this(
        builder.user_id,
        builder.user_name,
        builder.avatar,
        builder.donated_amount
    );
    setBuilder(builder);
  }

  public FanInfo(Integer user_id, String user_name, String avatar, Integer donated_amount) {
    this.user_id = user_id;
    this.user_name = user_name;
    this.avatar = avatar;
    this.donated_amount = donated_amount;
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FanInfo)) return false;
    FanInfo o = (FanInfo) other;
    return equals(user_id, o.user_id)
        && equals(user_name, o.user_name)
        && equals(avatar, o.avatar)
        && equals(donated_amount, o.donated_amount);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: user_id 7, user_name "a" and the rest null gives 7, then 7 * 37 + 97 = 356, then
      // 356 * 37 = 13172, then 13172 * 37 = 487364.
      result = user_id != null ? user_id.hashCode() : 0;
      result = result * 37 + (user_name != null ? user_name.hashCode() : 0);
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      result = result * 37 + (donated_amount != null ? donated_amount.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<FanInfo> {

    public Integer user_id;

    public String user_name;

    public String avatar;

    public Integer donated_amount;

    public Builder() {
    }

    public Builder(FanInfo message) {
      super(message);
      if (message == null) return;
      this.user_id = message.user_id;
      this.user_name = message.user_name;
      this.avatar = message.avatar;
      this.donated_amount = message.donated_amount;
    }

    public Builder user_id(Integer user_id) {
      this.user_id = user_id;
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

    public Builder donated_amount(Integer donated_amount) {
      this.donated_amount = donated_amount;
      return this;
    }

    /**
     * Returns a new message on each call; changing the builder and building again yields a second
     * message and leaves the first as it was.
     */
    @Override public FanInfo build() {
      return new FanInfo(this);
    }
  }
}
