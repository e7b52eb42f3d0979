/*
 * Wire protobuf response with the same layout as the live-and-replay variant: an int32 end at tag
 * 1 and repeated EventInfo at tag 2. The Builder collects the fields, and build() passes through
 * the private constructor into the public one, which freezes the list. equals compares both
 * fields, and hashCode computes a hash once and caches it in the base class.
 */
package com.fentario.proto.recommend;

import com.fentario.proto.event.EventInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetRecommendLiveEventList extends Message {
  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_END = Integer.valueOf(0);
  public static final List<EventInfo> DEFAULT_EVENT_INFO = Collections.emptyList();

  /**
   * end is an Integer and may be null, which differs from DEFAULT_END's 0 until a reader
   * substitutes the default.
   */
  @ProtoField(tag = 1, type = INT32)
  public final Integer end;

  @ProtoField(tag = 2, label = REPEATED, messageType = EventInfo.class)
  public final List<EventInfo> event_info;

  private RespGetRecommendLiveEventList(Builder builder) {
    this(builder.end, builder.event_info);
    setBuilder(builder);
  }

  public RespGetRecommendLiveEventList(Integer end, List<EventInfo> event_info) {
    this.end = end;
    // The stored list is an immutable copy, so the message cannot be changed through a list
    // reference it was given.
    this.event_info = immutableCopyOf(event_info);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespGetRecommendLiveEventList)) return false;
    RespGetRecommendLiveEventList other = (RespGetRecommendLiveEventList) o;
    return equals(end, other.end)
        && equals(event_info, other.event_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = end != null ? end.hashCode() : 0;
      // For end null and event_info null, the hash is 0 * 37 + 1 = 1.
      result = result * 37 + (event_info != null ? event_info.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespGetRecommendLiveEventList> {

    public Integer end;
    public List<EventInfo> event_info;

    public Builder() {
    }

    public Builder(RespGetRecommendLiveEventList message) {
      super(message);
      if (message == null) return;
      this.end = message.end;
      // The builder's list is a copy, so add or remove calls on it leave the source message
      // untouched.
      this.event_info = copyOf(message.event_info);
    }

    public Builder end(Integer end) {
      this.end = end;
      return this;
    }

    public Builder event_info(List<EventInfo> event_info) {
      // The list is checked by the base class's checkForNulls before it replaces the current
      // value.
      this.event_info = checkForNulls(event_info);
      return this;
    }

    @Override
    public RespGetRecommendLiveEventList build() {
      return new RespGetRecommendLiveEventList(this);
    }
  }
}
