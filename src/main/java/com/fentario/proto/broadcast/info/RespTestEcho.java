/*
 * Defines a Wire message with one optional int32 field, pong, at tag 1, whose default is 0. Values
 * go in through the Builder or the public constructor. build() goes through the private
 * constructor, which also calls setBuilder.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespTestEcho extends Message {
  public static final Integer DEFAULT_PONG = 0;
  private static final long serialVersionUID = 0L;
  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer pong;

  private RespTestEcho(RespTestEcho.Builder builder) {
    this(builder.pong);
    setBuilder(builder);
  }

  public RespTestEcho(Integer pong) {
    this.pong = pong;
  }

  public final boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof RespTestEcho)) return false;
    RespTestEcho o = (RespTestEcho) obj;
    return equals(pong, o.pong);
  }

  public final int hashCode() {
    int result = hashCode;
    // For pong = 5 the hash is 5 and is stored. For a null pong or 0 the result is 0, which is
    // never cached.
    return result == 0 ? (hashCode = pong != null ? pong.hashCode() : 0) : result;
  }

  public static final class Builder extends Message.Builder<RespTestEcho> {
    public Integer pong;

    public Builder() {}

    public Builder(RespTestEcho message) {
      super(message);
      if (message == null) return;
      this.pong = message.pong;
    }

    public final RespTestEcho.Builder pong(Integer pong) {
      this.pong = pong;
      return this;
    }

    public final RespTestEcho build() {
      return new RespTestEcho(this);
    }
  }
}
