/*
 * Wire protobuf message with two int32 fields, count at tag 1 and channel_id at tag 2, created by
 * the public constructor or the nested Builder. The Builder's fluent setters fill public fields.
 * Its build passes the builder to a private constructor that forwards both values and then calls
 * setBuilder. Null fields stay null; DEFAULT_COUNT and DEFAULT_CHANNEL_ID are offered but not
 * applied.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUpdateFakeWebviewerCount extends Message {

  public static final Integer DEFAULT_COUNT = 0;
  public static final Integer DEFAULT_CHANNEL_ID = 0;
  private static final long serialVersionUID = 0L;
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer count;
  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer channel_id;

  public ReqUpdateFakeWebviewerCount(Integer count, Integer channel_id) {
    this.count = count;
    this.channel_id = channel_id;
  }

  private ReqUpdateFakeWebviewerCount(Builder builder) {
    // count comes first here, matching the public constructor and the tag order; mixing up the two
    // Integer arguments would compile without complaint.
    this(builder.count, builder.channel_id);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqUpdateFakeWebviewerCount)) return false;
    ReqUpdateFakeWebviewerCount o = (ReqUpdateFakeWebviewerCount) other;
    return equals(count, o.count)
        && equals(channel_id, o.channel_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // count seeds the hash, then channel_id is added after multiplying by 37. count 3 with
      // channel_id 2 gives 3*37+2 = 113, while swapping them gives 2*37+3 = 77.
      result = count != null ? count.hashCode() : 0;
      result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqUpdateFakeWebviewerCount> {

    public Integer count;
    public Integer channel_id;

    public Builder() {
    }

    public Builder(ReqUpdateFakeWebviewerCount message) {
      super(message);
      if (message == null) return;
      this.count = message.count;
      this.channel_id = message.channel_id;
    }

    public Builder count(Integer count) {
      this.count = count;
      return this;
    }

    public Builder channel_id(Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    @Override
    public ReqUpdateFakeWebviewerCount build() {
      return new ReqUpdateFakeWebviewerCount(this);
    }
  }
}
