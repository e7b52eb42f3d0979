/*
 * Asks that a category, given by an int32 ID, get a list of WeightChannel entries, as an immutable
 * Wire protobuf message. The Builder's chained setters collect both values. Build routes them
 * through the private constructor into the public one, where the list passes through
 * immutableCopyOf before the builder goes to setBuilder. Equality and a cached hash cover both
 * fields.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqUpdateRecommendChannelListForCategory extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_CATEGORY_ID = 0;
  public static final List<WeightChannel> DEFAULT_WEIGHT_CHANNELS = Collections.emptyList();

  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer category_id;

  /**
   * This is a repeated field of nested WeightChannel messages, identified on the wire by tag 2.
   */
  @ProtoField(tag = 2, messageType = WeightChannel.class, label = Label.REPEATED)
  public final List<WeightChannel> weight_channels;

  private ReqUpdateRecommendChannelListForCategory(Builder builder) {
    this(builder.category_id, builder.weight_channels);
    setBuilder(builder);
  }

  public ReqUpdateRecommendChannelListForCategory(Integer category_id, List<WeightChannel> weight_channels) {
    this.category_id = category_id;
    this.weight_channels = immutableCopyOf(weight_channels);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqUpdateRecommendChannelListForCategory)) return false;
    ReqUpdateRecommendChannelListForCategory o = (ReqUpdateRecommendChannelListForCategory) other;
    return equals(category_id, o.category_id)
        && equals(weight_channels, o.weight_channels);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = category_id != null ? category_id.hashCode() : 0;
      // A null list and an empty list both contribute 1, because an empty List hashes to 1. For
      // example, category_id 3 with no channels gives 3*37+1 = 112.
      result = result * 37 + (weight_channels != null ? weight_channels.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqUpdateRecommendChannelListForCategory> {

    public Integer category_id;

    public List<WeightChannel> weight_channels;

    public Builder() {
    }

    public Builder(ReqUpdateRecommendChannelListForCategory message) {
      super(message);
      if (message == null) return;
      this.category_id = message.category_id;
      // Scalars are assigned directly while the list goes through copyOf. With a null message,
      // both fields stay null.
      this.weight_channels = copyOf(message.weight_channels);
    }

    public Builder category_id(Integer category_id) {
      this.category_id = category_id;
      return this;
    }

    public Builder weight_channels(List<WeightChannel> weight_channels) {
      this.weight_channels = checkForNulls(weight_channels);
      return this;
    }

    @Override
    public ReqUpdateRecommendChannelListForCategory build() {
      return new ReqUpdateRecommendChannelListForCategory(this);
    }
  }
}
