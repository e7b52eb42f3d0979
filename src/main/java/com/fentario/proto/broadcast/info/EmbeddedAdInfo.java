/*
 * Holds an ad's id, a host id, icon and url strings and a deletion flag as an immutable Wire
 * protocol-buffer message. The nested Builder gathers values through chained setters, and build()
 * sends them through the private constructor into the public five-argument one before registering
 * the builder with the Wire base class. equals and the cached hashCode use the same five fields,
 * so equal messages hash alike.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class EmbeddedAdInfo extends Message {
  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ICON = "";
  public static final String DEFAULT_URL = "";
  public static final Integer DEFAULT_ID = 0;
  public static final Integer DEFAULT_HOST_ID = 0;
  /**
   * is_deleted is only carried here, not acted on; a null flag and false differ in equals and in
   * the hash, 0 against 1231 for true and 1237 for false.
   */
  public static final Boolean DEFAULT_IS_DELETED = false;

  @ProtoField(tag = 1, type = INT32)
  public final Integer id;
  @ProtoField(tag = 2, type = INT32)
  public final Integer host_id;
  @ProtoField(tag = 3, type = STRING)
  public final String icon;
  @ProtoField(tag = 4, type = STRING)
  public final String url;
  @ProtoField(tag = 5, type = BOOL)
  public final Boolean is_deleted;

  private EmbeddedAdInfo(Builder builder) {
    this(
        builder.id,
        builder.host_id,
        builder.icon,
        builder.url,
        builder.is_deleted
    );
    setBuilder(builder);
  }

  public EmbeddedAdInfo(Integer id, Integer host_id, String icon, String url, Boolean is_deleted) {
    this.id = id;
    this.host_id = host_id;
    this.icon = icon;
    this.url = url;
    this.is_deleted = is_deleted;
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EmbeddedAdInfo)) return false;
    EmbeddedAdInfo o = (EmbeddedAdInfo) other;
    return equals(id, o.id)
        && equals(host_id, o.host_id)
        && equals(icon, o.icon)
        && equals(url, o.url)
        && equals(is_deleted, o.is_deleted);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: id 1 and every other field null gives 1 * 37^4 = 1874161, since each of the four
      // later steps multiplies by 37 and adds 0.
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (host_id != null ? host_id.hashCode() : 0);
      result = result * 37 + (icon != null ? icon.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (is_deleted != null ? is_deleted.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<EmbeddedAdInfo> {

    public Integer id;

    public Integer host_id;

    public String icon;

    public String url;

    public Boolean is_deleted;

    public Builder() {
    }

    /**
     * Copies the five fields from an existing message so it can be edited and rebuilt; a null
     * message leaves them all null.
     */
    public Builder(EmbeddedAdInfo message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.host_id = message.host_id;
      this.icon = message.icon;
      this.url = message.url;
      this.is_deleted = message.is_deleted;
    }

    public Builder id(Integer id) {
      this.id = id;
      return this;
    }

    public Builder host_id(Integer host_id) {
      this.host_id = host_id;
      return this;
    }

    public Builder icon(String icon) {
      this.icon = icon;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder is_deleted(Boolean is_deleted) {
      this.is_deleted = is_deleted;
      return this;
    }

    @Override public EmbeddedAdInfo build() {
      return new EmbeddedAdInfo(this);
    }
  }
}
