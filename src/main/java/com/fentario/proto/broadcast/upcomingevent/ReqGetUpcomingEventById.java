/*
 * Request message naming one upcoming event by its event_id string so it can be looked up, made
 * with the public constructor or through the nested Builder. equals and the cached hashCode rest
 * on event_id alone, so two requests for the same id are equal.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetUpcomingEventById extends Message
{
  /**
   * build() doesn't fall back to this default; an event_id left unset on the builder is null in
   * the message.
   */
  public static final String DEFAULT_EVENT_ID = "";

  private static final long serialVersionUID = 0L;

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String event_id;

  private ReqGetUpcomingEventById(Builder builder)
  {
    this(builder.event_id);
    setBuilder(builder);
  }

  public ReqGetUpcomingEventById(String event_id)
  {
    this.event_id = event_id;
  }

  public final boolean equals(Object other)
  {
    boolean result = true;
    if (other != this)
    {
      if (!(other instanceof ReqGetUpcomingEventById))
      {
        result = false;
      }
      else
      {
        ReqGetUpcomingEventById that = (ReqGetUpcomingEventById)other;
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
      int eventIdHash = 0;
      // A null event_id hashes to 0, which the cache treats as not yet computed, so that case is
      // redone on each call.
      if (this.event_id != null)
        eventIdHash = this.event_id.hashCode();
      this.hashCode = eventIdHash;
      hash = eventIdHash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<ReqGetUpcomingEventById>
  {
    public String event_id;

    public Builder()
    {
    }

    public Builder(ReqGetUpcomingEventById message)
    {
      super(message);
      // A null message leaves event_id null.
      if (message == null)
        return;
      this.event_id = message.event_id;
    }

    public final ReqGetUpcomingEventById build()
    {
      return new ReqGetUpcomingEventById(this);
    }

    public final Builder event_id(String event_id)
    {
      this.event_id = event_id;
      return this;
    }
  }
}
