/*
 * Wire protobuf response holding one repeated EventInfo field at tag 1. The Builder collects the
 * list, build() passes it through the private constructor into the public one where it is frozen,
 * and the Message base receives the builder afterwards. equals and the cached hashCode depend only
 * on that list.
 */
package com.fentario.proto.recommend;

import com.fentario.proto.event.EventInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetUpcomingEventListByIds extends Message {
  private static final long serialVersionUID = 0L;

  public static final List<EventInfo> DEFAULT_EVENT_INFO = Collections.emptyList();

  /**
   * Entries appear in list order; the code applies no sorting or deduplication.
   */
  @ProtoField(tag = 1, label = REPEATED, messageType = EventInfo.class)
  public final List<EventInfo> event_info;

  private RespGetUpcomingEventListByIds(Builder builder) {
    this(builder.event_info);
    setBuilder(builder);
  }

  public RespGetUpcomingEventListByIds(List<EventInfo> event_info) {
    this.event_info = immutableCopyOf(event_info);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespGetUpcomingEventListByIds)) return false;
    RespGetUpcomingEventListByIds other = (RespGetUpcomingEventListByIds) o;
    return equals(event_info, other.event_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash is the list's List hash, or 1 for a null list, computed once and cached while
      // nonzero.
      result = event_info != null ? event_info.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespGetUpcomingEventListByIds> {

    public List<EventInfo> event_info;

    public Builder() {
    }

    public Builder(RespGetUpcomingEventListByIds message) {
      super(message);
      if (message == null) return;
      // The builder gets its own copy of the list, so later setter calls do not alias the message.
      this.event_info = copyOf(message.event_info);
    }

    public Builder event_info(List<EventInfo> event_info) {
      this.event_info = checkForNulls(event_info);
      return this;
    }

    @Override
    public RespGetUpcomingEventListByIds build() {
      return new RespGetUpcomingEventListByIds(this);
    }
  }
}
