/*
 * Immutable Wire protobuf message grouping a CategoryInfoMini (tag 1) with a repeated list of
 * EventInfo replays (tag 2) and a see_all flag (tag 3). Instances come from the three-argument
 * constructor or from Builder.build(), and either way the replays list is stored as an
 * unmodifiable copy. The nested category message takes part in equals and hashCode through its own
 * methods.
 */
package com.fentario.proto.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Label.REPEATED;

public final class CategoryReplayCombo extends Message {
  private static final long serialVersionUID = 0L;

  public static final List<EventInfo> DEFAULT_REPLAYS = Collections.emptyList();
  /**
   * DEFAULT_SEE_ALL is true, but neither constructor applies it, so a message built without
   * see_all holds null here rather than true.
   */
  public static final Boolean DEFAULT_SEE_ALL = true;

  @ProtoField(tag = 1)
  public final CategoryInfoMini category_info;

  @ProtoField(tag = 2, messageType = EventInfo.class, label = REPEATED)
  public final List<EventInfo> replays;

  @ProtoField(tag = 3, type = BOOL)
  public final Boolean see_all;

  private CategoryReplayCombo(Builder builder) {
    this(builder.category_info, builder.replays, builder.see_all);
    setBuilder(builder);
  }

  public CategoryReplayCombo(CategoryInfoMini category_info, List<EventInfo> replays, Boolean see_all) {
    this.category_info = category_info;
    this.replays = immutableCopyOf(replays);
    this.see_all = see_all;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CategoryReplayCombo)) return false;
    CategoryReplayCombo o = (CategoryReplayCombo)other;
    return equals(category_info, o.category_info)
        && equals(replays, o.replays)
        && equals(see_all, o.see_all);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = category_info != null ? category_info.hashCode() : 0;
      // A null list contributes 1, the same value an empty List hashes to.
      result = result * 37 + (replays != null ? replays.hashCode() : 1);
      result = result * 37 + (see_all != null ? see_all.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CategoryReplayCombo> {

    public CategoryInfoMini category_info;
    public List<EventInfo> replays;
    public Boolean see_all;

    public Builder() {
    }

    public Builder(CategoryReplayCombo message) {
      super(message);
      if (message == null) return;
      this.category_info = message.category_info;
      // copyOf gives the builder its own list, so adding to it does not alter the source message's
      // unmodifiable replays.
      this.replays = copyOf(message.replays);
      this.see_all = message.see_all;
    }

    public final Builder category_info(CategoryInfoMini category_info) {
      this.category_info = category_info;
      return this;
    }

    public final Builder replays(List<EventInfo> replays) {
      // checkForNulls throws a NullPointerException for a list containing a null element.
      // Otherwise it returns the same list, which the constructor copies at build().
      this.replays = checkForNulls(replays);
      return this;
    }

    public final Builder see_all(Boolean see_all) {
      this.see_all = see_all;
      return this;
    }

    @Override
    public final CategoryReplayCombo build() {
      return new CategoryReplayCombo(this);
    }
  }

}
