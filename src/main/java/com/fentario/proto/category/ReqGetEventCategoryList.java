/*
 * Defines a Wire protobuf message with no fields, so a request of this type is identified by its
 * class alone; the Builder only supplies the usual Wire build path.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;

public final class ReqGetEventCategoryList extends Message
{

  public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetEventCategoryList>
  {

    public Builder()
    {
    }

    public Builder(ReqGetEventCategoryList message)
    {
      super(message);
    }

    @Override
    public ReqGetEventCategoryList build()
    {
      return new ReqGetEventCategoryList(this);
    }
  }

  private static final long serialVersionUID = 0L;

  public ReqGetEventCategoryList()
  {
  }

  private ReqGetEventCategoryList(Builder builder)
  {
    setBuilder(builder);
  }

  /**
   * No fields exist, so every instance of this class equals every other.
   */
  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      {
        return true;
      }
    if (!(other instanceof ReqGetEventCategoryList))
      {
        return false;
      }
    return true;
  }

  /**
   * The hash is fixed at 0, which the cache treats as unset, so this block runs again on each call
   * with the same result.
   */
  @Override
  public int hashCode()
  {
    int result = hashCode;
    if (result == 0)
      {
        result = 0;
        hashCode = result;
      }
    return result;
  }
}
