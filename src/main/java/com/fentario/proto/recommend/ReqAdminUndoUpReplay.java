/*
 * Request message holding one int32 media_id at tag 1, created through the nested Builder or the
 * public constructor. The private constructor also calls setBuilder, so unknown fields read into
 * the builder carry into the message. Equality compares media_id, and the hash, cached in the base
 * hashCode field, is media_id's Integer hash.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

public final class ReqAdminUndoUpReplay extends Message {

  /**
   * Not used by the constructors; a builder without media_id yields a null field.
   */
  public static final Integer DEFAULT_MEDIA_ID = 0;
  private static final long serialVersionUID = 0L;
  public ReqAdminUndoUpReplay(Integer media_id) {
    this.media_id = media_id;
  }

  private ReqAdminUndoUpReplay(Builder builder) {
    this(builder.media_id);
    setBuilder(builder);
  }

  @ProtoField(tag = 1, type = INT32) public final Integer media_id;

  @Override public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqAdminUndoUpReplay)) return false;
    ReqAdminUndoUpReplay o = (ReqAdminUndoUpReplay) other;
    return equals(media_id, o.media_id);
  }

  @Override public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // For media_id 0 the result is 0, so it is recomputed on each call rather than cached.
      result = media_id != null ? media_id.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqAdminUndoUpReplay> {

    public Integer media_id;

    public Builder() {
    }

    public Builder(ReqAdminUndoUpReplay message) {
      super(message);
      if (message == null) return;
      this.media_id = message.media_id;
    }

    public final Builder media_id(Integer media_id) {
      this.media_id = media_id;
      return this;
    }

    @Override public final ReqAdminUndoUpReplay build() {
      return new ReqAdminUndoUpReplay(this);
    }
  }
}
