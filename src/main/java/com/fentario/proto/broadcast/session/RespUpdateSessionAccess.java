/*
 * Wire protobuf message with one optional string access code at tag 1. It is built either by the
 * public constructor or by the Builder, whose build hands its field to that constructor and then
 * calls setBuilder.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespUpdateSessionAccess extends Message {
  /**
   * This class never fills in the default, so an unset access_code stays null, and equals treats
   * null as different from any string.
   */
  public static final String DEFAULT_ACCESS_CODE = "";

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String access_code;

  private RespUpdateSessionAccess(RespUpdateSessionAccess.Builder builder) {
    this(builder.access_code);
    setBuilder(builder);
  }

  public RespUpdateSessionAccess(final String access_code) {
    this.access_code = access_code;
  }

  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof RespUpdateSessionAccess)) {
      return false;
    }
    return equals(access_code, ((RespUpdateSessionAccess) object).access_code);
  }

  /**
   * The String hash is cached in the inherited field. A null code, or a string whose hash is 0,
   * leaves the cache at 0, so the hash is recomputed on each call.
   */
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = access_code != null ? access_code.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespUpdateSessionAccess> {
    public String access_code;

    public Builder() {
      super();
    }

    /**
     * Copies access_code from an existing message so it can be changed and rebuilt; a null message
     * yields an empty builder.
     */
    public Builder(RespUpdateSessionAccess message) {
      super(message);
      if (message == null) {
        return;
      }
      this.access_code = message.access_code;
    }

    public RespUpdateSessionAccess.Builder access_code(String access_code) {
      this.access_code = access_code;
      return this;
    }

    public RespUpdateSessionAccess build() {
      return new RespUpdateSessionAccess(this);
    }
  }
}
