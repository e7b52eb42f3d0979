/*
 * Request message holding only an event_id, made with the public constructor or through the nested
 * Builder, whose build() passes that one field to the private constructor. Equality and the hash
 * depend solely on event_id.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqRegister extends Message
{
  /**
   * Not applied by build(): an unset event_id remains null.
   */
  public static final String DEFAULT_EVENT_ID = "";

  private static final long serialVersionUID = 0L;

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String event_id;

  private ReqRegister(Builder builder)
  {
    this(builder.event_id);
    setBuilder(builder);
  }

  public ReqRegister(String event_id)
  {
    this.event_id = event_id;
  }

  public final boolean equals(Object other)
  {
    boolean result = true;
    if (other != this)
    {
      if (!(other instanceof ReqRegister))
      {
        result = false;
      }
      else
      {
        ReqRegister that = (ReqRegister)other;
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
      // The hash equals event_id.hashCode(), for instance 97 for "a", or 0 when null; since 0
      // marks an empty cache, that case is recomputed on each call.
      if (this.event_id != null)
        eventIdHash = this.event_id.hashCode();
      this.hashCode = eventIdHash;
      hash = eventIdHash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<ReqRegister>
  {
    public String event_id;

    public Builder()
    {
    }

    public Builder(ReqRegister message)
    {
      super(message);
      // A null source message leaves event_id null.
      if (message == null)
        return;
      this.event_id = message.event_id;
    }

    public final ReqRegister build()
    {
      return new ReqRegister(this);
    }

    public final Builder event_id(String event_id)
    {
      this.event_id = event_id;
      return this;
    }
  }
}
