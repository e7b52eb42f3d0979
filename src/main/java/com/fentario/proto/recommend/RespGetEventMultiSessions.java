/*
 * Carries a single repeated field of EventInfo messages as an immutable Wire protobuf response. A
 * Builder collects the list through its chained setter. Build passes the builder to the private
 * constructor, which sets the field through the public constructor and then calls setBuilder.
 */
package com.fentario.proto.recommend;

import com.fentario.proto.event.EventInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetEventMultiSessions extends Message {

  private static final long serialVersionUID = 0L;

  public static final List<EventInfo> DEFAULT_EVENT_INFO = Collections.emptyList();

  @ProtoField(tag = 1, messageType = EventInfo.class, label = Label.REPEATED)
  public final List<EventInfo> event_info;

  private RespGetEventMultiSessions(Builder builder) {
    this(builder.event_info);
    setBuilder(builder);
  }

  public RespGetEventMultiSessions(List<EventInfo> event_info) {
    this.event_info = immutableCopyOf(event_info);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RespGetEventMultiSessions)) return false;
    return equals(event_info, ((RespGetEventMultiSessions) other).event_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The list's own hash is cached in the inherited hashCode field, with 1 used for a null list.
    // An empty list also hashes to 1, and a result of 0 is recomputed on each call.
    return result == 0 ? (hashCode = event_info != null ? event_info.hashCode() : 1) : result;
  }

  public static final class Builder extends Message.Builder<RespGetEventMultiSessions> {

    public List<EventInfo> event_info;

    public Builder() {
    }

    public Builder(RespGetEventMultiSessions message) {
      super(message);
      if (message == null) return;
      this.event_info = copyOf(message.event_info);
    }

    public Builder event_info(List<EventInfo> event_info) {
      this.event_info = checkForNulls(event_info);
      return this;
    }

    @Override
    public RespGetEventMultiSessions build() {
      return new RespGetEventMultiSessions(this);
    }
  }
}
