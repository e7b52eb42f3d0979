/*
 * Wire protobuf message carrying one optional int32 like count at field tag 1. It is created
 * directly or through the nested Builder, whose build passes the current value to the public
 * constructor and then calls setBuilder.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespSendSessionLikes extends Message {
  /**
   * This class never applies the default, so an unset like_count stays null.
   */
  public static final Integer DEFAULT_LIKE_COUNT = 0;

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1 is the wire field number, and changing it breaks reading data encoded with the old
   * number.
   */
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer like_count;

  private RespSendSessionLikes(RespSendSessionLikes.Builder builder) {
    this(builder.like_count);
    setBuilder(builder);
  }

  public RespSendSessionLikes(final Integer like_count) {
    this.like_count = like_count;
  }

  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof RespSendSessionLikes)) {
      return false;
    }
    return equals(like_count, ((RespSendSessionLikes) object).like_count);
  }

  /**
   * The hash is computed once and cached in the inherited hashCode field, where 0 means not yet
   * computed. A null count, or a count of 0, hashes to 0, so it is recomputed on every call.
   */
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = like_count != null ? like_count.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespSendSessionLikes> {
    public Integer like_count;

    public Builder() {
      super();
    }

    /**
     * A null message leaves like_count null after the base Builder handles it.
     */
    public Builder(RespSendSessionLikes message) {
      super(message);
      if (message == null) {
        return;
      }
      this.like_count = message.like_count;
    }

    public RespSendSessionLikes.Builder like_count(Integer like_count) {
      this.like_count = like_count;
      return this;
    }

    public RespSendSessionLikes build() {
      return new RespSendSessionLikes(this);
    }
  }
}
