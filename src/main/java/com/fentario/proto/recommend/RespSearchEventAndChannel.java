/*
 * Wire protobuf response for a combined search: repeated EventInfo at tag 1, repeated Channel at
 * tag 2, and two bool flags at tags 3 and 4. The Builder's four fields flow through build() into
 * the public constructor, which freezes both lists and keeps the flags as given. equals compares
 * all four fields in order, and hashCode folds them into one cached value. The two lists and the
 * two flags are independent fields, and the code links no flag to either list.
 */
package com.fentario.proto.recommend;

import com.fentario.proto.event.Channel;
import com.fentario.proto.event.EventInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Label.REPEATED;

public final class RespSearchEventAndChannel extends Message {
  private static final long serialVersionUID = 0L;

  public static final List<EventInfo> DEFAULT_EVENT_INFO = Collections.emptyList();
  public static final List<Channel> DEFAULT_CHANNEL = Collections.emptyList();
  /**
   * Both flags default to false in these constants, but the fields themselves stay null when never
   * set.
   */
  public static final Boolean DEFAULT_HIT_EVENT_SEARCH = false;
  public static final Boolean DEFAULT_HIT_CHANNEL_SEARCH = false;

  @ProtoField(tag = 1, label = REPEATED, messageType = EventInfo.class)
  public final List<EventInfo> event_info;

  @ProtoField(tag = 2, label = REPEATED, messageType = Channel.class)
  public final List<Channel> channel;

  /**
   * Each Boolean may be null, which is distinct from false for equals and hashCode.
   */
  @ProtoField(tag = 3, type = BOOL)
  public final Boolean hit_event_search;

  @ProtoField(tag = 4, type = BOOL)
  public final Boolean hit_channel_search;

  private RespSearchEventAndChannel(Builder builder) {
    // The order of the arguments must match the public constructor's parameter order, or values
    // land in the wrong fields.
    this(builder.event_info, builder.channel, builder.hit_event_search, builder.hit_channel_search);
    setBuilder(builder);
  }

  public RespSearchEventAndChannel(List<EventInfo> event_info, List<Channel> channel, Boolean hit_event_search, Boolean hit_channel_search) {
    // The two lists are copied independently, so each has its own immutable form.
    this.event_info = immutableCopyOf(event_info);
    this.channel = immutableCopyOf(channel);
    this.hit_event_search = hit_event_search;
    this.hit_channel_search = hit_channel_search;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespSearchEventAndChannel)) return false;
    RespSearchEventAndChannel other = (RespSearchEventAndChannel) o;
    return equals(event_info, other.event_info)
        && equals(channel, other.channel)
        && equals(hit_event_search, other.hit_event_search)
        && equals(hit_channel_search, other.hit_channel_search);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = event_info != null ? event_info.hashCode() : 1;
      result = result * 37 + (channel != null ? channel.hashCode() : 1);
      // Null flags add 0, and Boolean hashes are 1231 for true and 1237 for false; with two empty
      // lists, hit_event_search true and hit_channel_search null, the hash is ((1 * 37 + 1) * 37 +
      // 1231) * 37 + 0 = 97569.
      result = result * 37 + (hit_event_search != null ? hit_event_search.hashCode() : 0);
      result = result * 37 + (hit_channel_search != null ? hit_channel_search.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespSearchEventAndChannel> {

    public List<EventInfo> event_info;
    public List<Channel> channel;
    public Boolean hit_event_search;
    public Boolean hit_channel_search;

    public Builder() {
    }

    public Builder(RespSearchEventAndChannel message) {
      super(message);
      if (message == null) return;
      // Lists are copied for the builder, while the Boolean flags are shared, since Boolean values
      // are immutable.
      this.event_info = copyOf(message.event_info);
      this.channel = copyOf(message.channel);
      this.hit_event_search = message.hit_event_search;
      this.hit_channel_search = message.hit_channel_search;
    }

    public Builder event_info(List<EventInfo> event_info) {
      this.event_info = checkForNulls(event_info);
      return this;
    }

    public Builder channel(List<Channel> channel) {
      // Like event_info, the channel list goes through checkForNulls before it is stored.
      this.channel = checkForNulls(channel);
      return this;
    }

    public Builder hit_event_search(Boolean hit_event_search) {
      this.hit_event_search = hit_event_search;
      return this;
    }

    public Builder hit_channel_search(Boolean hit_channel_search) {
      this.hit_channel_search = hit_channel_search;
      return this;
    }

    @Override
    public RespSearchEventAndChannel build() {
      return new RespSearchEventAndChannel(this);
    }
  }
}
