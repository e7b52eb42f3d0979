/*
 * Wire protobuf response holding an int32 end and a repeated EventInfo list, constructed either
 * directly or through its nested Builder. build() routes the builder's fields through the public
 * constructor, where the list is frozen, then hands the builder to the Message base. Equality
 * covers both fields, and the combined hash is cached after the first nonzero computation.
 */
package com.fentario.proto.recommend;

import com.fentario.proto.event.EventInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetRecommendReplayEventList extends Message {
  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_END = Integer.valueOf(0);
  public static final List<EventInfo> DEFAULT_EVENT_INFO = Collections.emptyList();

  /**
   * Fields are public and final; they are read directly rather than through getters.
   */
  @ProtoField(tag = 1, type = INT32)
  public final Integer end;

  @ProtoField(tag = 2, label = REPEATED, messageType = EventInfo.class)
  public final List<EventInfo> event_info;

  private RespGetRecommendReplayEventList(Builder builder) {
    this(builder.end, builder.event_info);
    setBuilder(builder);
  }

  public RespGetRecommendReplayEventList(Integer end, List<EventInfo> event_info) {
    this.end = end;
    // A copy is stored, so the caller may keep reusing its own list after construction.
    this.event_info = immutableCopyOf(event_info);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespGetRecommendReplayEventList)) return false;
    RespGetRecommendReplayEventList other = (RespGetRecommendReplayEventList) o;
    return equals(end, other.end)
        && equals(event_info, other.event_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = end != null ? end.hashCode() : 0;
      // With end 2 and an empty list, the result is 2 * 37 + 1 = 75; a null list also contributes
      // 1.
      result = result * 37 + (event_info != null ? event_info.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespGetRecommendReplayEventList> {

    public Integer end;
    public List<EventInfo> event_info;

    public Builder() {
    }

    public Builder(RespGetRecommendReplayEventList message) {
      super(message);
      if (message == null) return;
      this.end = message.end;
      // Scalar end is shared as-is, while the list is copied into a builder-owned list.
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
    public RespGetRecommendReplayEventList build() {
      return new RespGetRecommendReplayEventList(this);
    }
  }
}
