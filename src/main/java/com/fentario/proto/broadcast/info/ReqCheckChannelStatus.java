/*
 * Carries a repeated list of 32-bit channel ids as field 1. The public constructor stores the list
 * via immutableCopyOf, while the Builder's setter passes it through checkForNulls, so the two
 * construction paths apply different helpers before the list is stored.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqCheckChannelStatus extends Message {

  private static final long serialVersionUID = 0L;

  public static final List<Integer> DEFAULT_CHANNEL_IDS = Collections.emptyList();

  @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
  public final List<Integer> channel_ids;

  private ReqCheckChannelStatus(Builder builder) {
    this(builder.channel_ids);
    setBuilder(builder);
  }

  public ReqCheckChannelStatus(List<Integer> channel_ids) {
    this.channel_ids = immutableCopyOf(channel_ids);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReqCheckChannelStatus)) return false;
    return equals(channel_ids, ((ReqCheckChannelStatus) o).channel_ids);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Null maps to 1, the hash of an empty list, so an unset list and an empty list cannot be told
    // apart by hash; [10] hashes to 31+10 = 41.
    return result != 0 ? result : (hashCode = channel_ids != null ? channel_ids.hashCode() : 1);
  }

  public static final class Builder extends Message.Builder<ReqCheckChannelStatus> {

    public List<Integer> channel_ids;

    public Builder() {
    }

    public Builder(ReqCheckChannelStatus message) {
      super(message);
      if (message == null) return;
      // A null source message leaves channel_ids unset.
      this.channel_ids = copyOf(message.channel_ids);
    }

    public Builder channel_ids(List<Integer> channel_ids) {
      this.channel_ids = checkForNulls(channel_ids);
      return this;
    }

    @Override
    public ReqCheckChannelStatus build() {
      return new ReqCheckChannelStatus(this);
    }
  }
}
