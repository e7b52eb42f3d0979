/*
 * RespNotifyCenter is the envelope reply: an int32 error number and a string error message at tags
 * 1 and 2, then five optional nested reply messages at tags 3 to 7, one for each reply type in
 * this package. Nothing in the class requires exactly one nested reply to be set; each is stored
 * as given and may be null. As in the other messages here, Builder.build runs the private
 * constructor, which copies the builder fields through the public constructor and then hands the
 * builder to the Message base. equals and hashCode cover all seven fields.
 */
package com.fentario.proto.group.notify.center;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespNotifyCenter extends Message
{
  private static final long serialVersionUID = 0L;

  /**
   * Neither constructor applies these defaults, so an unset err_no or err_msg remains null.
   */
  public static final Integer DEFAULT_ERR_NO = Integer.valueOf(0);

  public static final String DEFAULT_ERR_MSG = "";

  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public final Integer err_no;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String err_msg;

  /**
   * The nested replies at tags 3 to 7 take part in this class's equals and hashCode through their
   * own methods.
   */
  @ProtoField(tag=3)
  public final RespSendRequest resp_send_request;

  @ProtoField(tag=4)
  public final RespRejectRequest resp_reject_request;

  @ProtoField(tag=5)
  public final RespAcceptRequest resp_accept_request;

  @ProtoField(tag=6)
  public final RespGetRequests resp_get_requests;

  @ProtoField(tag=7)
  public final RespGetRequestNewCount resp_get_request_new_count;

  private RespNotifyCenter(Builder builder)
  {
    this(
      builder.err_no, 
      builder.err_msg, 
      builder.resp_send_request, 
      builder.resp_reject_request, 
      builder.resp_accept_request, 
      builder.resp_get_requests, 
      builder.resp_get_request_new_count
    );
    
    // The builder is handed to the base only after every field is set, since this(...) must come
    // first.
    setBuilder(builder);
  }

  public RespNotifyCenter(
    Integer err_no, 
    String err_msg, 
    RespSendRequest resp_send_request, 
    RespRejectRequest resp_reject_request, 
    RespAcceptRequest resp_accept_request, 
    RespGetRequests resp_get_requests, 
    RespGetRequestNewCount resp_get_request_new_count
  ) {
    this.err_no = err_no;
    this.err_msg = err_msg;
    this.resp_send_request = resp_send_request;
    this.resp_reject_request = resp_reject_request;
    this.resp_accept_request = resp_accept_request;
    this.resp_get_requests = resp_get_requests;
    this.resp_get_request_new_count = resp_get_request_new_count;
  }

  /**
   * Nested replies compare by their own equals, so two envelopes that each hold a
   * RespAcceptRequest match on that field, because any two such instances are equal.
   */
  public final boolean equals(Object other)
  {
    return 
      (other == this) || 
      (
        (other instanceof RespNotifyCenter) && 
        (equals(this.err_no, ((RespNotifyCenter)other).err_no)) && 
        (equals(this.err_msg, ((RespNotifyCenter)other).err_msg)) 
        && (equals(this.resp_send_request, ((RespNotifyCenter)other).resp_send_request)) && (equals(this.resp_reject_request, ((RespNotifyCenter)other).resp_reject_request)) && (equals(this.resp_accept_request, ((RespNotifyCenter)other).resp_accept_request)) && (equals(this.resp_get_requests, ((RespNotifyCenter)other).resp_get_requests)) && (equals(this.resp_get_request_new_count, ((RespNotifyCenter)other).resp_get_request_new_count)));
  }

  public final int hashCode()
  {
    // As in the nested messages, 0 marks an uncomputed cache, so the sum is redone whenever the
    // true hash is 0.
    int result = this.hashCode;
    if (result == 0)
    {
      int errNoHash = this.err_no != null ? this.err_no.hashCode() : 0;
      int errMsgHash = this.err_msg != null ? this.err_msg.hashCode() : 0;
      int sendHash = this.resp_send_request != null ? this.resp_send_request.hashCode() : 0;
      int rejectHash = this.resp_reject_request != null ? this.resp_reject_request.hashCode() : 0;
      // An accept or reject reply hashes to 0, the same as a null field. Envelopes that differ
      // only in whether such a reply is present therefore share a hash, while equals still tells
      // them apart.
      int acceptHash = this.resp_accept_request != null ? this.resp_accept_request.hashCode() : 0;
      int getRequestsHash = this.resp_get_requests != null ? this.resp_get_requests.hashCode() : 0;
      int newCountHash = this.resp_get_request_new_count != null ? this.resp_get_request_new_count.hashCode() : 0;
      // Field hashes, with 0 for null, are folded in tag order with multiplier 37 and wrap on int
      // overflow. For example, err_no 1 with every other field null gives 37 to the sixth power,
      // 2565726409, which wraps to -1729240887.
      result = 
        ((((((
        errNoHash * 37 + 
        errMsgHash) * 37 + 
        sendHash) * 37 + 
        rejectHash) * 37 + 
        acceptHash) * 37 + 
        getRequestsHash) * 37 + 
        newCountHash);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespNotifyCenter>
  {
    public Integer err_no;
    public String err_msg;
    public RespSendRequest resp_send_request;
    public RespRejectRequest resp_reject_request;
    public RespAcceptRequest resp_accept_request;
    public RespGetRequests resp_get_requests;
    public RespGetRequestNewCount resp_get_request_new_count;

    public Builder()
    {
    }

    /**
     * A null source leaves all seven fields null.
     */
    public Builder(RespNotifyCenter response)
    {
      super(response);
      if (response == null)
        return;
      this.err_no = response.err_no;
      this.err_msg = response.err_msg;
      this.resp_send_request = response.resp_send_request;
      this.resp_reject_request = response.resp_reject_request;
      this.resp_accept_request = response.resp_accept_request;
      this.resp_get_requests = response.resp_get_requests;
      this.resp_get_request_new_count = response.resp_get_request_new_count;
    }

    public final RespNotifyCenter build()
    {
      return new RespNotifyCenter(this);
    }

    /**
     * Setters store values as given, including null, and return this builder. Setting one nested
     * reply does not clear the others.
     */
    public final Builder err_msg(String err_msg)
    {
      this.err_msg = err_msg;
      return this;
    }

    public final Builder err_no(Integer err_no)
    {
      this.err_no = err_no;
      return this;
    }

    public final Builder resp_accept_request(RespAcceptRequest resp_accept_request)
    {
      this.resp_accept_request = resp_accept_request;
      return this;
    }

    public final Builder resp_get_request_new_count(RespGetRequestNewCount resp_get_request_new_count)
    {
      this.resp_get_request_new_count = resp_get_request_new_count;
      return this;
    }

    public final Builder resp_get_requests(RespGetRequests resp_get_requests)
    {
      this.resp_get_requests = resp_get_requests;
      return this;
    }

    public final Builder resp_reject_request(RespRejectRequest resp_reject_request)
    {
      this.resp_reject_request = resp_reject_request;
      return this;
    }

    public final Builder resp_send_request(RespSendRequest resp_send_request)
    {
      this.resp_send_request = resp_send_request;
      return this;
    }
  }
}
