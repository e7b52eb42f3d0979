/*
 * Immutable Wire protobuf message holding an event id and an access code as strings in tags 1 and
 * 2, with a Builder that gathers them before build() creates the message. Its fields match
 * ReqUseEventTicket field for field, yet the instanceof check in equals keeps the two types from
 * ever comparing equal.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqValidateEventTicket extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * Proto defaults for both strings. No constructor applies them, so unset fields remain null.
   */
  public static final String DEFAULT_EVENT_ID = "";
  public static final String DEFAULT_ACCESS_CODE = "";

  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String event_id;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String access_code;

  private ReqValidateEventTicket(Builder builder) {
    this(builder.event_id, builder.access_code);
    setBuilder(builder);
  }

  public ReqValidateEventTicket(String event_id, String access_code) {
    this.event_id = event_id;
    this.access_code = access_code;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqValidateEventTicket)) return false;
    ReqValidateEventTicket o = (ReqValidateEventTicket) other;
    return equals(event_id, o.event_id)
        && equals(access_code, o.access_code);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: with access_code null the result is the event id's hash times 37 plus 0. It is
      // cached only when nonzero.
      result = event_id != null ? event_id.hashCode() : 0;
      result = result * 37 + (access_code != null ? access_code.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqValidateEventTicket> {

    public String event_id;

    public String access_code;

    public Builder() {
    }

    public Builder(ReqValidateEventTicket message) {
      super(message);
      // A null message leaves both fields null.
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
    public ReqValidateEventTicket build() {
      return new ReqValidateEventTicket(this);
    }
  }
}
