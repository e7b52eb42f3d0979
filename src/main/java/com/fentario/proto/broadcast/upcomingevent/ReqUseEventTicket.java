/*
 * Immutable Wire protobuf message carrying two strings, an event id in tag 1 and an access code in
 * tag 2. The nested Builder collects them and build() feeds them to the private constructor;
 * equals and hashCode both walk the same two fields in the same order.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUseEventTicket extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * Proto defaults for the two string fields. The constructors do not apply them, so unset fields
   * stay null.
   */
  public static final String DEFAULT_EVENT_ID = "";
  public static final String DEFAULT_ACCESS_CODE = "";

  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String event_id;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String access_code;

  private ReqUseEventTicket(Builder builder) {
    this(builder.event_id, builder.access_code);
    setBuilder(builder);
  }

  public ReqUseEventTicket(String event_id, String access_code) {
    this.event_id = event_id;
    this.access_code = access_code;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqUseEventTicket)) return false;
    ReqUseEventTicket o = (ReqUseEventTicket) other;
    return equals(event_id, o.event_id)
        && equals(access_code, o.access_code);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The inherited hashCode field acts as a cache, with 0 meaning not yet computed. The int
    // multiply by 37 wraps silently on overflow, which only changes the hash value and throws
    // nothing.
    if (result == 0) {
      result = event_id != null ? event_id.hashCode() : 0;
      result = result * 37 + (access_code != null ? access_code.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqUseEventTicket> {

    public String event_id;

    public String access_code;

    public Builder() {
    }

    public Builder(ReqUseEventTicket message) {
      super(message);
      // With a null message only the base builder is set up, and both fields stay null.
      if (message == null) return;
      this.event_id = message.event_id;
      this.access_code = message.access_code;
    }

    public Builder event_id(String event_id) {
      this.event_id = event_id;
      return this;
    }

    public Builder access_code(String access_code) {
      this.access_code = access_code;
      return this;
    }

    @Override
    public ReqUseEventTicket build() {
      return new ReqUseEventTicket(this);
    }
  }
}
