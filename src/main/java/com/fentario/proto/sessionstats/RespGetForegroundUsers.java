/*
 * Response message holding a repeated int32 list of user ids under tag 1. The public constructor
 * stores the list through immutableCopyOf, and equality and hashing rest on that stored list.
 */
package com.fentario.proto.sessionstats;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetForegroundUsers extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * Empty list published as the default for user_id; this class does not substitute it, so readers
   * apply it themselves.
   */
  public static final List<Integer> DEFAULT_USER_ID = Collections.emptyList();

  /**
   * user_id列表
   */
  @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
  public final List<Integer> user_id;

  private RespGetForegroundUsers(Builder builder) {
    this(builder.user_id);
    setBuilder(builder);
  }

  public RespGetForegroundUsers(List<Integer> user_id) {
    this.user_id = immutableCopyOf(user_id);
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RespGetForegroundUsers)) return false;
    return equals(user_id, ((RespGetForegroundUsers) other).user_id);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    // The hash is cached after first use; a null list hashes as 1 and an empty list's List hash is
    // also 1, while a list holding just 0 gives 31*1+0 = 31.
    return result != 0 ? result : (hashCode = user_id != null ? user_id.hashCode() : 1);
  }

  public static final class Builder extends Message.Builder<RespGetForegroundUsers> {

    public List<Integer> user_id;

    public Builder() {
    }

    public Builder(RespGetForegroundUsers message) {
      super(message);
      if (message == null) return;
      // A null message skips this step and leaves user_id null in the builder.
      this.user_id = copyOf(message.user_id);
    }

    @Override
    public final RespGetForegroundUsers build() {
      return new RespGetForegroundUsers(this);
    }

    /**
     * user_id列表
     */
    public final Builder user_id(List<Integer> user_id) {
      this.user_id = checkForNulls(user_id);
      return this;
    }
  }
}
