/*
 * Carries one optional int32, ping, at tag 1 as a Wire request built through the nested Builder.
 * Two messages are equal when their ping values are equal or both null, and a non-zero hash is
 * stored in the inherited hashCode field.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 用于测试链接稳定性的请求
 */
public final class ReqTestEcho extends Message {

  /**
   * The constructors never apply this value, so a message built without ping carries null.
   */
  public static final Integer DEFAULT_PING = 0;

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer ping;

  private ReqTestEcho(Builder builder) {
    this(builder.ping);
    setBuilder(builder);
  }

  public ReqTestEcho(Integer ping) {
    this.ping = ping;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReqTestEcho)) {
      return false;
    }
    return equals(ping, ((ReqTestEcho) other).ping);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // For a non-null ping the hash is the int itself, e.g. ping 42 hashes to 42, while ping 0 or
      // null gives 0 and is recomputed each call.
      result = ping != null ? ping.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<ReqTestEcho> {

    public Integer ping;

    public Builder() {
    }

    public Builder(ReqTestEcho message) {
      super(message);
      if (message == null) return;
      this.ping = message.ping;
    }

    public final Builder ping(Integer ping) {
      this.ping = ping;
      return this;
    }

    @Override
    public final ReqTestEcho build() {
      return new ReqTestEcho(this);
    }
  }
}
