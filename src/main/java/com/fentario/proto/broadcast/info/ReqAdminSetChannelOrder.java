/*
 * Carries an ordered, repeated list of 32-bit channel ids as field 1. The public constructor
 * stores the list through immutableCopyOf, the Builder's setter passes input through
 * checkForNulls, and copying from an existing message goes through copyOf.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqAdminSetChannelOrder extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * The constructors do not substitute this for a null argument; they hand the argument straight
   * to immutableCopyOf.
   */
  public static final List<Integer> DEFAULT_CHANNEL_IDS = Collections.emptyList();

  @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
  public final List<Integer> channel_ids;

  private ReqAdminSetChannelOrder(Builder builder) {
    this(builder.channel_ids);
    setBuilder(builder);
  }

  public ReqAdminSetChannelOrder(List<Integer> channel_ids) {
    this.channel_ids = immutableCopyOf(channel_ids);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReqAdminSetChannelOrder)) return false;
    return equals(channel_ids, ((ReqAdminSetChannelOrder) o).channel_ids);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A null list hashes to 1, the value the Java List contract gives an empty list, so null and
    // empty inputs hash alike; [3, 5] hashes to (31*1+3)*31+5 = 1059.
    return result != 0 ? result : (hashCode = channel_ids != null ? channel_ids.hashCode() : 1);
  }

  public static final class Builder extends Message.Builder<ReqAdminSetChannelOrder> {

    public List<Integer> channel_ids;

    public Builder() {
    }

    public Builder(ReqAdminSetChannelOrder message) {
      super(message);
      if (message == null) return;
      this.channel_ids = copyOf(message.channel_ids);
    }

    public Builder channel_ids(List<Integer> channel_ids) {
      this.channel_ids = checkForNulls(channel_ids);
      return this;
    }

    @Override
    public ReqAdminSetChannelOrder build() {
      return new ReqAdminSetChannelOrder(this);
    }
  }
}
