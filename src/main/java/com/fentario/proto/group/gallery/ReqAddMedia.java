/*
 * Wire protobuf message with eight optional scalar fields: media id, group, type, creator,
 * creation date, two size values and message id. It is immutable and is made either by the
 * positional public constructor or by Builder, whose build() goes through the private constructor
 * so the Message base also receives the builder. equals compares all eight fields, and hashCode
 * folds them in tag order and caches the result.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAddMedia
  extends Message
{
  public static final String DEFAULT_MEDIA_ID = "";
  public static final Integer DEFAULT_GROUP_ID = Integer.valueOf(0);
  public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
  public static final Integer DEFAULT_CREATOR_ID = Integer.valueOf(0);
  /**
   * This message names its timestamp create_date, where Media uses create_time. Its group_id is a
   * 32-bit Integer, against Media's 64-bit Long, so copying values between the two needs explicit
   * mapping.
   */
  public static final Long DEFAULT_CREATE_DATE = Long.valueOf(0L);
  public static final Integer DEFAULT_LENGTH = Integer.valueOf(0);
  public static final Integer DEFAULT_WIDTH = Integer.valueOf(0);
  public static final Long DEFAULT_MESSAGE_ID = Long.valueOf(0L);
  private static final long serialVersionUID = 0L;
  
  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String media_id;
  
  @ProtoField(tag=2, type=Message.Datatype.INT32)
  public final Integer group_id;
  
  @ProtoField(tag=3, type=Message.Datatype.INT32)
  public final Integer type;
  
  @ProtoField(tag=4, type=Message.Datatype.INT32)
  public final Integer creator_id;
  
  @ProtoField(tag=5, type=Message.Datatype.INT64)
  public final Long create_date;
  
  @ProtoField(tag=6, type=Message.Datatype.INT32)
  public final Integer length;
  
  @ProtoField(tag=7, type=Message.Datatype.INT32)
  public final Integer width;
  
  @ProtoField(tag=8, type=Message.Datatype.INT64)
  public final Long message_id;
  
  /**
   * Private path used only by build(). It delegates to the positional constructor, then calls
   * setBuilder so the Message base can take over builder state.
   */
  private ReqAddMedia(Builder builder)
  {
    this(builder.media_id, builder.group_id, builder.type, builder.creator_id, builder.create_date, builder.length, builder.width, builder.message_id);
    setBuilder(builder);
  }
  
  /**
   * Arguments follow tag order 1 to 8 and are stored without checks. Because the constructor is
   * positional, swapping two arguments of the same type, such as length and width, compiles
   * without error.
   */
  public ReqAddMedia(String media_id, Integer group_id, Integer type, Integer creator_id, Long create_date, Integer length, Integer width, Long message_id)
  {
    this.media_id = media_id;
    this.group_id = group_id;
    this.type = type;
    this.creator_id = creator_id;
    this.create_date = create_date;
    this.length = length;
    this.width = width;
    this.message_id = message_id;
  }
  
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReqAddMedia)) {
      return false;
    }
    ReqAddMedia o = (ReqAddMedia)other;
    // Short-circuits on the first differing field. Fields are compared null-aware, so an unset
    // field and one set to its default value count as different.
    return (equals(this.media_id, o.media_id)) && 
      (equals(this.group_id, o.group_id)) && 
      (equals(this.type, o.type)) && 
      (equals(this.creator_id, o.creator_id)) && 
      (equals(this.create_date, o.create_date)) && 
      (equals(this.length, o.length)) && 
      (equals(this.width, o.width)) && 
      (equals(this.message_id, o.message_id));
  }
  
  public final int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // Example: media_id null, group_id 3 and the rest null gives 0, then 3, then 3*37 = 111, and
      // each later null field multiplies the value by 37 and adds 0.
      result = this.media_id != null ? this.media_id.hashCode() : 0;
      result = result * 37 + (this.group_id != null ? this.group_id.hashCode() : 0);
      result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
      result = result * 37 + (this.creator_id != null ? this.creator_id.hashCode() : 0);
      result = result * 37 + (this.create_date != null ? this.create_date.hashCode() : 0);
      result = result * 37 + (this.length != null ? this.length.hashCode() : 0);
      result = result * 37 + (this.width != null ? this.width.hashCode() : 0);
      result = result * 37 + (this.message_id != null ? this.message_id.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<ReqAddMedia>
  {
    public String media_id;
    public Integer group_id;
    public Integer type;
    public Integer creator_id;
    public Long create_date;
    public Integer length;
    public Integer width;
    public Long message_id;
    
    public Builder() {}
    
    /**
     * Copies every field reference from the message. The values are immutable strings and boxed
     * numbers, so later setter calls on the builder never affect the source message.
     */
    public Builder(ReqAddMedia message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.media_id = message.media_id;
      this.group_id = message.group_id;
      this.type = message.type;
      this.creator_id = message.creator_id;
      this.create_date = message.create_date;
      this.length = message.length;
      this.width = message.width;
      this.message_id = message.message_id;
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
    
    public final Builder type(Integer type)
    {
      this.type = type;
      return this;
    }
    
    public final Builder creator_id(Integer creator_id)
    {
      this.creator_id = creator_id;
      return this;
    }
    
    public final Builder create_date(Long create_date)
    {
      this.create_date = create_date;
      return this;
    }
    
    public final Builder length(Integer length)
    {
      this.length = length;
      return this;
    }
    
    public final Builder width(Integer width)
    {
      this.width = width;
      return this;
    }
    
    public final Builder message_id(Long message_id)
    {
      this.message_id = message_id;
      return this;
    }
    
    /**
     * No field is required, so nothing is validated before construction.
     */
    public final ReqAddMedia build()
    {
      return new ReqAddMedia(this);
    }
  }
}
