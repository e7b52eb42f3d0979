/*
 * Immutable protobuf message carrying an int32 id at tag 1 and an int64 seq at tag 2, built
 * through the nested Builder. Builder setters fill public fields, and build passes them to the
 * private constructor, where setBuilder carries over any unknown fields the builder holds.
 * Equality and hashing compare both fields, and the hash is cached in the base class's hashCode
 * field.
 */
package com.fentario.proto.notify.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;

public final class NotifyMsg extends Message {
  /**
   * These declared defaults are not applied here; an unset field stays null in the built message.
   */
  public static final Integer DEFAULT_ID = 0; // 0

  public static final Long DEFAULT_SEQ = 0L; // 0

  @ProtoField(tag = 1, type = INT32)
  public final Integer id;

  @ProtoField(tag = 2, type = INT64)
  public final Long seq;

  private static final long serialVersionUID = 0L;

  public NotifyMsg(Integer id, Long seq) {
    this.id = id;
    this.seq = seq;
  }

  private NotifyMsg(Builder builder) {
    this(builder.id, builder.seq);
    setBuilder(builder);
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NotifyMsg)) return false;
    NotifyMsg o = (NotifyMsg) other;
    return equals(id, o.id)
        && equals(seq, o.seq);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = id != null ? id.hashCode() : 0;
      // Example: id 1 and seq 2 give 1 * 37 + 2 = 39; a result of 0 is recomputed on every call
      // instead of being cached.
      result = result * 37 + (seq != null ? seq.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<NotifyMsg> {

    public Integer id;

    public Long seq;

    public Builder() {
    }

    public Builder(NotifyMsg message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.seq = message.seq;
    }

    public final Builder id(Integer id) {
      this.id = id;
      return this;
    }

    public final Builder seq(Long seq) {
      this.seq = seq;
      return this;
    }

    @Override
    public final NotifyMsg build() {
      return new NotifyMsg(this);
    }
  }
}
