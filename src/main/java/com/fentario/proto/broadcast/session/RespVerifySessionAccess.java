/*
 * Wire protobuf message carrying a single optional bool, allow_access, at tag 1. The value is set
 * through the constructor or the Builder, and equality and a cached hash depend only on it.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespVerifySessionAccess extends Message {
  /**
   * The constructor does not apply this default, so callers reading an unset allow_access get null
   * rather than false.
   */
  public static final Boolean DEFAULT_ALLOW_ACCESS = false;

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Datatype.BOOL)
  public final Boolean allow_access;

  private RespVerifySessionAccess(RespVerifySessionAccess.Builder builder) {
    this(builder.allow_access);
    setBuilder(builder);
  }

  public RespVerifySessionAccess(final Boolean allow_access) {
    this.allow_access = allow_access;
  }

  /**
   * The comparison is null-safe: two messages with null allow_access are equal, but null and false
   * are not.
   */
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof RespVerifySessionAccess)) {
      return false;
    }
    return equals(allow_access, ((RespVerifySessionAccess) object).allow_access);
  }

  /**
   * Boolean.hashCode gives 1231 for true and 1237 for false, and those values are cached. Null
   * gives 0 and is recomputed on every call.
   */
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = allow_access != null ? allow_access.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespVerifySessionAccess> {
    public Boolean allow_access;

    public Builder() {
      super();
    }

    public Builder(RespVerifySessionAccess message) {
      super(message);
      if (message == null) {
        return;
      }
      this.allow_access = message.allow_access;
    }

    public RespVerifySessionAccess.Builder allow_access(Boolean allow_access) {
      this.allow_access = allow_access;
      return this;
    }

    public RespVerifySessionAccess build() {
      return new RespVerifySessionAccess(this);
    }
  }
}
