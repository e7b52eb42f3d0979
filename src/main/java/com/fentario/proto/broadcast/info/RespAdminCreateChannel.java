/*
 * Wire protobuf message with a single int32 field, channel_id at tag 1, set through the public
 * constructor or through the nested Builder's channel_id setter and build. The field may be null,
 * and neither path applies DEFAULT_CHANNEL_ID. equals compares channel_id, and hashCode caches
 * channel_id's hash in the inherited hashCode field.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespAdminCreateChannel extends Message {

  public static final Integer DEFAULT_CHANNEL_ID = 0;
  private static final long serialVersionUID = 0L;
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer channel_id;

  public RespAdminCreateChannel(Integer channel_id) {
    this.channel_id = channel_id;
  }

  private RespAdminCreateChannel(Builder builder) {
    this(builder.channel_id);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RespAdminCreateChannel)) return false;
    RespAdminCreateChannel o = (RespAdminCreateChannel) other;
    return equals(channel_id, o.channel_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // With one field the hash is just the Integer's own hash, so channel_id 42 gives 42. A null
      // or 0 channel_id gives 0, which is recomputed on every call.
      result = channel_id != null ? channel_id.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespAdminCreateChannel> {

    public Integer channel_id;

    public Builder() {
    }

    public Builder(RespAdminCreateChannel message) {
      super(message);
      if (message == null) return;
      this.channel_id = message.channel_id;
    }

    public Builder channel_id(Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    @Override
    public RespAdminCreateChannel build() {
      return new RespAdminCreateChannel(this);
    }
  }
}
