/*
 * Pairs a media id with a weight as an immutable two-field Wire message, built either directly or
 * through Builder. Equality and a cached hash cover both integers.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReplayWeightPair
  extends Message
{
  /**
   * Both defaults are 0, but an unset field is still null after build, since neither constructor
   * substitutes defaults.
   */
  public static final Integer DEFAULT_MEDIA_ID = Integer.valueOf(0);
  public static final Integer DEFAULT_WEIGHT = Integer.valueOf(0);
  private static final long serialVersionUID = 0L;
  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public final Integer media_id;
  @ProtoField(tag=2, type=Message.Datatype.INT32)
  public final Integer weight;
  
  private ReplayWeightPair(Builder builder)
  {
    this(builder.media_id, builder.weight);
    setBuilder(builder);
  }
  
  public ReplayWeightPair(Integer media_id, Integer weight)
  {
    this.media_id = media_id;
    this.weight = weight;
  }
  
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReplayWeightPair)) {
      return false;
    }
    ReplayWeightPair pair = (ReplayWeightPair)other;
    return (equals(this.media_id, pair.media_id)) && (equals(this.weight, pair.weight));
  }
  
  public final int hashCode()
  {
    int result = this.hashCode;
    // A 0 in the cache means the hash has not been computed. For media_id 2 and weight 3, the hash
    // is 2 times 37 plus 3, which is 77.
    if (result == 0)
    {
      result = this.media_id != null ? this.media_id.hashCode() : 0;
      result = result * 37 + (this.weight != null ? this.weight.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<ReplayWeightPair>
  {
    public Integer media_id;
    public Integer weight;
    
    public Builder() {}
    
    public Builder(ReplayWeightPair pair)
    {
      super(pair);
      // The null check lets new Builder(null) behave like the empty builder.
      if (pair != null)
      {
        this.media_id = pair.media_id;
        this.weight = pair.weight;
      }
    }
    
    /**
     * Nothing is checked here, so either field may be null in the built message.
     */
    public final ReplayWeightPair build()
    {
      return new ReplayWeightPair(this);
    }
    
    public final Builder media_id(Integer media_id)
    {
      this.media_id = media_id;
      return this;
    }
    
    public final Builder weight(Integer weight)
    {
      this.weight = weight;
      return this;
    }
  }
}
