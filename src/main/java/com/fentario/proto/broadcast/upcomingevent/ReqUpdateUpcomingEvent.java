/*
 * Immutable Wire protobuf message that carries an UpcomingEvent and an int32 category id. Values
 * are gathered in the nested Builder, whose build() hands itself to the private constructor, and
 * equals and hashCode compare and mix the same two fields null-safely.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUpdateUpcomingEvent extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * Proto default for category_id. Neither constructor applies it, so a category id that is never
   * set stays null in the message.
   */
  public static final Integer DEFAULT_CATEGORY_ID = 0;

  @ProtoField(tag = 1)
  public final UpcomingEvent event;

  @ProtoField(tag = 2, type = Message.Datatype.INT32)
  public final Integer category_id;

  private ReqUpdateUpcomingEvent(Builder builder) {
    this(builder.event, builder.category_id);
    setBuilder(builder);
  }

  public ReqUpdateUpcomingEvent(UpcomingEvent event, Integer category_id) {
    this.event = event;
    this.category_id = category_id;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqUpdateUpcomingEvent)) return false;
    ReqUpdateUpcomingEvent o = (ReqUpdateUpcomingEvent) other;
    return equals(event, o.event)
        && equals(category_id, o.category_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks the inherited cache as empty, so a message whose mixed value is 0 is recomputed
    // on every call. Example: event null and category_id 5 give 0 * 37 + 5 = 5, which is then
    // stored.
    if (result == 0) {
      result = event != null ? event.hashCode() : 0;
      result = result * 37 + (category_id != null ? category_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqUpdateUpcomingEvent> {

    public UpcomingEvent event;

    public Integer category_id;

    public Builder() {
    }

    public Builder(ReqUpdateUpcomingEvent message) {
      super(message);
      // A null message yields an empty builder with both fields null.
      if (message == null) return;
      this.event = message.event;
      this.category_id = message.category_id;
    }

    public Builder event(UpcomingEvent event) {
      this.event = event;
      return this;
    }

    public Builder category_id(Integer category_id) {
      this.category_id = category_id;
      return this;
    }

    @Override
    public ReqUpdateUpcomingEvent build() {
      return new ReqUpdateUpcomingEvent(this);
    }
  }
}
