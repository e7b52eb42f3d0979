/*
 * RespGetRequestNewCount carries one optional int32 count at tag 1 and is filled through its
 * Builder or the public constructor. It is the tag 7 reply inside RespNotifyCenter.
 */
package com.fentario.proto.group.notify.center;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespGetRequestNewCount extends Message
{
  private static final long serialVersionUID = 0L;

  /**
   * The constructor does not apply this default, so an unset new_count stays null.
   */
  public static final Integer DEFAULT_NEW_COUNT = Integer.valueOf(0);

  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public final Integer new_count;

  private RespGetRequestNewCount(Builder builder)
  {
    this(builder.new_count);
    setBuilder(builder);
  }

  public RespGetRequestNewCount(Integer new_count)
  {
    this.new_count = new_count;
  }

  public final boolean equals(Object other)
  {
    return 
      (other == this) ||
      (
        (other instanceof RespGetRequestNewCount) && 
        (equals(this.new_count, ((RespGetRequestNewCount)other).new_count) 
      ));
  }

  public final int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // The hash is the boxed Integer's own hash, so a count of 5 hashes to 5. A count of 0 or
      // null gives 0, which is recomputed on each call because 0 also marks an empty cache.
      result = this.new_count != null ? this.new_count.hashCode() : 0;
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespGetRequestNewCount>
  {
    public Integer new_count;

    public Builder()
    {
    }

    public Builder(RespGetRequestNewCount response)
    {
      super(response);
      // A null source leaves new_count null.
      if (response == null) {
        return;
      }
      this.new_count = response.new_count;
    }

    public final RespGetRequestNewCount build()
    {
      return new RespGetRequestNewCount(this);
    }

    public final Builder new_count(Integer new_count)
    {
      this.new_count = new_count;
      return this;
    }
  }
}
