/*
 * Wraps a single optional 32-bit channel_id as protobuf field 1; it can be built directly or
 * through a Builder whose build forwards channel_id to the public constructor.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdminRecoverDisabledChannel extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_CHANNEL_ID = 0;

  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer channel_id;

  private ReqAdminRecoverDisabledChannel(Builder builder) {
    this(builder.channel_id);
    setBuilder(builder);
  }

  public ReqAdminRecoverDisabledChannel(Integer channel_id) {
    this.channel_id = channel_id;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReqAdminRecoverDisabledChannel)) return false;
    return equals(channel_id, ((ReqAdminRecoverDisabledChannel) o).channel_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Computes and stores the hash in one expression; it equals the Integer's value, so channel_id
    // 42 hashes to 42, while null or 0 yields 0, which leaves the cache looking empty and causes
    // recomputation on each call.
    return result != 0 ? result : (hashCode = channel_id != null ? channel_id.hashCode() : 0);
  }

  public static final class Builder extends Message.Builder<ReqAdminRecoverDisabledChannel> {

    public Integer channel_id;

    public Builder() {
    }

    public Builder(ReqAdminRecoverDisabledChannel message) {
      super(message);
      // Copying from a null message leaves channel_id unset.
      if (message == null) return;
      this.channel_id = message.channel_id;
    }

    public Builder channel_id(Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    @Override
    public ReqAdminRecoverDisabledChannel build() {
      return new ReqAdminRecoverDisabledChannel(this);
    }
  }
}
