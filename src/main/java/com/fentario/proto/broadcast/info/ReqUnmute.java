/*
 * Immutable Wire protobuf message with int32 channel_id at tag 1 and user_id at tag 2. The nested
 * Builder collects the values, and its build passes itself to a private constructor that forwards
 * them to the public one. Unset fields stay null, because no constructor applies the DEFAULT_
 * constants.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUnmute extends Message {

  public static final Integer DEFAULT_CHANNEL_ID = 0;
  public static final Integer DEFAULT_USER_ID = 0;
  private static final long serialVersionUID = 0L;
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer channel_id;
  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer user_id;

  public ReqUnmute(Integer channel_id, Integer user_id) {
    this.channel_id = channel_id;
    this.user_id = user_id;
  }

  private ReqUnmute(Builder builder) {
    this(builder.channel_id, builder.user_id);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqUnmute)) return false;
    ReqUnmute o = (ReqUnmute) other;
    return equals(channel_id, o.channel_id)
        && equals(user_id, o.user_id);
  }

  @Override
  public int hashCode() {
    // A cached 0 means the hash has not been computed yet, so when the real hash is 0 (for
    // example, both fields null) it is rebuilt on every call. With channel_id 5 and user_id 7 the
    // result is 5*37+7 = 192.
    int result = hashCode;
    if (result == 0) {
      result = channel_id != null ? channel_id.hashCode() : 0;
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqUnmute> {

    public Integer channel_id;
    public Integer user_id;

    public Builder() {
    }

    public Builder(ReqUnmute message) {
      super(message);
      // A null source leaves every builder field null, which is the same state the no-argument
      // constructor gives.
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
    public ReqUnmute build() {
      return new ReqUnmute(this);
    }
  }
}
