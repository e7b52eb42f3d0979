/*
 * Carries two optional 32-bit integers, start and count, as protobuf fields 1 and 2. Callers fill
 * a Builder through its chained setters and call build, which passes the builder's values to the
 * public constructor and then hands the builder to setBuilder. Equality compares both fields, and
 * the hash is computed once and cached.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdminGetDisabledChannel extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_START = 0;
  public static final Integer DEFAULT_COUNT = 0;

  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer start;

  @ProtoField(tag = 2, type = Message.Datatype.INT32)
  public final Integer count;

  private ReqAdminGetDisabledChannel(Builder builder) {
    this(builder.start, builder.count);
    setBuilder(builder);
  }

  public ReqAdminGetDisabledChannel(Integer start, Integer count) {
    this.start = start;
    this.count = count;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReqAdminGetDisabledChannel)) return false;
    ReqAdminGetDisabledChannel other = (ReqAdminGetDisabledChannel) o;
    return equals(start, other.start)
        && equals(count, other.count);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field acts as a cache where 0 means not yet computed; for start 2 and
    // count 3 the result is 2*37+3 = 77, and a null field contributes 0.
    int result = hashCode;
    if (result == 0) {
      result = start != null ? start.hashCode() : 0;
      result = result * 37 + (count != null ? count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqAdminGetDisabledChannel> {

    public Integer start;
    public Integer count;

    public Builder() {
    }

    public Builder(ReqAdminGetDisabledChannel message) {
      super(message);
      // A null source leaves both fields null instead of failing.
      if (message == null) return;
      this.start = message.start;
      this.count = message.count;
    }

    public Builder start(Integer start) {
      this.start = start;
      return this;
    }

    public Builder count(Integer count) {
      this.count = count;
      return this;
    }

    @Override
    public ReqAdminGetDisabledChannel build() {
      return new ReqAdminGetDisabledChannel(this);
    }
  }
}
