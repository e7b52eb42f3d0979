/*
 * Wire protobuf message holding a single optional int32 status at field tag 1. The Builder
 * collects the value, build passes it through the public constructor, and then setBuilder runs.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespStartBroadcast extends Message {
  /**
   * The default is left for callers; the constructor never substitutes it, so an absent status is
   * null.
   */
  public static final Integer DEFAULT_STATUS = 0;

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer status;

  private RespStartBroadcast(RespStartBroadcast.Builder builder) {
    this(builder.status);
    setBuilder(builder);
  }

  public RespStartBroadcast(final Integer status) {
    this.status = status;
  }

  /**
   * Two messages match when both status values are null or equal, using the base class's null-safe
   * equals helper.
   */
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof RespStartBroadcast)) {
      return false;
    }
    return equals(status, ((RespStartBroadcast) object).status);
  }

  /**
   * For example, status 7 hashes to 7 and is cached in the inherited field. Status 0 or null gives
   * 0, which marks the hash as not computed, so it is recomputed each call.
   */
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = status != null ? status.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespStartBroadcast> {
    public Integer status;

    public Builder() {
      super();
    }

    public Builder(RespStartBroadcast message) {
      super(message);
      if (message == null) {
        return;
      }
      this.status = message.status;
    }

    public RespStartBroadcast.Builder status(Integer status) {
      this.status = status;
      return this;
    }

    public RespStartBroadcast build() {
      return new RespStartBroadcast(this);
    }
  }
}
