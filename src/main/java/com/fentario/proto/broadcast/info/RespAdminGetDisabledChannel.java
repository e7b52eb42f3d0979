/*
 * Immutable Wire protobuf message pairing a bool is_end on tag 1 with a repeated list of
 * ChannelInfoSimple sub-messages on tag 2. The builder gathers both through chained setters and
 * build() routes them through the private constructor, which stores the flag, stores the list via
 * immutableCopyOf and then hands the builder to the base Message. Equality needs both fields to
 * match, and the hash folds them together with a factor of 37 and caches the result.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespAdminGetDisabledChannel extends Message {

  /**
   * Neither default is applied by the constructors, so an unset is_end stays null rather than
   * false.
   */
  public static final Boolean DEFAULT_IS_END = false;
  public static final List<ChannelInfoSimple> DEFAULT_CHANNELS = Collections.emptyList();

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Message.Datatype.BOOL)
  public final Boolean is_end;

  @ProtoField(tag = 2, messageType = ChannelInfoSimple.class, label = Message.Label.REPEATED)
  public final List<ChannelInfoSimple> channels;

  private RespAdminGetDisabledChannel(Builder builder) {
    this(builder.is_end, builder.channels);
    setBuilder(builder);
  }

  public RespAdminGetDisabledChannel(Boolean is_end, List<ChannelInfoSimple> channels) {
    this.is_end = is_end;
    this.channels = immutableCopyOf(channels);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespAdminGetDisabledChannel)) return false;
    RespAdminGetDisabledChannel other = (RespAdminGetDisabledChannel) o;
    return equals(is_end, other.is_end)
        && equals(channels, other.channels);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Boolean.hashCode gives 1231 for true and 1237 for false, and null gives 0 here.
      result = is_end != null ? is_end.hashCode() : 0;
      // For is_end false and an empty list the hash is 1237 * 37 + 1 = 45770; a null list also
      // contributes 1.
      result = result * 37 + (channels != null ? channels.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespAdminGetDisabledChannel> {

    public Boolean is_end;
    public List<ChannelInfoSimple> channels;

    public Builder() {
    }

    public Builder(RespAdminGetDisabledChannel message) {
      super(message);
      if (message == null) return;
      this.is_end = message.is_end;
      this.channels = copyOf(message.channels);
    }

    public Builder is_end(Boolean is_end) {
      this.is_end = is_end;
      return this;
    }

    public Builder channels(List<ChannelInfoSimple> channels) {
      // The list goes through the base-class checkForNulls before being kept, while is_end is
      // stored as passed, null included.
      this.channels = checkForNulls(channels);
      return this;
    }

    @Override
    public RespAdminGetDisabledChannel build() {
      return new RespAdminGetDisabledChannel(this);
    }
  }
}
