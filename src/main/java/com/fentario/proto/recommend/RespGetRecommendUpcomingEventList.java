/*
 * Wire protobuf response carrying an int32 end and a repeated EventInfo list. Values travel from
 * the Builder's public fields into build(), then into the private constructor, which reuses the
 * public constructor so the list is copied into an immutable form. equals and hashCode both cover
 * end and event_info, and the hash is cached in the base class once it is nonzero.
 */
package com.fentario.proto.recommend;

import com.fentario.proto.event.EventInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetRecommendUpcomingEventList extends Message {
  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_END = Integer.valueOf(0);
  public static final List<EventInfo> DEFAULT_EVENT_INFO = Collections.emptyList();

  /**
   * The default for end is 0 in DEFAULT_END, while the field itself stays null when the builder
   * never sets it.
   */
  @ProtoField(tag = 1, type = INT32)
  public final Integer end;

  @ProtoField(tag = 2, label = REPEATED, messageType = EventInfo.class)
  public final List<EventInfo> event_info;

  private RespGetRecommendUpcomingEventList(Builder builder) {
    this(builder.end, builder.event_info);
    setBuilder(builder);
  }

  public RespGetRecommendUpcomingEventList(Integer end, List<EventInfo> event_info) {
    this.end = end;
    // The list is stored as an immutable copy, not the reference passed in.
    this.event_info = immutableCopyOf(event_info);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespGetRecommendUpcomingEventList)) return false;
    RespGetRecommendUpcomingEventList other = (RespGetRecommendUpcomingEventList) o;
    return equals(end, other.end)
        && equals(event_info, other.event_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = end != null ? end.hashCode() : 0;
      // For end 1 and a list whose hash is 1 (empty), the result is 1 * 37 + 1 = 38.
      result = result * 37 + (event_info != null ? event_info.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespGetRecommendUpcomingEventList> {

    public Integer end;
    public List<EventInfo> event_info;

    public Builder() {
    }

    public Builder(RespGetRecommendUpcomingEventList message) {
      super(message);
      if (message == null) return;
      this.end = message.end;
      // The builder copies the list, so building twice from one builder gives messages with
      // independent lists.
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
    public RespGetRecommendUpcomingEventList build() {
      return new RespGetRecommendUpcomingEventList(this);
    }
  }
}
