/*
 * Request message carrying one UpcomingEvent and an integer category_id, made either with the
 * public constructor or step by step through the nested Builder, whose build() passes its two
 * fields to the private constructor. The fields are final, so a built message can't be changed.
 * equals and hashCode look only at these two fields, and the hash is stored in the inherited
 * hashCode field after its first computation.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqCreateUpcomingEvent extends Message
{
  /**
   * Declared default for category_id; build() doesn't apply it, so a builder that never sets
   * category_id yields a null field.
   */
  public static final Integer DEFAULT_CATEGORY_ID = Integer.valueOf(0);

  private static final long serialVersionUID = 0L;

  @ProtoField(tag=2, type=Message.Datatype.INT32)
  public final Integer category_id;

  @ProtoField(tag=1)
  public final UpcomingEvent event;

  private ReqCreateUpcomingEvent(Builder builder)
  {
    this(builder.event, builder.category_id);
    setBuilder(builder);
  }

  public ReqCreateUpcomingEvent(UpcomingEvent event, Integer category_id)
  {
    this.event = event;
    this.category_id = category_id;
  }

  public final boolean equals(Object other)
  {
    boolean result = true;
    if (other != this)
    {
      if (!(other instanceof ReqCreateUpcomingEvent))
      {
        result = false;
      }
      else
      {
        ReqCreateUpcomingEvent that = (ReqCreateUpcomingEvent)other;
        // Equal only when both event and category_id match; the check stops at the first mismatch.
        if ((!equals(this.event, that.event)) || (!equals(this.category_id, that.category_id)))
          result = false;
      }
    }
    return result;
  }

  public final int hashCode()
  {
    // Zero means not yet computed, so a message whose fields hash to zero, such as one with both
    // fields null, recomputes on every call.
    int hash = this.hashCode;
    if (hash == 0)
    {
      int eventHash = 0;
      if (this.event != null)
        eventHash = this.event.hashCode();
      // Example: event null and category_id 5 give 0*37 + 5 = 5; int overflow simply wraps.
      hash = eventHash * 37;
      int categoryHash = 0;
      if (this.category_id != null)
        categoryHash = this.category_id.hashCode();
      hash += categoryHash;
      this.hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<ReqCreateUpcomingEvent>
  {
    public Integer category_id;
    public UpcomingEvent event;

    public Builder()
    {
    }

    public Builder(ReqCreateUpcomingEvent message)
    {
      super(message);
      if (message == null)
        return;
      // The builder takes the same UpcomingEvent reference the message holds.
      this.event = message.event;
      this.category_id = message.category_id;
    }

    public final ReqCreateUpcomingEvent build()
    {
      return new ReqCreateUpcomingEvent(this);
    }

    public final Builder category_id(Integer category_id)
    {
      this.category_id = category_id;
      return this;
    }

    public final Builder event(UpcomingEvent event)
    {
      this.event = event;
      return this;
    }
  }
}
