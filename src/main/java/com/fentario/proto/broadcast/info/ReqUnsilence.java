/*
 * Wire protobuf message with int32 channel_id at tag 1 and user_id at tag 2. It is built either
 * through the public constructor or through the nested Builder's fluent setters and build. Fields
 * are final and may be null, and nothing here fills in the DEFAULT_ values. Two instances are
 * equal only when both are ReqUnsilence and each field matches; hashCode combines the same fields
 * in tag order.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUnsilence extends Message {

  public static final Integer DEFAULT_CHANNEL_ID = 0;
  public static final Integer DEFAULT_USER_ID = 0;
  private static final long serialVersionUID = 0L;
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer channel_id;
  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer user_id;

  public ReqUnsilence(Integer channel_id, Integer user_id) {
    this.channel_id = channel_id;
    this.user_id = user_id;
  }

  private ReqUnsilence(Builder builder) {
    this(builder.channel_id, builder.user_id);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    // A different message type holding the same two values is not equal, because the instanceof
    // check runs before any field is compared.
    if (!(other instanceof ReqUnsilence)) return false;
    ReqUnsilence o = (ReqUnsilence) other;
    return equals(channel_id, o.channel_id)
        && equals(user_id, o.user_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks the cache as empty, and channel_id 0 with user_id 0 also hashes to 0, so that
    // case is recomputed on every call.
    if (result == 0) {
      result = channel_id != null ? channel_id.hashCode() : 0;
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqUnsilence> {

    public Integer channel_id;
    public Integer user_id;

    public Builder() {
    }

    public Builder(ReqUnsilence message) {
      super(message);
      if (message == null) return;
      this.channel_id = message.channel_id;
      this.user_id = message.user_id;
    }

    public Builder channel_id(Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public Builder user_id(Integer user_id) {
      this.user_id = user_id;
      return this;
    }

    @Override
    public ReqUnsilence build() {
      return new ReqUnsilence(this);
    }
  }
}
