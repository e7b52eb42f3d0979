/*
 * Wire protobuf message for a channel update: int32 channel_id at tag 1 and four strings
 * (description, cover_photo_1, cover_photo_2 and title) at tags 2 to 5. Values come either through
 * the five-argument public constructor or through the nested Builder. Each Builder setter returns
 * the builder for chaining, and build hands the builder to a private constructor. Every field is
 * final and may be null; the DEFAULT_ constants are never substituted here, so an unset string
 * stays null. Equality and the cached hash both cover all five fields.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUpdateChannel extends Message {

  public static final Integer DEFAULT_CHANNEL_ID = 0;
  public static final String DEFAULT_DESCRIPTION = "";
  public static final String DEFAULT_COVER_PHOTO_1 = "";
  public static final String DEFAULT_COVER_PHOTO_2 = "";
  public static final String DEFAULT_TITLE = "";
  private static final long serialVersionUID = 0L;
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer channel_id;
  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String description;
  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String cover_photo_1;
  @ProtoField(tag = 4, type = Datatype.STRING)
  public final String cover_photo_2;
  @ProtoField(tag = 5, type = Datatype.STRING)
  public final String title;

  public ReqUpdateChannel(Integer channel_id, String description, String cover_photo_1,
      String cover_photo_2, String title) {
    this.channel_id = channel_id;
    this.description = description;
    this.cover_photo_1 = cover_photo_1;
    this.cover_photo_2 = cover_photo_2;
    this.title = title;
  }

  private ReqUpdateChannel(Builder builder) {
    // The argument order must match the public constructor's parameter order. cover_photo_1 and
    // cover_photo_2 share a type, so a swap would still compile.
    this(builder.channel_id, builder.description, builder.cover_photo_1, builder.cover_photo_2,
        builder.title);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqUpdateChannel)) return false;
    ReqUpdateChannel o = (ReqUpdateChannel) other;
    // Fields are compared in tag order, and the chain stops at the first mismatch.
    return equals(channel_id, o.channel_id)
        && equals(description, o.description)
        && equals(cover_photo_1, o.cover_photo_1)
        && equals(cover_photo_2, o.cover_photo_2)
        && equals(title, o.title);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Each later field multiplies the running value by 37 before adding its own hash, so
      // swapping values between two fields usually changes the result. With channel_id 1 and all
      // four strings null, the result is 1*37^4 = 1874161.
      result = channel_id != null ? channel_id.hashCode() : 0;
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (cover_photo_1 != null ? cover_photo_1.hashCode() : 0);
      result = result * 37 + (cover_photo_2 != null ? cover_photo_2.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqUpdateChannel> {

    public Integer channel_id;
    public String description;
    public String cover_photo_1;
    public String cover_photo_2;
    public String title;

    public Builder() {
    }

    public Builder(ReqUpdateChannel message) {
      super(message);
      // With a null source the builder starts empty, with every field null.
      if (message == null) return;
      this.channel_id = message.channel_id;
      this.description = message.description;
      this.cover_photo_1 = message.cover_photo_1;
      this.cover_photo_2 = message.cover_photo_2;
      this.title = message.title;
    }

    public Builder channel_id(Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder cover_photo_1(String cover_photo_1) {
      this.cover_photo_1 = cover_photo_1;
      return this;
    }

    public Builder cover_photo_2(String cover_photo_2) {
      this.cover_photo_2 = cover_photo_2;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    @Override
    public ReqUpdateChannel build() {
      return new ReqUpdateChannel(this);
    }
  }
}
