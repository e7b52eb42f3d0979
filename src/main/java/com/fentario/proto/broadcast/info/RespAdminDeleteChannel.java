/*
 * Wire protobuf message with one int32 field, status at tag 1. The nested Builder's status setter
 * fills it, and build forwards it to the public constructor through the private one, which then
 * calls setBuilder. Equality and the cached hash depend on status alone.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespAdminDeleteChannel extends Message {

  /**
   * The constructors do not fall back to this value, so an unset status is null. equals treats
   * null and 0 as different values, though both hash to 0.
   */
  public static final Integer DEFAULT_STATUS = 0;
  private static final long serialVersionUID = 0L;
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer status;

  public RespAdminDeleteChannel(Integer status) {
    this.status = status;
  }

  private RespAdminDeleteChannel(Builder builder) {
    this(builder.status);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RespAdminDeleteChannel)) return false;
    RespAdminDeleteChannel o = (RespAdminDeleteChannel) other;
    return equals(status, o.status);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = status != null ? status.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespAdminDeleteChannel> {

    public Integer status;

    public Builder() {
    }

    public Builder(RespAdminDeleteChannel message) {
      super(message);
      if (message == null) return;
      this.status = message.status;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    @Override
    public RespAdminDeleteChannel build() {
      return new RespAdminDeleteChannel(this);
    }
  }
}
