/*
 * Wire protobuf message holding an optional media id string and an optional 32-bit group number.
 * Instances are immutable and come from the public constructor or from Builder.build(), which
 * routes through the private constructor and setBuilder. equals and hashCode both cover the two
 * fields.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqDeleteMedia
  extends Message
{
  public static final String DEFAULT_MEDIA_ID = "";
  public static final Integer DEFAULT_GROUP_ID = Integer.valueOf(0);
  private static final long serialVersionUID = 0L;
  
  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String media_id;
  
  @ProtoField(tag=2, type=Message.Datatype.INT32)
  public final Integer group_id;
  
  private ReqDeleteMedia(Builder builder)
  {
    this(builder.media_id, builder.group_id);
    setBuilder(builder);
  }
  
  public ReqDeleteMedia(String media_id, Integer group_id)
  {
    this.media_id = media_id;
    this.group_id = group_id;
  }
  
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReqDeleteMedia)) {
      return false;
    }
    ReqDeleteMedia o = (ReqDeleteMedia)other;
    return (equals(this.media_id, o.media_id)) && 
      (equals(this.group_id, o.group_id));
  }
  
  public final int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.media_id != null ? this.media_id.hashCode() : 0;
      // Example: media_id null and group_id 4 gives 0*37+4 = 4. Since 0 marks the cache as empty,
      // an all-null message recomputes its hash on every call.
      result = result * 37 + (this.group_id != null ? this.group_id.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<ReqDeleteMedia>
  {
    public String media_id;
    public Integer group_id;
    
    public Builder() {}
    
    /**
     * A null message leaves both fields null, giving an empty builder. Otherwise both references
     * are copied over.
     */
    public Builder(ReqDeleteMedia message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.media_id = message.media_id;
      this.group_id = message.group_id;
    }
    
    public final Builder media_id(String media_id)
    {
      this.media_id = media_id;
      return this;
    }
    
    public final Builder group_id(Integer group_id)
    {
      this.group_id = group_id;
      return this;
    }
    
    public final ReqDeleteMedia build()
    {
      return new ReqDeleteMedia(this);
    }
  }
}
