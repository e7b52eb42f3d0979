/*
 * Holds a list of EventInfo messages plus an int32 value named end, as an immutable Wire protobuf
 * response laid out like RespGetAllEventListByChannel. A Builder gathers both values, and build
 * routes it through the private constructor into the public one. The builder is passed to
 * setBuilder last. Both fields feed equals and the cached hash.
 */
package com.fentario.proto.recommend;

import com.fentario.proto.event.EventInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetFollowingChannelEventList extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_END = 0;
  public static final List<EventInfo> DEFAULT_EVENT_INFO = Collections.emptyList();

  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer end;

  @ProtoField(tag = 2, messageType = EventInfo.class, label = Label.REPEATED)
  public final List<EventInfo> event_info;

  /**
   * Java requires the this(...) call first, so setBuilder runs only after both fields hold their
   * final values.
   */
  private RespGetFollowingChannelEventList(Builder builder) {
    this(builder.end, builder.event_info);
    setBuilder(builder);
  }

  public RespGetFollowingChannelEventList(Integer end, List<EventInfo> event_info) {
    this.end = end;
    this.event_info = immutableCopyOf(event_info);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RespGetFollowingChannelEventList)) return false;
    RespGetFollowingChannelEventList o = (RespGetFollowingChannelEventList) other;
    return equals(end, o.end)
        && equals(event_info, o.event_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = end != null ? end.hashCode() : 0;
      // For example, end null with an empty list gives 0*37+1 = 1, the same result as end null
      // with a null list.
      result = result * 37 + (event_info != null ? event_info.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespGetFollowingChannelEventList> {

    public Integer end;

    public List<EventInfo> event_info;

    public Builder() {
    }

    public Builder(RespGetFollowingChannelEventList message) {
      super(message);
      // A null message leaves both fields null, and build then passes them on unchanged.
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
    public RespGetFollowingChannelEventList build() {
      return new RespGetFollowingChannelEventList(this);
    }
  }
}
