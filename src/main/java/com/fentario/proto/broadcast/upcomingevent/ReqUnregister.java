/*
 * Request message holding only an event_id, made with the public constructor or through the nested
 * Builder; equals and the cached hashCode compare and hash that single field.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUnregister extends Message
{
  /**
   * build() doesn't substitute this default, so an event_id never set on the builder arrives as
   * null.
   */
  public static final String DEFAULT_EVENT_ID = "";

  private static final long serialVersionUID = 0L;

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String event_id;

  private ReqUnregister(Builder builder)
  {
    this(builder.event_id);
    setBuilder(builder);
  }

  public ReqUnregister(String event_id)
  {
    this.event_id = event_id;
  }

  public final boolean equals(Object other)
  {
    boolean result = true;
    if (other != this)
    {
      if (!(other instanceof ReqUnregister))
      {
        result = false;
      }
      else
      {
        ReqUnregister that = (ReqUnregister)other;
        // The result is decided by event_id alone, so any two instances with the same id are
        // equal.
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
      // A null event_id gives 0, the same value that marks an empty cache, so that hash is
      // recomputed on every call.
      if (this.event_id != null)
        eventIdHash = this.event_id.hashCode();
      this.hashCode = eventIdHash;
      hash = eventIdHash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<ReqUnregister>
  {
    public String event_id;

    public Builder()
    {
    }

    public Builder(ReqUnregister message)
    {
      super(message);
      if (message == null)
        return;
      this.event_id = message.event_id;
    }

    public final ReqUnregister build()
    {
      return new ReqUnregister(this);
    }

    public final Builder event_id(String event_id)
    {
      this.event_id = event_id;
      return this;
    }
  }
}
