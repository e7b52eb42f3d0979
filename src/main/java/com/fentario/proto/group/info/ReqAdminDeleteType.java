/*
 * Carries one optional int32 type code in tag 1 as an immutable Wire message, created through the
 * constructor or the nested Builder. Equality and hashing use only that field.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdminDeleteType extends Message {

  public static final Integer DEFAULT_TYPE = 0;

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer type;

  private ReqAdminDeleteType(ReqAdminDeleteType.Builder builder) {
    this(builder.type);
    setBuilder(builder);
  }

  public ReqAdminDeleteType(Integer type) {
    this.type = type;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof ReqAdminDeleteType)) return false;
    return equals(type, ((ReqAdminDeleteType) obj).type);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    // The result is cached with 0 meaning unset. Integer.hashCode is the value itself, so type 7
    // hashes to 7, while type 0 or null both give 0 and are recomputed on each call.
    return (result == 0) ? (hashCode = (type != null ? type.hashCode() : 0)) : result;
  }

  public static final class Builder extends Message.Builder<ReqAdminDeleteType> {

    public Integer type;

    public Builder() {
    }

    public Builder(ReqAdminDeleteType message) {
      super(message);
      // A null message leaves type null, not DEFAULT_TYPE.
      if (message == null) return;
      this.type = message.type;
    }

    public ReqAdminDeleteType.Builder type(Integer type) {
      this.type = type;
      return this;
    }

    @Override
    public ReqAdminDeleteType build() {
      return new ReqAdminDeleteType(this);
    }
  }
}
