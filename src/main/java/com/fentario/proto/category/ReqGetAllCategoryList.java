/*
 * Defines a Wire protobuf message with no fields, so its type alone carries its meaning; the
 * Builder and constructors only follow the Wire message pattern.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;

public final class ReqGetAllCategoryList extends Message
{

  public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetAllCategoryList>
  {

    public Builder()
    {
    }

    public Builder(ReqGetAllCategoryList message)
    {
      super(message);
    }

    @Override
    public ReqGetAllCategoryList build()
    {
      return new ReqGetAllCategoryList(this);
    }
  }

  private static final long serialVersionUID = 0L;

  public ReqGetAllCategoryList()
  {
  }

  private ReqGetAllCategoryList(Builder builder)
  {
    setBuilder(builder);
  }

  /**
   * With no fields to compare, any two instances of this class are equal.
   */
  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      {
        return true;
      }
    if (!(other instanceof ReqGetAllCategoryList))
      {
        return false;
      }
    return true;
  }

  /**
   * Always 0, so the cache test at 0 always passes and this short body runs on every call.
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
