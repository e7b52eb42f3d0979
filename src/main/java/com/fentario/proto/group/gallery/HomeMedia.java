/*
 * Wire protobuf message that pairs a 32-bit group number with a repeated list of Media entries.
 * Instances are immutable. They come either from the public constructor or from Builder, whose
 * build() goes through the private constructor so the Message base also receives the builder.
 * equals and hashCode both cover the two fields, and the hash is cached in the inherited hashCode
 * field.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class HomeMedia
  extends Message
{
  public static final Integer DEFAULT_GROUP_ID = Integer.valueOf(0);
  public static final List<Media> DEFAULT_MEDIA = Collections.emptyList();
  private static final long serialVersionUID = 0L;
  
  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public final Integer group_id;
  
  @ProtoField(tag=2, messageType=Media.class, label=Message.Label.REPEATED)
  public final List<Media> media;
  
  private HomeMedia(Builder builder)
  {
    this(builder.group_id, builder.media);
    setBuilder(builder);
  }
  
  public HomeMedia(Integer group_id, List<Media> media)
  {
    this.group_id = group_id;
    this.media = immutableCopyOf(media);
  }
  
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof HomeMedia)) {
      return false;
    }
    HomeMedia o = (HomeMedia)other;
    return (equals(this.group_id, o.group_id)) && 
      (equals(this.media, o.media));
  }
  
  public final int hashCode()
  {
    int result = this.hashCode;
    // Zero marks the cache as unset, so a message whose real hash is 0 recomputes it on every
    // call.
    if (result == 0)
    {
      result = this.group_id != null ? this.group_id.hashCode() : 0;
      // A null list adds 1 rather than 0. An empty list also hashes to 1 under the List contract,
      // so group_id 2 with no media gives 2*37+1 = 75.
      result = result * 37 + (this.media != null ? this.media.hashCode() : 1);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<HomeMedia>
  {
    public Integer group_id;
    public List<Media> media;
    
    public Builder() {}
    
    public Builder(HomeMedia message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.group_id = message.group_id;
      this.media = HomeMedia.copyOf(message.media);
    }
    
    public final Builder group_id(Integer group_id)
    {
      this.group_id = group_id;
      return this;
    }
    
    public final Builder media(List<Media> media)
    {
      this.media = checkForNulls(media);
      return this;
    }
    
    public final HomeMedia build()
    {
      return new HomeMedia(this);
    }
  }
}
