/*
 * Returns a list of EventInfo messages together with an int32 value named end, as an immutable
 * Wire protobuf response. The Builder gathers both values through chained setters. Build hands the
 * builder to the private constructor, which fills the fields through the public one and then calls
 * setBuilder. Equals and a cached hash compare the end value and the event list.
 */
package com.fentario.proto.recommend;

import com.fentario.proto.event.EventInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetAllEventListByChannel extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_END = 0;
  public static final List<EventInfo> DEFAULT_EVENT_INFO = Collections.emptyList();

  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer end;

  /**
   * Repeated nested EventInfo messages under tag 2. The EventInfo type comes from the event
   * package.
   */
  @ProtoField(tag = 2, messageType = EventInfo.class, label = Label.REPEATED)
  public final List<EventInfo> event_info;

  private RespGetAllEventListByChannel(Builder builder) {
    this(builder.end, builder.event_info);
    setBuilder(builder);
  }

  public RespGetAllEventListByChannel(Integer end, List<EventInfo> event_info) {
    this.end = end;
    this.event_info = immutableCopyOf(event_info);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RespGetAllEventListByChannel)) return false;
    RespGetAllEventListByChannel o = (RespGetAllEventListByChannel) other;
    return equals(end, o.end)
        && equals(event_info, o.event_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = end != null ? end.hashCode() : 0;
      // A null list adds 1 and a null end adds 0. For example, end 4 with a one-element list whose
      // element hashes to h gives 4*37 + (31 + h) = 179 + h.
      result = result * 37 + (event_info != null ? event_info.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespGetAllEventListByChannel> {

    public Integer end;

    public List<EventInfo> event_info;

    public Builder() {
    }

    public Builder(RespGetAllEventListByChannel message) {
      super(message);
      if (message == null) return;
      this.end = message.end;
      this.event_info = copyOf(message.event_info);
    }

    public Builder end(Integer end) {
      this.end = end;
      return this;
    }

    public Builder event_info(List<EventInfo> event_info) {
      this.event_info = checkForNulls(event_info);
      return this;
    }

    @Override
    public RespGetAllEventListByChannel build() {
      return new RespGetAllEventListByChannel(this);
    }
  }
}
