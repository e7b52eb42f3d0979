/*
 * Defines a Wire protobuf message pairing a string event_id at tag 1 with an int32 category_id at
 * tag 2. The Builder holds both, build() passes them in that order to the two-argument
 * constructor, and equals and hashCode combine both fields.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUpdateEventCategoryMapping extends Message
{

  public static final class Builder extends com.squareup.wire.Message.Builder<ReqUpdateEventCategoryMapping>
  {

    /**
     * Both start null, meaning unset, and reach the message unchanged unless a setter or direct
     * assignment replaces them.
     */
    public String event_id;
    public Integer category_id;

    public Builder()
    {
    }

    public Builder(ReqUpdateEventCategoryMapping message)
    {
      super(message);
      if (message != null)
        {
          this.event_id = message.event_id;
          this.category_id = message.category_id;
        }
    }

    public final Builder event_id(String value)
    {
      this.event_id = value;
      return this;
    }

    public final Builder category_id(Integer value)
    {
      this.category_id = value;
      return this;
    }

    @Override
    public ReqUpdateEventCategoryMapping build()
    {
      return new ReqUpdateEventCategoryMapping(this);
    }
  }

  private static final long serialVersionUID = 0L;

  /**
   * Defaults for readers when a field is null; the constructors store nulls as given and never
   * substitute these.
   */
  public static final String DEFAULT_EVENT_ID = "";
  public static final Integer DEFAULT_CATEGORY_ID = Integer.valueOf(0);

  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String event_id;

  @ProtoField(tag = 2, type = Message.Datatype.INT32)
  public final Integer category_id;

  /**
   * Arguments go in tag order, event_id then category_id, and are stored as given.
   */
  public ReqUpdateEventCategoryMapping(String event_id, Integer category_id)
  {
    this.event_id = event_id;
    this.category_id = category_id;
  }

  private ReqUpdateEventCategoryMapping(Builder builder)
  {
    this(builder.event_id, builder.category_id);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      {
        return true;
      }
    if (!(other instanceof ReqUpdateEventCategoryMapping))
      {
        return false;
      }
    ReqUpdateEventCategoryMapping o = (ReqUpdateEventCategoryMapping) other;
    // Equal only when both fields match; category_id is not compared once event_id differs.
    return equals(event_id, o.event_id)
        && equals(category_id, o.category_id);
  }

  @Override
  public int hashCode()
  {
    int result = hashCode;
    if (result == 0)
      {
        // Result is event_id's hash times 37 plus category_id's hash, nulls counting as 0: null
        // and 5 give 0*37 + 5 = 5, while "a" (hash 97) and 2 give 97*37 + 2 = 3591.
        result = event_id != null ? event_id.hashCode() : 0;
        result = result * 37 + (category_id != null ? category_id.hashCode() : 0);
        hashCode = result;
      }
    return result;
  }
}
