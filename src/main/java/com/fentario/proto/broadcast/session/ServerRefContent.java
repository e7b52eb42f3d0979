/*
 * Wire protobuf message holding a repeated list of ChannelRef messages at tag 1. The Builder
 * gathers the list, and build passes it to the public constructor, which stores it through
 * immutableCopyOf. Equality and hashing depend only on that list.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ServerRefContent extends Message {
  /**
   * An empty list offered to callers as the default; the constructor does not substitute it
   * itself.
   */
  public static final List<ChannelRef> DEFAULT_CHANNEL_REF = Collections.emptyList();

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, messageType = ChannelRef.class, label = Label.REPEATED)
  public final List<ChannelRef> channel_ref;

  private ServerRefContent(ServerRefContent.Builder builder) {
    this(builder.channel_ref);
    setBuilder(builder);
  }

  public ServerRefContent(final List<ChannelRef> channel_ref) {
    this.channel_ref = immutableCopyOf(channel_ref);
  }

  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof ServerRefContent)) {
      return false;
    }
    return equals(channel_ref, ((ServerRefContent) object).channel_ref);
  }

  /**
   * A null list hashes to 1, the same value the List contract gives any empty list, so absent and
   * empty lists share a hash. The result is cached unless it comes out as 0.
   */
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = channel_ref != null ? channel_ref.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ServerRefContent> {
    public List<ChannelRef> channel_ref;

    public Builder() {
      super();
    }

    /**
     * Starts from the given message's list via copyOf; a null message leaves channel_ref null.
     */
    public Builder(ServerRefContent message) {
      super(message);
      if (message == null) {
        return;
      }
      this.channel_ref = copyOf(message.channel_ref);
    }

    /**
     * checkForNulls rejects a list that holds null elements before it is stored.
     */
    public ServerRefContent.Builder channel_ref(List<ChannelRef> channel_ref) {
      this.channel_ref = checkForNulls(channel_ref);
      return this;
    }

    public ServerRefContent build() {
      return new ServerRefContent(this);
    }
  }
}
