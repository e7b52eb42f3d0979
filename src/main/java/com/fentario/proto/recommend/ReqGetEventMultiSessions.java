/*
 * Request message with a single string event_id at tag 1, built through the nested Builder, whose
 * build step also copies unknown fields via setBuilder. Equality compares event_id, and the hash
 * is event_id's String hash, cached in the base class field.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class ReqGetEventMultiSessions extends Message {

  /**
   * The constructor does not substitute this default; an unset event_id stays null.
   */
  public static final String DEFAULT_EVENT_ID = "";

  private static final long serialVersionUID = 0L;

  public ReqGetEventMultiSessions(String event_id) {
    this.event_id = event_id;
  }

  private ReqGetEventMultiSessions(Builder builder) {
    this(builder.event_id);
    setBuilder(builder);
  }

  @ProtoField(tag = 1, type = STRING) public final String event_id;

  @Override public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqGetEventMultiSessions)) return false;
    ReqGetEventMultiSessions o = (ReqGetEventMultiSessions) other;
    return equals(event_id, o.event_id);
  }

  @Override public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null event_id gives 0, and a result of 0 is recomputed on every call instead of being
      // cached.
      result = event_id != null ? event_id.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqGetEventMultiSessions> {

    public String event_id;

    public Builder() {
    }

    public Builder(ReqGetEventMultiSessions message) {
      super(message);
      if (message == null) return;
      this.event_id = message.event_id;
    }

    public final Builder event_id(String event_id) {
      this.event_id = event_id;
      return this;
    }

    @Override public final ReqGetEventMultiSessions build() {
      return new ReqGetEventMultiSessions(this);
    }
  }
}
