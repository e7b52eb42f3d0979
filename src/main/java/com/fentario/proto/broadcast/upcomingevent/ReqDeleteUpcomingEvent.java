/*
 * Request message identifying one event by its event_id string, made either with the public
 * constructor or through the nested Builder, whose build() hands its single field to the private
 * constructor. equals and hashCode depend on event_id alone, and the hash is cached in the
 * inherited hashCode field.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqDeleteUpcomingEvent extends Message
{
  /**
   * An unset event_id stays null rather than taking this default, because build() copies the
   * builder field as it is.
   */
  public static final String DEFAULT_EVENT_ID = "";

  private static final long serialVersionUID = 0L;

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String event_id;

  private ReqDeleteUpcomingEvent(Builder builder)
  {
    this(builder.event_id);
    setBuilder(builder);
  }

  public ReqDeleteUpcomingEvent(String event_id)
  {
    this.event_id = event_id;
  }

  public final boolean equals(Object other)
  {
    boolean result = true;
    if (other != this)
    {
      if (!(other instanceof ReqDeleteUpcomingEvent))
      {
        result = false;
      }
      else
      {
        ReqDeleteUpcomingEvent that = (ReqDeleteUpcomingEvent)other;
        result = equals(this.event_id, that.event_id);
      }
    }
    return result;
  }

  public final int hashCode()
  {
    int hash = this.hashCode;
    if (hash == 0)
    {
      // The hash is the string's own hash, or 0 when null; a zero result is recomputed on each
      // call, since 0 marks an empty cache.
      int eventIdHash = 0;
      if (this.event_id != null)
        eventIdHash = this.event_id.hashCode();
      this.hashCode = eventIdHash;
      hash = eventIdHash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<ReqDeleteUpcomingEvent>
  {
    public String event_id;

    public Builder()
    {
    }

    public Builder(ReqDeleteUpcomingEvent message)
    {
      super(message);
      // A null message leaves event_id null, the same as the no-argument constructor.
      if (message == null)
        return;
      this.event_id = message.event_id;
    }

    public final ReqDeleteUpcomingEvent build()
    {
      return new ReqDeleteUpcomingEvent(this);
    }

    public final Builder event_id(String event_id)
    {
      this.event_id = event_id;
      return this;
    }
  }
}
