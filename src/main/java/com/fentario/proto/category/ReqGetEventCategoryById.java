/*
 * Defines a Wire protobuf message with one optional int32 field, id, at tag 1; the Builder
 * collects id, build() passes it to the constructor, and equals and hashCode depend on id alone.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetEventCategoryById extends Message
{

  public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetEventCategoryById>
  {

    public Integer id;

    public Builder()
    {
    }

    public Builder(ReqGetEventCategoryById message)
    {
      super(message);
      if (message != null)
        {
          this.id = message.id;
        }
    }

    public final Builder id(Integer value)
    {
      this.id = value;
      return this;
    }

    @Override
    public ReqGetEventCategoryById build()
    {
      return new ReqGetEventCategoryById(this);
    }
  }

  private static final long serialVersionUID = 0L;

  /**
   * Default for id; the constructors never apply it, so an unset id stays null in the message and
   * readers must fall back on this value themselves.
   */
  public static final Integer DEFAULT_ID = Integer.valueOf(0);

  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer id;

  public ReqGetEventCategoryById(Integer id)
  {
    this.id = id;
  }

  private ReqGetEventCategoryById(Builder builder)
  {
    this(builder.id);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      {
        return true;
      }
    if (!(other instanceof ReqGetEventCategoryById))
      {
        return false;
      }
    ReqGetEventCategoryById o = (ReqGetEventCategoryById) other;
    return equals(id, o.id);
  }

  @Override
  public int hashCode()
  {
    int result = hashCode;
    if (result == 0)
      {
        // Integer.hashCode is the int value, so id 7 hashes to 7 and a null id to 0; an id of 0
        // also yields 0 and is recomputed on every call.
        result = id != null ? id.hashCode() : 0;
        hashCode = result;
      }
    return result;
  }
}
