/*
 * Immutable Wire protobuf message holding one repeated int32 field, channel_ids, on tag 1. It is
 * created directly or via Builder.build(), which goes through the private constructor to store the
 * list and then hand the builder to the base Message. Both equals and hashCode look only at
 * channel_ids, with the hash cached once computed.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespAdminGetChannelOrder extends Message {

  /**
   * Never used by the constructors; an unset list is not replaced by this value.
   */
  public static final List<Integer> DEFAULT_CHANNEL_IDS = Collections.emptyList();

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
  public final List<Integer> channel_ids;

  private RespAdminGetChannelOrder(Builder builder) {
    this(builder.channel_ids);
    setBuilder(builder);
  }

  public RespAdminGetChannelOrder(List<Integer> channel_ids) {
    this.channel_ids = immutableCopyOf(channel_ids);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespAdminGetChannelOrder)) return false;
    // The comparison is positional under List equality, so the same ids in another order make the
    // messages unequal.
    return equals(channel_ids, ((RespAdminGetChannelOrder) o).channel_ids);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Null and empty lists both hash to 1, the empty case by the List hash contract.
      result = channel_ids != null ? channel_ids.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespAdminGetChannelOrder> {

    public List<Integer> channel_ids;

    public Builder() {
    }

    public Builder(RespAdminGetChannelOrder message) {
      super(message);
      if (message == null) return;
      this.channel_ids = copyOf(message.channel_ids);
    }

    public Builder channel_ids(List<Integer> channel_ids) {
      this.channel_ids = checkForNulls(channel_ids);
      return this;
    }

    @Override
    public RespAdminGetChannelOrder build() {
      return new RespAdminGetChannelOrder(this);
    }
  }
}
