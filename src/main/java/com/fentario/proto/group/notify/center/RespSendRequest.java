/*
 * RespSendRequest carries a single optional string req_id at tag 1 and is the tag 3 reply inside
 * RespNotifyCenter. It is built through its Builder or the public constructor.
 */
package com.fentario.proto.group.notify.center;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespSendRequest extends Message
{
  private static final long serialVersionUID = 0L;
  /**
   * The constructor does not apply this default, so an unset req_id stays null rather than
   * becoming the empty string.
   */
  public static final String DEFAULT_REQ_ID = "";

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String req_id;

  private RespSendRequest(Builder builder)
  {
    this(builder.req_id);
    setBuilder(builder);
  }

  public RespSendRequest(String req_id)
  {
    this.req_id = req_id;
  }

  public final boolean equals(Object other)
  {
    return 
      (other == this) || (
      (
      (other instanceof RespSendRequest)) && 
      (equals(this.req_id, ((RespSendRequest)other).req_id) 
      ));
  }

  public final int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // The hash is the String's own hash, or 0 for null. A result of 0 is recomputed on each
      // call, because 0 also marks an uncached value.
      result = this.req_id != null ? this.req_id.hashCode() : 0;
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespSendRequest>
  {
    public String req_id;

    public Builder()
    {
    }

    public Builder(RespSendRequest response)
    {
      super(response);
      // A null source leaves req_id null.
      if (response == null) {
        return;
      }

      this.req_id = response.req_id;
    }

    public final RespSendRequest build()
    {
      return new RespSendRequest(this);
    }

    public final Builder req_id(String req_id)
    {
      this.req_id = req_id;
      return this;
    }
  }
}
