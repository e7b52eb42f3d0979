/*
 * Returns a list of CategoryReplayCombo messages as an immutable Wire protobuf response with one
 * field under tag 1. The Builder's chained setter fills the list. Build passes the builder to the
 * private constructor, which sets the field through the public one and calls setBuilder
 * afterwards. Equals compares the list, and hashCode caches the list's hash.
 */
package com.fentario.proto.recommend;

import com.fentario.proto.event.CategoryReplayCombo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetFeaturedReplayWithCategory extends Message {

  private static final long serialVersionUID = 0L;

  public static final List<CategoryReplayCombo> DEFAULT_CATEGORY_WITH_REPLAYS = Collections.emptyList();

  @ProtoField(tag = 1, messageType = CategoryReplayCombo.class, label = Label.REPEATED)
  public final List<CategoryReplayCombo> category_with_replays;

  private RespGetFeaturedReplayWithCategory(Builder builder) {
    this(builder.category_with_replays);
    setBuilder(builder);
  }

  public RespGetFeaturedReplayWithCategory(List<CategoryReplayCombo> category_with_replays) {
    this.category_with_replays = immutableCopyOf(category_with_replays);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RespGetFeaturedReplayWithCategory)) return false;
    return equals(category_with_replays, ((RespGetFeaturedReplayWithCategory) other).category_with_replays);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Null and empty lists both give 1. A list of two combos hashing to a and b gives 31*(31+a)+b
    // = 961+31a+b, which wraps on int overflow.
    return result == 0 ? (hashCode = category_with_replays != null ? category_with_replays.hashCode() : 1) : result;
  }

  public static final class Builder extends Message.Builder<RespGetFeaturedReplayWithCategory> {

    public List<CategoryReplayCombo> category_with_replays;

    public Builder() {
    }

    public Builder(RespGetFeaturedReplayWithCategory message) {
      super(message);
      if (message == null) return;
      // With a null message the list stays null. Otherwise the message's list goes through copyOf.
      this.category_with_replays = copyOf(message.category_with_replays);
    }

    public Builder category_with_replays(List<CategoryReplayCombo> category_with_replays) {
      this.category_with_replays = checkForNulls(category_with_replays);
      return this;
    }

    @Override
    public RespGetFeaturedReplayWithCategory build() {
      return new RespGetFeaturedReplayWithCategory(this);
    }
  }
}
