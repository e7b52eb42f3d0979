/*
 * Wire protobuf message describing one media item with thirteen optional fields: id, creator,
 * type, like count, creation time, liked flag, avatar, user name, two size values, membership,
 * message id and group id. It is immutable. Builder collects values in public mutable fields, and
 * build() passes them through the private constructor, which delegates to the positional public
 * constructor and then hands the builder to the Message base. equals and hashCode each walk all
 * thirteen fields in tag order, and the hash is cached after it is first computed.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Media
  extends Message
{
  /**
   * The DEFAULT_ constants give the value an unset field stands for. The message fields themselves
   * stay null when unset, and nothing in this class substitutes these constants for null.
   */
  public static final String DEFAULT_MEDIA_ID = "";
  public static final Integer DEFAULT_CREATOR_ID = Integer.valueOf(0);
  public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
  public static final Integer DEFAULT_LIKE_COUNT = Integer.valueOf(0);
  public static final Long DEFAULT_CREATE_TIME = Long.valueOf(0L);
  public static final Boolean DEFAULT_IS_LIKED = Boolean.valueOf(false);
  public static final String DEFAULT_AVATAR = "";
  public static final String DEFAULT_USER_NAME = "";
  public static final Integer DEFAULT_LENGTH = Integer.valueOf(0);
  public static final Integer DEFAULT_WIDTH = Integer.valueOf(0);
  public static final Integer DEFAULT_MEMBERSHIP = Integer.valueOf(0);
  public static final Long DEFAULT_MESSAGE_ID = Long.valueOf(0L);
  /**
   * Here group_id is a 64-bit Long, while HomeMedia and the request messages carry group_id as a
   * 32-bit Integer, so moving values between them needs an explicit widening or narrowing
   * conversion.
   */
  public static final Long DEFAULT_GROUP_ID = Long.valueOf(0L);
  private static final long serialVersionUID = 0L;
  
  /**
   * Tag numbers, not Java field names, identify each field on the wire. Renumbering a tag breaks
   * compatibility with already-encoded data and with peers that use the current numbering.
   */
  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String media_id;
  
  @ProtoField(tag=2, type=Message.Datatype.INT32)
  public final Integer creator_id;
  
  @ProtoField(tag=3, type=Message.Datatype.INT32)
  public final Integer type;
  
  @ProtoField(tag=4, type=Message.Datatype.INT32)
  public final Integer like_count;
  
  @ProtoField(tag=5, type=Message.Datatype.INT64)
  public final Long create_time;
  
  @ProtoField(tag=6, type=Message.Datatype.BOOL)
  public final Boolean is_liked;
  
  @ProtoField(tag=7, type=Message.Datatype.STRING)
  public final String avatar;
  
  @ProtoField(tag=8, type=Message.Datatype.STRING)
  public final String user_name;
  
  @ProtoField(tag=9, type=Message.Datatype.INT32)
  public final Integer length;
  
  @ProtoField(tag=10, type=Message.Datatype.INT32)
  public final Integer width;
  
  @ProtoField(tag=11, type=Message.Datatype.INT32)
  public final Integer membership;
  
  @ProtoField(tag=12, type=Message.Datatype.INT64)
  public final Long message_id;
  
  @ProtoField(tag=13, type=Message.Datatype.INT64)
  public final Long group_id;
  
  /**
   * Only build() reaches this constructor. setBuilder runs after the fields are assigned so the
   * Message base can take over state held by the builder.
   */
  private Media(Builder builder)
  {
    this(builder.media_id, builder.creator_id, builder.type, builder.like_count, builder.create_time, builder.is_liked, builder.avatar, builder.user_name, builder.length, builder.width, builder.membership, builder.message_id, builder.group_id);
    setBuilder(builder);
  }
  
  /**
   * Stores each argument exactly as given, nulls included. No defaults are filled in and no field
   * is checked, so a message made this way can have every field null.
   */
  public Media(String media_id, Integer creator_id, Integer type, Integer like_count, Long create_time, Boolean is_liked, String avatar, String user_name, Integer length, Integer width, Integer membership, Long message_id, Long group_id)
  {
    this.media_id = media_id;
    this.creator_id = creator_id;
    this.type = type;
    this.like_count = like_count;
    this.create_time = create_time;
    this.is_liked = is_liked;
    this.avatar = avatar;
    this.user_name = user_name;
    this.length = length;
    this.width = width;
    this.membership = membership;
    this.message_id = message_id;
    this.group_id = group_id;
  }
  
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof Media)) {
      return false;
    }
    Media o = (Media)other;
    // Each field is compared with Message's null-aware equals helper. Two nulls match, but a null
    // field and one explicitly set to its default value do not. The chain stops at the first field
    // that differs.
    return (equals(this.media_id, o.media_id)) && 
      (equals(this.creator_id, o.creator_id)) && 
      (equals(this.type, o.type)) && 
      (equals(this.like_count, o.like_count)) && 
      (equals(this.create_time, o.create_time)) && 
      (equals(this.is_liked, o.is_liked)) && 
      (equals(this.avatar, o.avatar)) && 
      (equals(this.user_name, o.user_name)) && 
      (equals(this.length, o.length)) && 
      (equals(this.width, o.width)) && 
      (equals(this.membership, o.membership)) && 
      (equals(this.message_id, o.message_id)) && 
      (equals(this.group_id, o.group_id));
  }
  
  public final int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // Each step multiplies the running value by 37 and adds the next field's hash, using 0 for
      // null. For example, with media_id null and creator_id 5, the first two steps give 0 and
      // then 0*37+5 = 5, and that value is multiplied by 37 again for each later field. The int
      // arithmetic wraps silently on overflow.
      result = this.media_id != null ? this.media_id.hashCode() : 0;
      result = result * 37 + (this.creator_id != null ? this.creator_id.hashCode() : 0);
      result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
      result = result * 37 + (this.like_count != null ? this.like_count.hashCode() : 0);
      result = result * 37 + (this.create_time != null ? this.create_time.hashCode() : 0);
      result = result * 37 + (this.is_liked != null ? this.is_liked.hashCode() : 0);
      result = result * 37 + (this.avatar != null ? this.avatar.hashCode() : 0);
      result = result * 37 + (this.user_name != null ? this.user_name.hashCode() : 0);
      result = result * 37 + (this.length != null ? this.length.hashCode() : 0);
      result = result * 37 + (this.width != null ? this.width.hashCode() : 0);
      result = result * 37 + (this.membership != null ? this.membership.hashCode() : 0);
      result = result * 37 + (this.message_id != null ? this.message_id.hashCode() : 0);
      result = result * 37 + (this.group_id != null ? this.group_id.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  /**
   * Mutable staging area. Fields may be assigned directly or through the chained setters, which
   * return the same builder. Each build() call creates a separate Media from the current values.
   */
  public static final class Builder
    extends Message.Builder<Media>
  {
    public String media_id;
    public Integer creator_id;
    public Integer type;
    public Integer like_count;
    public Long create_time;
    public Boolean is_liked;
    public String avatar;
    public String user_name;
    public Integer length;
    public Integer width;
    public Integer membership;
    public Long message_id;
    public Long group_id;
    
    public Builder() {}
    
    /**
     * Seeds a builder from an existing message so that selected fields can be changed before
     * building a new Media. A null message leaves every field null once the base constructor has
     * run.
     */
    public Builder(Media message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.media_id = message.media_id;
      this.creator_id = message.creator_id;
      this.type = message.type;
      this.like_count = message.like_count;
      this.create_time = message.create_time;
      this.is_liked = message.is_liked;
      this.avatar = message.avatar;
      this.user_name = message.user_name;
      this.length = message.length;
      this.width = message.width;
      this.membership = message.membership;
      this.message_id = message.message_id;
      this.group_id = message.group_id;
    }
    
    public final Builder media_id(String media_id)
    {
      this.media_id = media_id;
      return this;
    }
    
    public final Builder creator_id(Integer creator_id)
    {
      this.creator_id = creator_id;
      return this;
    }
    
    public final Builder type(Integer type)
    {
      this.type = type;
      return this;
    }
    
    public final Builder like_count(Integer like_count)
    {
      this.like_count = like_count;
      return this;
    }
    
    public final Builder create_time(Long create_time)
    {
      this.create_time = create_time;
      return this;
    }
    
    public final Builder is_liked(Boolean is_liked)
    {
      this.is_liked = is_liked;
      return this;
    }
    
    public final Builder avatar(String avatar)
    {
      this.avatar = avatar;
      return this;
    }
    
    public final Builder user_name(String user_name)
    {
      this.user_name = user_name;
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
    
    public final Builder membership(Integer membership)
    {
      this.membership = membership;
      return this;
    }
    
    public final Builder message_id(Long message_id)
    {
      this.message_id = message_id;
      return this;
    }
    
    public final Builder group_id(Long group_id)
    {
      this.group_id = group_id;
      return this;
    }
    
    /**
     * No field is marked required, so build() performs no validation and accepts any combination
     * of null fields.
     */
    public final Media build()
    {
      return new Media(this);
    }
  }
}
