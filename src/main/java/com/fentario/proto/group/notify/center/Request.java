/*
 * Request holds one notify-center request record with seven optional protobuf fields for the Wire
 * runtime, tags 1 through 7. Callers fill a Builder through its chained setters and call build,
 * which goes through the private constructor into the public all-fields constructor and then hands
 * the builder to the base class. equals compares all seven fields, and hashCode folds them into a
 * cached value; both accept null fields.
 */
package com.fentario.proto.group.notify.center;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Request extends Message
{
  private static final long serialVersionUID = 0L;
  /**
   * Neither constructor applies the DEFAULT_ constants, so a field left unset stays null on the
   * built message.
   */
  public static final String  DEFAULT_MESSAGE              = "";
  public static final String  DEFAULT_REQ_ID               = "";
  public static final Integer DEFAULT_SENDER               = 0;
  public static final Integer DEFAULT_REQUEST_TYPE         = 0;
  public static final Integer DEFAULT_GROUP_ID             = 0;
  public static final Long    DEFAULT_TIMESTAMP            = 0L;
  public static final Boolean DEFAULT_IS_DELETED           = false;

  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer sender;

  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer request_type;

  @ProtoField(tag = 3, type = Datatype.INT32)
  public final Integer group_id;

  @ProtoField(tag = 4, type = Datatype.STRING)
  public final String message;

  @ProtoField(tag = 5, type = Datatype.STRING)
  public final String req_id;

  @ProtoField(tag = 6, type = Datatype.INT64)
  public final Long timestamp;

  @ProtoField(tag = 7, type = Datatype.BOOL)
  public final Boolean is_deleted;

  /**
   * Only Builder.build reaches this constructor. The delegating this(...) call must be the first
   * statement, so the fields are set before setBuilder hands the builder to the Message base.
   */
  private Request(Builder builder) 
  {
    this(
      builder.sender, 
      builder.request_type, 
      builder.group_id, 
      builder.message, 
      builder.req_id, 
      builder.timestamp, 
      builder.is_deleted
    );
    
    setBuilder(builder);
  }

  public Request(
    Integer sender, 
    Integer request_type, 
    Integer group_id, 
    String message, 
    String req_id, 
    Long timestamp, 
    Boolean is_deleted
  ) {
    this.sender = sender;
    this.request_type = request_type;
    this.group_id = group_id;
    this.message = message;
    this.req_id = req_id;
    this.timestamp = timestamp;
    this.is_deleted = is_deleted;
  }

  /**
   * Two requests are equal when each of the seven fields matches through the base equals helper,
   * so a null field matches only another null.
   */
  public final boolean equals(Object other)
  {
    return 
      (other == this) || ((other instanceof Request) && (equals(this.sender, ((Request)other).sender)) && (equals(this.request_type, ((Request)other).request_type)) && (equals(this.group_id, ((Request)other).group_id)) && (equals(this.message, ((Request)other).message)) && (equals(this.req_id, ((Request)other).req_id)) && (equals(this.timestamp, ((Request)other).timestamp)) && (equals(this.is_deleted, ((Request)other).is_deleted)));
  }

  public final int hashCode()
  {
    // A cached value of 0 means the hash is not yet computed, so a message whose fields hash to
    // exactly 0 redoes the sum on every call.
    int result = this.hashCode;
    if (result == 0)
    {
      int senderHash = this.sender != null ? this.sender.hashCode() : 0;
      int requestTypeHash = this.request_type != null ? this.request_type.hashCode() : 0;
      int groupIdHash = this.group_id != null ? this.group_id.hashCode() : 0;
      int messageHash = this.message != null ? this.message.hashCode() : 0;
      int reqIdHash = this.req_id != null ? this.req_id.hashCode() : 0;
      int timestampHash = this.timestamp != null ? this.timestamp.hashCode() : 0;
      int isDeletedHash = this.is_deleted != null ? this.is_deleted.hashCode() : 0;
      // Each field hash, with 0 for null, is folded in tag order with multiplier 37. For example,
      // group_id 2 with all other fields null gives 2 times 37 to the fourth power, 3748322;
      // larger values wrap on int overflow.
      result = 
        ((((((
          senderHash * 37 + 
          requestTypeHash) * 37 + 
          groupIdHash) * 37 + 
          messageHash) * 37 + 
          reqIdHash) * 37 + 
          timestampHash) * 37 + 
          isDeletedHash);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Request>
  {
    public Integer sender;
    public Integer request_type;
    public Integer group_id;
    public String message;
    public String req_id;
    public Long timestamp;
    public Boolean is_deleted;

    public Builder()
    {
    }

    /**
     * A null request leaves every field null, the same state as the no-argument builder.
     */
    public Builder(Request request)
    {
      super(request);
      if (request == null)
        return;
      this.sender = request.sender;
      this.request_type = request.request_type;
      this.group_id = request.group_id;
      this.message = request.message;
      this.req_id = request.req_id;
      this.timestamp = request.timestamp;
      this.is_deleted = request.is_deleted;
    }

    /**
     * Each call yields a new Request from the builder's current fields, so build can be called
     * more than once.
     */
    public final Request build()
    {
      return new Request(this);
    }

    /**
     * Each setter stores the value as given, null included, and returns this builder for chaining.
     */
    public final Request.Builder group_id(Integer group_id)
    {
      this.group_id = group_id;
      return this;
    }

    public final Request.Builder is_deleted(Boolean is_deleted)
    {
      this.is_deleted = is_deleted;
      return this;
    }

    public final Request.Builder message(String message)
    {
      this.message = message;
      return this;
    }

    public final Request.Builder req_id(String req_id)
    {
      this.req_id = req_id;
      return this;
    }

    public final Request.Builder request_type(Integer request_type)
    {
      this.request_type = request_type;
      return this;
    }

    public final Request.Builder sender(Integer sender)
    {
      this.sender = sender;
      return this;
    }

    public final Request.Builder timestamp(Long timestamp)
    {
      this.timestamp = timestamp;
      return this;
    }
  }
}
