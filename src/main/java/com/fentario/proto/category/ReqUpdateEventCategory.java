/*
 * Defines a Wire protobuf message wrapping one nested EventCategoryInfo message at tag 1. The
 * Builder collects it, build() hands it to the constructor, and equals and hashCode defer to that
 * nested message.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUpdateEventCategory extends Message
{

  public static final class Builder extends com.squareup.wire.Message.Builder<ReqUpdateEventCategory>
  {

    public EventCategoryInfo event_category_info;

    public Builder()
    {
    }

    /**
     * Copies the reference, so builder and message share the same EventCategoryInfo instance; a
     * null message leaves the field null.
     */
    public Builder(ReqUpdateEventCategory message)
    {
      super(message);
      if (message != null)
        {
          this.event_category_info = message.event_category_info;
        }
    }

    public final Builder event_category_info(EventCategoryInfo value)
    {
      this.event_category_info = value;
      return this;
    }

    @Override
    public ReqUpdateEventCategory build()
    {
      return new ReqUpdateEventCategory(this);
    }
  }

  private static final long serialVersionUID = 0L;

  /**
   * May be null when the request carries no category info; nothing in this class requires it to be
   * set.
   */
  @ProtoField(tag = 1)
  public final EventCategoryInfo event_category_info;

  /**
   * Stores the argument as given, without copying or checking it.
   */
  public ReqUpdateEventCategory(EventCategoryInfo event_category_info)
  {
    this.event_category_info = event_category_info;
  }

  private ReqUpdateEventCategory(Builder builder)
  {
    this(builder.event_category_info);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      {
        return true;
      }
    if (!(other instanceof ReqUpdateEventCategory))
      {
        return false;
      }
    ReqUpdateEventCategory o = (ReqUpdateEventCategory) other;
    // Equality rests entirely on the nested message's own equality.
    return equals(event_category_info, o.event_category_info);
  }

  @Override
  public int hashCode()
  {
    int result = hashCode;
    if (result == 0)
      {
        // Uses the nested message's hash directly, or 0 when it is null, so two requests whose
        // infos are equal also hash alike.
        result = event_category_info != null ? event_category_info.hashCode() : 0;
        hashCode = result;
      }
    return result;
  }
}
