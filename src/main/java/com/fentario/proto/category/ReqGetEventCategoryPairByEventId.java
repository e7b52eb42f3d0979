/*
 * Defines a Wire protobuf message holding a repeated string field, event_id, at tag 1. The Builder
 * keeps a list that build() passes to the constructor, which stores it through immutableCopyOf so
 * later changes to the caller's list don't reach the message.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqGetEventCategoryPairByEventId extends Message
{

  public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetEventCategoryPairByEventId>
  {

    public List<String> event_id;

    public Builder()
    {
    }

    public Builder(ReqGetEventCategoryPairByEventId message)
    {
      super(message);
      if (message != null)
        {
          // copyOf gives the builder its own list instead of the message's, so the builder's list
          // can be edited.
          this.event_id = copyOf(message.event_id);
        }
    }

    public final Builder event_id(List<String> value)
    {
      // checkForNulls inspects the list for null elements before it is stored.
      this.event_id = checkForNulls(value);
      return this;
    }

    @Override
    public ReqGetEventCategoryPairByEventId build()
    {
      return new ReqGetEventCategoryPairByEventId(this);
    }
  }

  private static final long serialVersionUID = 0L;

  /**
   * Empty-list default for event_id, for readers that treat a missing list as empty.
   */
  public static final List<String> DEFAULT_EVENT_ID = Collections.emptyList();

  /**
   * REPEATED means each string is written as its own tag 1 entry, in list order.
   */
  @ProtoField(tag = 1, label = Label.REPEATED, type = Message.Datatype.STRING)
  public final List<String> event_id;

  public ReqGetEventCategoryPairByEventId(List<String> event_id)
  {
    this.event_id = immutableCopyOf(event_id);
  }

  private ReqGetEventCategoryPairByEventId(Builder builder)
  {
    this(builder.event_id);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      {
        return true;
      }
    if (!(other instanceof ReqGetEventCategoryPairByEventId))
      {
        return false;
      }
    ReqGetEventCategoryPairByEventId o = (ReqGetEventCategoryPairByEventId) other;
    return equals(event_id, o.event_id);
  }

  @Override
  public int hashCode()
  {
    int result = hashCode;
    if (result == 0)
      {
        // A null list hashes to 1, not 0; otherwise List.hashCode applies, so an empty list also
        // gives 1 and ["a"] gives 31 + "a".hashCode() = 31 + 97 = 128.
        result = event_id != null ? event_id.hashCode() : 1;
        hashCode = result;
      }
    return result;
  }
}
