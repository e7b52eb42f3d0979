/*
 * Immutable Wire protocol buffer message holding a user_id, a name and an avata, and any of them
 * may be null. Callers fill the nested Builder with chained setters and then call build(). build()
 * passes the builder's fields through the public constructor and then hands the builder to
 * setBuilder. equals compares all three fields, and hashCode caches a combined hash. MediaInfo
 * nests this message as its anchor_info field, so equality and hashing there depend on these two
 * methods.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AnchorInfo extends Message {

  private static final long serialVersionUID = 0L;


  /**
   * build() does not apply these defaults. An unset builder field gives a null message field, so
   * readers must fall back to these constants themselves.
   */
  public static final Integer DEFAULT_USER_ID = 0;
  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_AVATA = "";

  /**
   * uid of the live stream broadcaster
   */
  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer user_id;

  /**
   * display name of the live stream broadcaster
   */
  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String name;

  /**
   * photo of the live stream broadcaster
   */
  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String avata;

  private AnchorInfo(AnchorInfo.Builder builder) {
    this(builder.user_id, builder.name, builder.avata);
    setBuilder(builder);
  }

  public AnchorInfo(Integer user_id, String name, String avata) {
    this.user_id = user_id;
    this.name = name;
    this.avata = avata;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AnchorInfo)) return false;
    AnchorInfo o = (AnchorInfo) other;
    return equals(user_id, o.user_id)
        && equals(name, o.name)
        && equals(avata, o.avata);
  }

  @Override
  public final int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed. Example:
    // user_id 1 with a null name and a null avata gives 1, then 1*37 = 37, then 37*37 = 1369.
    int result = hashCode;
    if (result == 0) {
      result = user_id != null ? user_id.hashCode() : 0;
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (avata != null ? avata.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<AnchorInfo> {

    public Integer user_id;

    public String name;

    public String avata;

    public Builder() {
    }

    public Builder(AnchorInfo message) {
      super(message);
      if (message == null) return;
      this.user_id = message.user_id;
      this.name = message.name;
      this.avata = message.avata;
    }

    /**
     * uid of the live stream broadcaster
     */
    public final Builder user_id(Integer user_id) {
      this.user_id = user_id;
      return this;
    }

    /**
     * display name of the live stream broadcaster
     */
    public final Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * photo of the live stream broadcaster
     */
    public final Builder avata(String avata) {
      this.avata = avata;
      return this;
    }

    @Override
    public final AnchorInfo build() {
      return new AnchorInfo(this);
    }
  }
}
