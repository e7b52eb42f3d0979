/*
 * Request message pairing an event_id with a tags value held as a single string, made with the
 * public constructor or through the nested Builder. equals and the cached hashCode cover event_id
 * first, then tags, and the hash is stored after its first computation.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUpdateTagForEvent extends Message
{
  /**
   * Neither default is applied by build(); unset fields stay null.
   */
  public static final String DEFAULT_EVENT_ID = "";
  public static final String DEFAULT_TAGS = "";

  private static final long serialVersionUID = 0L;

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String event_id;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String tags;

  private ReqUpdateTagForEvent(Builder builder)
  {
    this(builder.event_id, builder.tags);
    setBuilder(builder);
  }

  public ReqUpdateTagForEvent(String event_id, String tags)
  {
    this.event_id = event_id;
    this.tags = tags;
  }

  public final boolean equals(Object other)
  {
    boolean result = true;
    if (other != this)
    {
      if (!(other instanceof ReqUpdateTagForEvent))
      {
        result = false;
      }
      else
      {
        ReqUpdateTagForEvent that = (ReqUpdateTagForEvent)other;
        // Both event_id and tags must match for equality.
        if ((!equals(this.event_id, that.event_id)) || (!equals(this.tags, that.tags)))
          result = false;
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
      if (this.event_id != null)
        eventIdHash = this.event_id.hashCode();
      // Example: event_id "a" and tags null give 97*37 + 0 = 3589; with both fields null the hash
      // is 0 and isn't cached, since 0 means not yet computed.
      hash = eventIdHash * 37;
      int tagsHash = 0;
      if (this.tags != null)
        tagsHash = this.tags.hashCode();
      hash += tagsHash;
      this.hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<ReqUpdateTagForEvent>
  {
    public String event_id;
    public String tags;

    public Builder()
    {
    }

    public Builder(ReqUpdateTagForEvent message)
    {
      super(message);
      // A null message leaves both builder fields null.
      if (message == null)
        return;
      this.event_id = message.event_id;
      this.tags = message.tags;
    }

    public final ReqUpdateTagForEvent build()
    {
      return new ReqUpdateTagForEvent(this);
    }

    public final Builder event_id(String event_id)
    {
      this.event_id = event_id;
      return this;
    }

    public final Builder tags(String tags)
    {
      this.tags = tags;
      return this;
    }
  }
}
