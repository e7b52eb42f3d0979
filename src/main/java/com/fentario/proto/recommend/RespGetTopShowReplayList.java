/*
 * Wire protobuf response whose only field is a repeated list of CategoryReplayCombo at tag 1. The
 * Builder gathers the list, and build() passes it through the public constructor, which freezes
 * it. Equality and the cached hash depend on that list alone.
 */
package com.fentario.proto.recommend;

import com.fentario.proto.event.CategoryReplayCombo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetTopShowReplayList extends Message {
  private static final long serialVersionUID = 0L;

  public static final List<CategoryReplayCombo> DEFAULT_TOP_SHOW_REPLAY = Collections.emptyList();

  /**
   * Changing tag 1 breaks decoding by peers that use the same schema.
   */
  @ProtoField(tag = 1, label = REPEATED, messageType = CategoryReplayCombo.class)
  public final List<CategoryReplayCombo> top_show_replay;

  private RespGetTopShowReplayList(Builder builder) {
    this(builder.top_show_replay);
    setBuilder(builder);
  }

  public RespGetTopShowReplayList(List<CategoryReplayCombo> top_show_replay) {
    // immutableCopyOf keeps the message's list from changing after the caller edits its own list.
    this.top_show_replay = immutableCopyOf(top_show_replay);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespGetTopShowReplayList)) return false;
    RespGetTopShowReplayList other = (RespGetTopShowReplayList) o;
    return equals(top_show_replay, other.top_show_replay);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash is the list's own hash, or 1 when the list is null; an empty list also gives 1,
      // since List hashing starts at 1.
      result = top_show_replay != null ? top_show_replay.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespGetTopShowReplayList> {

    public List<CategoryReplayCombo> top_show_replay;

    public Builder() {
    }

    public Builder(RespGetTopShowReplayList message) {
      super(message);
      if (message == null) return;
      // The builder works on a copy, so changes through it never touch the original message's
      // list.
      this.top_show_replay = copyOf(message.top_show_replay);
    }

    public Builder top_show_replay(List<CategoryReplayCombo> top_show_replay) {
      this.top_show_replay = checkForNulls(top_show_replay);
      return this;
    }

    @Override
    public RespGetTopShowReplayList build() {
      return new RespGetTopShowReplayList(this);
    }
  }
}
