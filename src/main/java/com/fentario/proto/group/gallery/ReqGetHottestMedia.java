/*
 * Wire protobuf message with three optional fields: a start string, a limit and a 32-bit group
 * number. It follows the same immutable message and Builder pattern as the other gallery messages.
 * equals and hashCode cover all three fields in tag order, and the hash is cached after its first
 * computation.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetHottestMedia
  extends Message
{
  /**
   * Nothing in this class substitutes these defaults, so an unset field stays null. Code reading
   * the message must decide whether null or the default applies.
   */
  public static final String DEFAULT_START = "";
  public static final Integer DEFAULT_LIMIT = Integer.valueOf(0);
  public static final Integer DEFAULT_GROUP_ID = Integer.valueOf(0);
  private static final long serialVersionUID = 0L;
  
  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String start;
  
  @ProtoField(tag=2, type=Message.Datatype.INT32)
  public final Integer limit;
  
  @ProtoField(tag=3, type=Message.Datatype.INT32)
  public final Integer group_id;
  
  private ReqGetHottestMedia(Builder builder)
  {
    this(builder.start, builder.limit, builder.group_id);
    setBuilder(builder);
  }
  
  public ReqGetHottestMedia(String start, Integer limit, Integer group_id)
  {
    this.start = start;
    this.limit = limit;
    this.group_id = group_id;
  }
  
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReqGetHottestMedia)) {
      return false;
    }
    ReqGetHottestMedia o = (ReqGetHottestMedia)other;
    return (equals(this.start, o.start)) && 
      (equals(this.limit, o.limit)) && 
      (equals(this.group_id, o.group_id));
  }
  
  public final int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // Example: start null, limit 10 and group_id 2 gives 0, then 10, then 10*37+2 = 372.
      result = this.start != null ? this.start.hashCode() : 0;
      result = result * 37 + (this.limit != null ? this.limit.hashCode() : 0);
      result = result * 37 + (this.group_id != null ? this.group_id.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<ReqGetHottestMedia>
  {
    public String start;
    public Integer limit;
    public Integer group_id;
    
    public Builder() {}
    
    /**
     * Copies all three fields. A null message leaves the builder empty, so build() then yields a
     * message with every field null.
     */
    public Builder(ReqGetHottestMedia message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.start = message.start;
      this.limit = message.limit;
      this.group_id = message.group_id;
    }
    
    public final Builder start(String start)
    {
      this.start = start;
      return this;
    }
    
    public final Builder limit(Integer limit)
    {
      this.limit = limit;
      return this;
    }
    
    public final Builder group_id(Integer group_id)
    {
      this.group_id = group_id;
      return this;
    }
    
    /**
     * No field is validated, so limit may be null, zero or negative here.
     */
    public final ReqGetHottestMedia build()
    {
      return new ReqGetHottestMedia(this);
    }
  }
}
