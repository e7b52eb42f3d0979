/*
 * Immutable Wire protobuf message grouping a list of Channel messages (tag 2) under an
 * initial_char string (tag 1). It is built from both values or through Builder.build(). The
 * builder's setter checks the channel list for null elements, and the constructor stores it as an
 * unmodifiable copy. equals and hashCode cover both fields, and the hash is cached once it is
 * nonzero.
 */
package com.fentario.proto.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class ChannelsForAlpha extends Message {
  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_INITIAL_CHAR = "";
  public static final List<Channel> DEFAULT_CHANNEL = Collections.emptyList();

  @ProtoField(tag = 1, type = STRING)
  public final String initial_char;

  @ProtoField(tag = 2, messageType = Channel.class, label = REPEATED)
  public final List<Channel> channel;

  private ChannelsForAlpha(Builder builder) {
    this(builder.initial_char, builder.channel);
    setBuilder(builder);
  }

  public ChannelsForAlpha(String initial_char, List<Channel> channel) {
    this.initial_char = initial_char;
    // Because the stored list is a copy, a caller may keep changing its own list after
    // construction without affecting this message.
    this.channel = immutableCopyOf(channel);
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChannelsForAlpha)) return false;
    ChannelsForAlpha o = (ChannelsForAlpha)other;
    return equals(initial_char, o.initial_char)
        && equals(channel, o.channel);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = initial_char != null ? initial_char.hashCode() : 0;
      // Example: initial_char "B" with an empty channel list gives 66 * 37 + 1 = 2443, since
      // "B".hashCode() is 66.
      result = result * 37 + (channel != null ? channel.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ChannelsForAlpha> {

    public String initial_char;
    public List<Channel> channel;

    public Builder() {
    }

    public Builder(ChannelsForAlpha message) {
      super(message);
      if (message == null) return;
      this.initial_char = message.initial_char;
      this.channel = copyOf(message.channel);
    }

    public final Builder initial_char(String initial_char) {
      this.initial_char = initial_char;
      return this;
    }

    public final Builder channel(List<Channel> channel) {
      this.channel = checkForNulls(channel);
      return this;
    }

    @Override
    public final ChannelsForAlpha build() {
      return new ChannelsForAlpha(this);
    }
  }

}
