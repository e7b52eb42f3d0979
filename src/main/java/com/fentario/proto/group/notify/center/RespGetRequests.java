/*
 * RespGetRequests pairs an int32 end value at tag 1 with a repeated list of Request messages at
 * tag 3. The public constructor passes the list through immutableCopyOf before storing it. The
 * message is carried as the tag 6 reply inside RespNotifyCenter.
 */
package com.fentario.proto.group.notify.center;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetRequests extends Message
{
  private static final long serialVersionUID = 0L;
  public static final Integer DEFAULT_END = Integer.valueOf(0);

  public static final List<Request> DEFAULT_REQUEST = Collections.emptyList();

  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public final Integer end;

  @ProtoField(tag=3, messageType=Request.class, label=Message.Label.REPEATED)
  public final List<Request> request;

  private RespGetRequests(Builder builder)
  {
    this(builder.end, builder.request);
    setBuilder(builder);
  }

  public RespGetRequests(Integer end, List<Request> request)
  {
    this.end = end;
    this.request = immutableCopyOf(request);
  }

  public final boolean equals(Object other)
  {
    return 
      (other == this) || (
      (
      (other instanceof RespGetRequests)) 
      && (equals(this.end, ((RespGetRequests)other).end)) 
      && (equals(this.request, ((RespGetRequests)other).request)));
  }

  public final int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      int endHash = this.end != null ? this.end.hashCode() : 0;
      // A null list contributes 1 rather than 0; for example, end 2 with a null list gives 2 * 37
      // + 1 = 75.
      int requestHash = this.request != null ? this.request.hashCode() : 1;
      result = endHash * 37 + requestHash;
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespGetRequests>
  {
    public Integer end;

    public List<Request> request;

    public Builder()
    {
    }

    public Builder(RespGetRequests response)
    {
      super(response);
      if (response == null)
        return;
      this.end = response.end;
      // The source list is passed through copyOf before the builder stores it.
      this.request = RespGetRequests.copyOf(response.request);
    }

    public final RespGetRequests build()
    {
      return new RespGetRequests(this);
    }

    public final Builder end(Integer end)
    {
      this.end = end;
      return this;
    }

    public final Builder request(List<Request> request)
    {
      // The list is passed through checkForNulls when it is set, not when build runs.
      this.request = checkForNulls(request);
      return this;
    }
  }
}
