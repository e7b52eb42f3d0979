/*
 * Carries one optional int32, channel_id, at tag 1 as a Wire protocol-buffer request with final
 * fields. It is filled through the nested Builder, whose build() passes itself to the private
 * constructor, and equals and hashCode look only at that field.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqPoolLiveStat extends Message {

  /**
   * The constructors never substitute this value, so an unset channel_id stays null.
   */
  public static final Integer DEFAULT_CHANNEL_ID = 0;

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer channel_id;

  private ReqPoolLiveStat(Builder builder) {
    this(builder.channel_id);
    setBuilder(builder);
  }

  public ReqPoolLiveStat(Integer channel_id) {
    this.channel_id = channel_id;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReqPoolLiveStat)) {
      return false;
    }
    return equals(channel_id, ((ReqPoolLiveStat) other).channel_id);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    // Zero also means "not yet computed", so with channel_id null or 0 the hash is 0 and is
    // recomputed on each call.
    if (result == 0) {
      result = channel_id != null ? channel_id.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends
      com.squareup.wire.Message.Builder<ReqPoolLiveStat> {

    public Integer channel_id;

    public Builder() {
    }

    public Builder(ReqPoolLiveStat message) {
      super(message);
      if (message == null) return;
      this.channel_id = message.channel_id;
    }

    public final Builder channel_id(Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    @Override
    public final ReqPoolLiveStat build() {
      return new ReqPoolLiveStat(this);
    }
  }
}
