/*
 * Wire protobuf message that pairs a user ID and a replay channel ID with two cover strings at
 * tags 1 to 4. Messages come from the public constructor or from Builder.build, which routes the
 * builder's four fields through that constructor and then calls setBuilder. equals and hashCode
 * look only at the four fields. The hash is cached in the inherited hashCode field after its first
 * nonzero result.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetCoverEvent extends Message {

  /**
   * The constructors never substitute these values, so a null argument is stored as null.
   */
  public static final Integer DEFAULT_USER_ID = 0;
  public static final Integer DEFAULT_CHANNEL_ID = 0;
  public static final String DEFAULT_COVER_1 = "";
  public static final String DEFAULT_COVER_2 = "";

  private static final long serialVersionUID = 0L;

  /** 用户ID */
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer user_id;

  /** 回播频道ID */
  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer channel_id;

  /** 封面1 */
  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String cover_1;

  /** 封面2 */
  @ProtoField(tag = 4, type = Datatype.STRING)
  public final String cover_2;

  private SetCoverEvent(Builder builder) {
    this(builder.user_id, builder.channel_id, builder.cover_1, builder.cover_2);
    setBuilder(builder);
  }

  public SetCoverEvent(Integer user_id, Integer channel_id, String cover_1, String cover_2) {
    this.user_id = user_id;
    this.channel_id = channel_id;
    this.cover_1 = cover_1;
    this.cover_2 = cover_2;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SetCoverEvent)) return false;
    SetCoverEvent o2 = (SetCoverEvent) o;
    return equals(user_id, o2.user_id)
        && equals(channel_id, o2.channel_id)
        && equals(cover_1, o2.cover_1)
        && equals(cover_2, o2.cover_2);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    // Zero means the hash is not yet computed. Null fields add 0, and each step multiplies by 37.
    // Example: user_id 5, channel_id 7 and both covers null give 5, then 192, then 7104, then
    // 262848. If every field is null, the result stays 0 and is recomputed on each call.
    if (result == 0) {
      result = user_id != null ? user_id.hashCode() : 0;
      result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
      result = result * 37 + (cover_1 != null ? cover_1.hashCode() : 0);
      result = result * 37 + (cover_2 != null ? cover_2.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SetCoverEvent> {

    public Integer user_id;
    public Integer channel_id;
    public String cover_1;
    public String cover_2;

    public Builder() {
    }

    public Builder(SetCoverEvent message) {
      super(message);
      // A null message leaves all four fields null after the base class has handled it.
      if (message == null) return;
      this.user_id = message.user_id;
      this.channel_id = message.channel_id;
      this.cover_1 = message.cover_1;
      this.cover_2 = message.cover_2;
    }

    /** 用户ID */
    public final Builder user_id(Integer user_id) {
      this.user_id = user_id;
      return this;
    }

    /** 回播频道ID */
    public final Builder channel_id(Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    /** 封面1 */
    public final Builder cover_1(String cover_1) {
      this.cover_1 = cover_1;
      return this;
    }

    /** 封面2 */
    public final Builder cover_2(String cover_2) {
      this.cover_2 = cover_2;
      return this;
    }

    @Override
    public final SetCoverEvent build() {
      return new SetCoverEvent(this);
    }
  }
}
