/*
 * Holds one event category as an immutable Wire protobuf message with id, name, color, picture URL
 * and weight fields under tags 1 to 5. Instances come either from the public constructor or from
 * Builder, whose setters fill public fields and whose build call copies them into the final
 * fields. The Builder copy constructor starts from an existing message, so a caller can change one
 * field and build a new message. Equality and the cached hash both cover all five fields.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class EventCategoryInfo
  extends Message
{
  /**
   * These are defaults for each field, but the constructors never apply them, so an unset field
   * stays null.
   */
  public static final Integer DEFAULT_ID = Integer.valueOf(0);
  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_COLOR = "";
  public static final String DEFAULT_PIC_URL = "";
  public static final Integer DEFAULT_WEIGHT = Integer.valueOf(0);
  private static final long serialVersionUID = 0L;
  /**
   * Tag numbers fix the wire identity of each field, so changing one breaks compatibility with
   * data that is already encoded.
   */
  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public final Integer id;
  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String name;
  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String color;
  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String pic_url;
  @ProtoField(tag=5, type=Message.Datatype.INT32)
  public final Integer weight;
  
  private EventCategoryInfo(Builder builder)
  {
    this(builder.id, builder.name, builder.color, builder.pic_url, builder.weight);
    setBuilder(builder);
  }
  
  public EventCategoryInfo(Integer id, String name, String color, String pic_url, Integer weight)
  {
    this.id = id;
    this.name = name;
    this.color = color;
    this.pic_url = pic_url;
    this.weight = weight;
  }
  
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof EventCategoryInfo)) {
      return false;
    }
    EventCategoryInfo info = (EventCategoryInfo)other;
    return (equals(this.id, info.id)) && (equals(this.name, info.name)) && (equals(this.color, info.color)) && (equals(this.pic_url, info.pic_url)) && (equals(this.weight, info.weight));
  }
  
  public final int hashCode()
  {
    // The hash is cached in Message's hashCode field, with 0 meaning not yet computed. For id 1
    // and all other fields null, the result is 1 times 37 to the fourth, which is 1874161. A
    // message whose hash really is 0 is recomputed on each call.
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.id != null ? this.id.hashCode() : 0;
      result = result * 37 + (this.name != null ? this.name.hashCode() : 0);
      result = result * 37 + (this.color != null ? this.color.hashCode() : 0);
      result = result * 37 + (this.pic_url != null ? this.pic_url.hashCode() : 0);
      result = result * 37 + (this.weight != null ? this.weight.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<EventCategoryInfo>
  {
    public Integer id;
    public String name;
    public String color;
    public String pic_url;
    public Integer weight;
    
    public Builder() {}
    
    public Builder(EventCategoryInfo info)
    {
      super(info);
      // A null source leaves every field null, giving the same start as the no-argument builder.
      if (info != null)
      {
        this.id = info.id;
        this.name = info.name;
        this.color = info.color;
        this.pic_url = info.pic_url;
        this.weight = info.weight;
      }
    }
    
    public final EventCategoryInfo build()
    {
      return new EventCategoryInfo(this);
    }
    
    public final Builder color(String color)
    {
      this.color = color;
      return this;
    }
    
    public final Builder id(Integer id)
    {
      this.id = id;
      return this;
    }
    
    public final Builder name(String name)
    {
      this.name = name;
      return this;
    }
    
    public final Builder pic_url(String pic_url)
    {
      this.pic_url = pic_url;
      return this;
    }
    
    public final Builder weight(Integer weight)
    {
      this.weight = weight;
      return this;
    }
  }
}
