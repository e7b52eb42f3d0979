/*
 * Immutable Wire protobuf message carrying an int32 end value and a repeated list of EventInfo
 * entries. Callers fill the nested Builder and call build(), which goes through the private
 * constructor into the public one, so both creation paths store the list the same way. equals
 * compares both fields, and hashCode caches its result in the Message base class's hashCode field.
 */
package com.fentario.proto.recommend;

import com.fentario.proto.event.EventInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetRecommendLiveAndReplayEventList extends Message {
  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_END = Integer.valueOf(0);
  public static final List<EventInfo> DEFAULT_EVENT_INFO = Collections.emptyList();

  /**
   * Tag numbers are the wire field numbers, so changing one breaks decoding by peers that share
   * the schema.
   */
  @ProtoField(tag = 1, type = INT32)
  public final Integer end;

  @ProtoField(tag = 2, label = REPEATED, messageType = EventInfo.class)
  public final List<EventInfo> event_info;

  private RespGetRecommendLiveAndReplayEventList(Builder builder) {
    this(builder.end, builder.event_info);
    // Called after the delegated constructor, so the base class receives the builder only once the
    // fields are assigned.
    setBuilder(builder);
  }

  public RespGetRecommendLiveAndReplayEventList(Integer end, List<EventInfo> event_info) {
    this.end = end;
    // immutableCopyOf keeps later edits to the caller's or builder's list from changing this
    // message.
    this.event_info = immutableCopyOf(event_info);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespGetRecommendLiveAndReplayEventList)) return false;
    RespGetRecommendLiveAndReplayEventList other = (RespGetRecommendLiveAndReplayEventList) o;
    return equals(end, other.end)
        && equals(event_info, other.event_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero also means "not computed yet", so a hash that really is 0 is recomputed on every call;
    // the value stays correct.
    if (result == 0) {
      result = end != null ? end.hashCode() : 0;
      // A null end adds 0 and a null list adds 1; with end 5 and an empty list (List hash 1), the
      // result is 5 * 37 + 1 = 186.
      result = result * 37 + (event_info != null ? event_info.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespGetRecommendLiveAndReplayEventList> {

    public Integer end;
    public List<EventInfo> event_info;

    public Builder() {
    }

    public Builder(RespGetRecommendLiveAndReplayEventList message) {
      super(message);
      if (message == null) return;
      this.end = message.end;
      // copyOf gives the builder its own list, separate from the message's immutable one.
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
    public RespGetRecommendLiveAndReplayEventList build() {
      return new RespGetRecommendLiveAndReplayEventList(this);
    }
  }
}
