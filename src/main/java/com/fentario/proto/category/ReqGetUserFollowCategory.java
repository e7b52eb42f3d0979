/*
 * Defines a Wire protobuf message with no fields, meaningful only by its type; the Builder and
 * constructors exist only to match the Wire message shape.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;

public final class ReqGetUserFollowCategory extends Message
{

  public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetUserFollowCategory>
  {

    public Builder()
    {
    }

    public Builder(ReqGetUserFollowCategory message)
    {
      super(message);
    }

    @Override
    public ReqGetUserFollowCategory build()
    {
      return new ReqGetUserFollowCategory(this);
    }
  }

  private static final long serialVersionUID = 0L;

  public ReqGetUserFollowCategory()
  {
  }

  private ReqGetUserFollowCategory(Builder builder)
  {
    setBuilder(builder);
  }

  /**
   * Since nothing is stored, equality reduces to being an instance of this class.
   */
  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      {
        return true;
      }
    if (!(other instanceof ReqGetUserFollowCategory))
      {
        return false;
      }
    return true;
  }

  /**
   * Returns 0 every time; because 0 marks the cache as empty, the value is never kept and is
   * recomputed on each call.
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
