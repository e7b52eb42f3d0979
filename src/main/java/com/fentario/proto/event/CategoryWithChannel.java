/*
 * Immutable Wire protobuf message describing a category by int32 id (tag 1) and name (tag 2),
 * together with a repeated list of Channel messages (tag 3). It is created from the three values
 * or via Builder, whose setters store values as given except channel, which is checked for null
 * elements. The constructor keeps an unmodifiable copy of the channel list. equals and hashCode
 * compare and hash all three fields, and the hash is cached after first use.
 */
package com.fentario.proto.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class CategoryWithChannel extends Message {
  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_CATEGORY_ID = 0;
  public static final String DEFAULT_CATEGORY_NAME = "";
  /**
   * Like the other defaults, DEFAULT_CHANNEL is only a constant; the constructors never fall back
   * to it.
   */
  public static final List<Channel> DEFAULT_CHANNEL = Collections.emptyList();

  @ProtoField(tag = 1, type = INT32)
  public final Integer category_id;

  @ProtoField(tag = 2, type = STRING)
  public final String category_name;

  @ProtoField(tag = 3, messageType = Channel.class, label = REPEATED)
  public final List<Channel> channel;

  private CategoryWithChannel(Builder builder) {
    this(builder.category_id, builder.category_name, builder.channel);
    setBuilder(builder);
  }

  public CategoryWithChannel(Integer category_id, String category_name, List<Channel> channel) {
    this.category_id = category_id;
    this.category_name = category_name;
    this.channel = immutableCopyOf(channel);
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CategoryWithChannel)) return false;
    CategoryWithChannel o = (CategoryWithChannel)other;
    return equals(category_id, o.category_id)
        && equals(category_name, o.category_name)
        && equals(channel, o.channel);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = category_id != null ? category_id.hashCode() : 0;
      result = result * 37 + (category_name != null ? category_name.hashCode() : 0);
      // Example: category_id 3, a null name and an empty channel list give (3 * 37 + 0) * 37 + 1 =
      // 4108.
      result = result * 37 + (channel != null ? channel.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CategoryWithChannel> {

    public Integer category_id;
    public String category_name;
    public List<Channel> channel;

    public Builder() {
    }

    public Builder(CategoryWithChannel message) {
      super(message);
      if (message == null) return;
      this.category_id = message.category_id;
      this.category_name = message.category_name;
      // The builder gets its own mutable copy of the channel list, so edits before build() leave
      // the source message unchanged.
      this.channel = copyOf(message.channel);
    }

    public final Builder category_id(Integer category_id) {
      this.category_id = category_id;
      return this;
    }

    public final Builder category_name(String category_name) {
      this.category_name = category_name;
      return this;
    }

    public final Builder channel(List<Channel> channel) {
      this.channel = checkForNulls(channel);
      return this;
    }

    @Override
    public final CategoryWithChannel build() {
      return new CategoryWithChannel(this);
    }
  }

}
