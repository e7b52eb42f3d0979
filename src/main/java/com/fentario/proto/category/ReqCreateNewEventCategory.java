/*
 * Carries the fields for creating an event category as an immutable Wire message: name, color,
 * picture URL and weight. These match EventCategoryInfo but have no id and use tags 1 to 4.
 * Callers set fields on Builder and call build, which copies them into the final fields, and the
 * copy constructor seeds a builder from an existing request. Equality and the cached hash cover
 * all four fields.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqCreateNewEventCategory
  extends Message
{
  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_COLOR = "";
  public static final String DEFAULT_PIC_URL = "";
  public static final Integer DEFAULT_WEIGHT = Integer.valueOf(0);
  private static final long serialVersionUID = 0L;
  /**
   * Tags here differ from EventCategoryInfo (name is 1 here and 2 there), so bytes encoded from
   * one type cannot be read as the other.
   */
  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String name;
  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String color;
  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String pic_url;
  @ProtoField(tag=4, type=Message.Datatype.INT32)
  public final Integer weight;
  
  private ReqCreateNewEventCategory(Builder builder)
  {
    this(builder.name, builder.color, builder.pic_url, builder.weight);
    setBuilder(builder);
  }
  
  public ReqCreateNewEventCategory(String name, String color, String pic_url, Integer weight)
  {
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
    if (!(other instanceof ReqCreateNewEventCategory)) {
      return false;
    }
    ReqCreateNewEventCategory category = (ReqCreateNewEventCategory)other;
    return (equals(this.name, category.name)) && (equals(this.color, category.color)) && (equals(this.pic_url, category.pic_url)) && (equals(this.weight, category.weight));
  }
  
  public final int hashCode()
  {
    // With name, color and pic_url null and weight 5, the hash is 5, because the three zero stages
    // multiplied by 37 stay 0. A 0 result marks the cache as empty.
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.name != null ? this.name.hashCode() : 0;
      result = result * 37 + (this.color != null ? this.color.hashCode() : 0);
      result = result * 37 + (this.pic_url != null ? this.pic_url.hashCode() : 0);
      result = result * 37 + (this.weight != null ? this.weight.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<ReqCreateNewEventCategory>
  {
    public String name;
    public String color;
    public String pic_url;
    public Integer weight;
    
    public Builder() {}
    
    public Builder(ReqCreateNewEventCategory category)
    {
      super(category);
      if (category != null)
      {
        this.name = category.name;
        this.color = category.color;
        this.pic_url = category.pic_url;
        this.weight = category.weight;
      }
    }
    
    /**
     * No field is required, so a request built from an empty builder has all four fields null.
     */
    public final ReqCreateNewEventCategory build()
    {
      return new ReqCreateNewEventCategory(this);
    }
    
    public final Builder color(String color)
    {
      this.color = color;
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
