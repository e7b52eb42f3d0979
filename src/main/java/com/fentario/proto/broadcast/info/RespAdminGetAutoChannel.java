/*
 * Immutable Wire protobuf message carrying a repeated list of AutoChannelInfo sub-messages on tag
 * 1. It is built directly or through its Builder, whose build() routes through the private
 * constructor so the list is stored and then the builder is handed to the base Message. The equals
 * and hashCode methods rest entirely on that list, with the hash cached after the first call.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespAdminGetAutoChannel extends Message {

  /**
   * Not applied by either constructor; it exists for callers needing an empty default.
   */
  public static final List<AutoChannelInfo> DEFAULT_AUTO_CHANNEL = Collections.emptyList();

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, messageType = AutoChannelInfo.class, label = Message.Label.REPEATED)
  public final List<AutoChannelInfo> auto_channel;

  private RespAdminGetAutoChannel(Builder builder) {
    this(builder.auto_channel);
    setBuilder(builder);
  }

  public RespAdminGetAutoChannel(List<AutoChannelInfo> auto_channel) {
    this.auto_channel = immutableCopyOf(auto_channel);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespAdminGetAutoChannel)) return false;
    // List equality is positional and uses each AutoChannelInfo's own equals, so the same elements
    // in another order do not match.
    return equals(auto_channel, ((RespAdminGetAutoChannel) o).auto_channel);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null or empty list both yield 1, since an empty List hashes to 1.
      result = auto_channel != null ? auto_channel.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespAdminGetAutoChannel> {

    public List<AutoChannelInfo> auto_channel;

    public Builder() {
    }

    public Builder(RespAdminGetAutoChannel message) {
      super(message);
      if (message == null) return;
      this.auto_channel = copyOf(message.auto_channel);
    }

    public Builder auto_channel(List<AutoChannelInfo> auto_channel) {
      // The list goes through the base-class checkForNulls before being kept.
      this.auto_channel = checkForNulls(auto_channel);
      return this;
    }

    @Override
    public RespAdminGetAutoChannel build() {
      return new RespAdminGetAutoChannel(this);
    }
  }
}
