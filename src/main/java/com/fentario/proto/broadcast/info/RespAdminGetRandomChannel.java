/*
 * Immutable Wire protobuf message holding one optional int32 field, channel_id, on tag 1. The
 * builder's single chained setter feeds build(), which goes through the private constructor to
 * store the value and then hand the builder to the base Message. Equality and the cached hash both
 * rest on channel_id alone.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespAdminGetRandomChannel extends Message {

  /**
   * Not substituted by the constructors, so an unset channel_id stays null.
   */
  public static final Integer DEFAULT_CHANNEL_ID = 0;

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer channel_id;

  private RespAdminGetRandomChannel(Builder builder) {
    this(builder.channel_id);
    setBuilder(builder);
  }

  public RespAdminGetRandomChannel(Integer channel_id) {
    this.channel_id = channel_id;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespAdminGetRandomChannel)) return false;
    return equals(channel_id, ((RespAdminGetRandomChannel) o).channel_id);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash equals the id's own value, so id 42 hashes to 42; a null id and id 0 both give 0,
      // which matches the not-yet-computed marker and so is recomputed on every call.
      result = channel_id != null ? channel_id.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespAdminGetRandomChannel> {

    public Integer channel_id;

    public Builder() {
    }

    public Builder(RespAdminGetRandomChannel message) {
      super(message);
      if (message == null) return;
      this.channel_id = message.channel_id;
    }

    public Builder channel_id(Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    @Override
    public RespAdminGetRandomChannel build() {
      return new RespAdminGetRandomChannel(this);
    }
  }
}
