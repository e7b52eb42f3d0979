/*
 * Wire protobuf response wrapping one repeated field of TopMostEvent at tag 1. The Builder's list
 * is copied into an immutable list in the public constructor, which build() reaches through the
 * private one. equals and the cached hashCode look only at that list.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetTopmostReplays extends Message {
  private static final long serialVersionUID = 0L;

  public static final List<TopMostEvent> DEFAULT_TOP_MOST_EVENT = Collections.emptyList();

  /**
   * Entries keep the order in which they were added to the builder or list.
   */
  @ProtoField(tag = 1, label = REPEATED, messageType = TopMostEvent.class)
  public final List<TopMostEvent> top_most_event;

  private RespGetTopmostReplays(Builder builder) {
    this(builder.top_most_event);
    setBuilder(builder);
  }

  public RespGetTopmostReplays(List<TopMostEvent> top_most_event) {
    this.top_most_event = immutableCopyOf(top_most_event);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespGetTopmostReplays)) return false;
    RespGetTopmostReplays other = (RespGetTopmostReplays) o;
    return equals(top_most_event, other.top_most_event);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // An empty list and a null list both hash to 1, although equals can still tell them apart.
      result = top_most_event != null ? top_most_event.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespGetTopmostReplays> {

    public List<TopMostEvent> top_most_event;

    public Builder() {
    }

    public Builder(RespGetTopmostReplays message) {
      super(message);
      if (message == null) return;
      // Copying here lets the builder be edited without affecting the message it came from.
      this.top_most_event = copyOf(message.top_most_event);
    }

    public Builder top_most_event(List<TopMostEvent> top_most_event) {
      this.top_most_event = checkForNulls(top_most_event);
      return this;
    }

    @Override
    public RespGetTopmostReplays build() {
      return new RespGetTopmostReplays(this);
    }
  }
}
