/*
 * Holds one inbox entry as an immutable Wire protobuf message: a required integer type, an
 * optional group request and an optional OperationMsg. Instances come either from the public
 * constructor, which performs no checks, or from Builder.build, which first verifies the required
 * field. equals and hashCode compare and hash all three fields, and the hash is cached after its
 * first computation.
 */
package com.fentario.proto.inbox;

import com.fentario.proto.group.notify.center.Request;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class InboxMsg
  extends Message
{
  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.INT32, tag=1)
  public final Integer type;
  /**
   * Neither constructor nor builder applies this value, so an unset type stays null and readers
   * must fall back to it themselves.
   */
  public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
  @ProtoField(tag=2)
  public final Request group_requests;
  @ProtoField(tag=3)
  public final OperationMsg operation_msg;
  private static final long serialVersionUID = 0L;
  
  private InboxMsg(Builder builder)
  {
    this(builder.type, builder.group_requests, builder.operation_msg);
    // Passes the builder to the Wire base class, which keeps any unknown fields the builder
    // carried.
    setBuilder(builder);
  }
  
  public InboxMsg(Integer type, Request group_requests, OperationMsg operation_msg)
  {
    this.type = type;
    this.group_requests = group_requests;
    this.operation_msg = operation_msg;
  }
  
  public final boolean equals(Object o)
  {
    boolean result = o == this;
    if (!result) {
      if ((o instanceof InboxMsg))
      {
        InboxMsg o2 = (InboxMsg)o;
        result = ((equals(this.type, o2.type)) && (equals(this.group_requests, o2.group_requests)) && (equals(this.operation_msg, o2.operation_msg)));
      }
      else
      {
        result = false;
      }
    }
    return result;
  }
  
  public final int hashCode()
  {
    // A cached 0 means not yet computed. For example, type 1 with both other fields null gives 1,
    // then 37, then 1369.
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.type != null ? this.type.hashCode() : 0;
      result = result * 37 + (this.group_requests != null ? this.group_requests.hashCode() : 0);
      result = result * 37 + (this.operation_msg != null ? this.operation_msg.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<InboxMsg>
  {
    public Integer type;
    public Request group_requests;
    public OperationMsg operation_msg;
    
    public Builder() {}
    
    public Builder(InboxMsg message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.type = message.type;
      this.group_requests = message.group_requests;
      this.operation_msg = message.operation_msg;
    }
    
    public final Builder type(Integer type)
    {
      this.type = type;
      return this;
    }
    
    public final Builder group_requests(Request group_requests)
    {
      this.group_requests = group_requests;
      return this;
    }
    
    public final Builder operation_msg(OperationMsg operation_msg)
    {
      this.operation_msg = operation_msg;
      return this;
    }
    
    public final InboxMsg build()
    {
      // Throws if type is null, because it is the only required field; the two optional fields may
      // stay unset.
      checkRequiredFields();
      return new InboxMsg(this);
    }
  }
}
