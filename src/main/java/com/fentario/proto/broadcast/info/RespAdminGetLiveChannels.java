/*
 * Immutable Wire protobuf message with a single repeated int32 field, channel_ids, on tag 1. It is
 * constructed directly or through Builder.build(), which uses the private constructor to store the
 * list and then hand the builder to the base Message. The equals and hashCode methods depend only
 * on the list, and the hash is cached after its first computation.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespAdminGetLiveChannels extends Message {

  /**
   * The constructors do not fall back to this constant; it serves callers only.
   */
  public static final List<Integer> DEFAULT_CHANNEL_IDS = Collections.emptyList();

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
  public final List<Integer> channel_ids;

  private RespAdminGetLiveChannels(Builder builder) {
    this(builder.channel_ids);
    setBuilder(builder);
  }

  public RespAdminGetLiveChannels(List<Integer> channel_ids) {
    this.channel_ids = immutableCopyOf(channel_ids);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespAdminGetLiveChannels)) return false;
    // Matching is positional under List equality, so element order counts.
    return equals(channel_ids, ((RespAdminGetLiveChannels) o).channel_ids);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list is given 1, the same hash an empty list has under the List contract.
      result = channel_ids != null ? channel_ids.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespAdminGetLiveChannels> {

    public List<Integer> channel_ids;

    public Builder() {
    }

    public Builder(RespAdminGetLiveChannels message) {
      super(message);
      if (message == null) return;
      this.channel_ids = copyOf(message.channel_ids);
    }

    public Builder channel_ids(List<Integer> channel_ids) {
      this.channel_ids = checkForNulls(channel_ids);
      return this;
    }

    @Override
    public RespAdminGetLiveChannels build() {
      return new RespAdminGetLiveChannels(this);
    }
  }
}
