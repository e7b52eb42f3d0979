/*
 * Wire protobuf message holding a host ID at tag 1 and a name at tag 2. The search request
 * envelope carries it at its own tag 1. Builder collects both values, and build passes them
 * through the public constructor and setBuilder. Equality and the cached hash use these two fields
 * only.
 */
package com.fentario.proto.broadcast.search;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUpdateHostEsIndex extends Message {

  public static final Integer DEFAULT_HOST_ID = 0;
  public static final String DEFAULT_NAME = "";

  private static final long serialVersionUID = 0L;

  /** 主播ID */
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer host_id;

  /** 主播名字 */
  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String name;

  private ReqUpdateHostEsIndex(Builder builder) {
    this(builder.host_id, builder.name);
    setBuilder(builder);
  }

  public ReqUpdateHostEsIndex(Integer host_id, String name) {
    this.host_id = host_id;
    this.name = name;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    // Any other type, including null, fails the instanceof check.
    if (!(o instanceof ReqUpdateHostEsIndex)) return false;
    ReqUpdateHostEsIndex o2 = (ReqUpdateHostEsIndex) o;
    return equals(host_id, o2.host_id)
        && equals(name, o2.name);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    // The hash is cached after its first nonzero result, and nulls count as 0. Example: host_id 10
    // and name null give 10, then 370.
    if (result == 0) {
      result = host_id != null ? host_id.hashCode() : 0;
      result = result * 37 + (name != null ? name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqUpdateHostEsIndex> {

    public Integer host_id;
    public String name;

    public Builder() {
    }

    public Builder(ReqUpdateHostEsIndex message) {
      super(message);
      // With a null source, host_id and name stay null.
      if (message == null) return;
      this.host_id = message.host_id;
      this.name = message.name;
    }

    /** 主播ID */
    public final Builder host_id(Integer host_id) {
      this.host_id = host_id;
      return this;
    }

    /** 主播名字 */
    public final Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public final ReqUpdateHostEsIndex build() {
      return new ReqUpdateHostEsIndex(this);
    }
  }
}
