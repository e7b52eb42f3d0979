/*
 * Wire protobuf message with a single string field, the event id in tag 1, built directly or
 * through the nested Builder. Its equals and hashCode look only at that one field.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespCreateUpcomingEvent extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * Proto default for event_id. The constructors do not apply it, so an unset field stays null.
   */
  public static final String DEFAULT_EVENT_ID = "";

  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String event_id;

  private RespCreateUpcomingEvent(Builder builder) {
    this(builder.event_id);
    setBuilder(builder);
  }

  public RespCreateUpcomingEvent(String event_id) {
    this.event_id = event_id;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RespCreateUpcomingEvent)) return false;
    RespCreateUpcomingEvent o = (RespCreateUpcomingEvent) other;
    return equals(event_id, o.event_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // With one field, the hash is just the string's hash, or 0 for null. It is cached in the
      // inherited hashCode field unless it comes out 0.
      result = event_id != null ? event_id.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespCreateUpcomingEvent> {

    public String event_id;

    public Builder() {
    }

    public Builder(RespCreateUpcomingEvent message) {
      super(message);
      if (message == null) return;
      // A null message returns before this line, so event_id stays null.
      this.event_id = message.event_id;
    }

    public Builder event_id(String event_id) {
      this.event_id = event_id;
      return this;
    }

    @Override
    public RespCreateUpcomingEvent build() {
      return new RespCreateUpcomingEvent(this);
    }
  }
}
