/*
 * Links an event id and a session id to an embedded EventCategoryInfo in an immutable Wire message
 * with tags 1 to 3. Builder collects the three fields, and build copies them into the final
 * fields. Equality and hashing compare the nested category through its own equals and hashCode, so
 * two pairs match only when every category field matches too.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class EventCategoryPair
  extends Message
{
  public static final String DEFAULT_EVENT_ID = "";
  public static final String DEFAULT_SESSION_ID = "";
  private static final long serialVersionUID = 0L;
  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String event_id;
  /**
   * No datatype is given because the field is a nested message, and the constructor stores the
   * EventCategoryInfo reference as passed.
   */
  @ProtoField(tag=2)
  public final EventCategoryInfo event_category_info;
  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String session_id;
  
  private EventCategoryPair(Builder builder)
  {
    this(builder.event_id, builder.event_category_info, builder.session_id);
    setBuilder(builder);
  }
  
  public EventCategoryPair(String event_id, EventCategoryInfo event_category_info, String session_id)
  {
    this.event_id = event_id;
    this.event_category_info = event_category_info;
    this.session_id = session_id;
  }
  
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof EventCategoryPair)) {
      return false;
    }
    EventCategoryPair pair = (EventCategoryPair)other;
    return (equals(this.event_id, pair.event_id)) && (equals(this.event_category_info, pair.event_category_info)) && (equals(this.session_id, pair.session_id));
  }
  
  public final int hashCode()
  {
    // Mixes the three field hashes with multiplier 37. For example, an event_id hash h with no
    // category and no session gives h times 37 times 37. A cached 0 means not yet computed.
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.event_id != null ? this.event_id.hashCode() : 0;
      result = result * 37 + (this.event_category_info != null ? this.event_category_info.hashCode() : 0);
      result = result * 37 + (this.session_id != null ? this.session_id.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<EventCategoryPair>
  {
    public String event_id;
    public EventCategoryInfo event_category_info;
    public String session_id;
    
    public Builder() {}
    
    public Builder(EventCategoryPair pair)
    {
      super(pair);
      // Copies references to the source's fields, so the builder and the source share the same
      // nested category object.
      if (pair != null)
      {
        this.event_id = pair.event_id;
        this.event_category_info = pair.event_category_info;
        this.session_id = pair.session_id;
      }
    }
    
    public final EventCategoryPair build()
    {
      return new EventCategoryPair(this);
    }
    
    public final Builder event_category_info(EventCategoryInfo event_category_info)
    {
      this.event_category_info = event_category_info;
      return this;
    }
    
    public final Builder event_id(String event_id)
    {
      this.event_id = event_id;
      return this;
    }
    
    public final Builder session_id(String session_id)
    {
      this.session_id = session_id;
      return this;
    }
  }
}
