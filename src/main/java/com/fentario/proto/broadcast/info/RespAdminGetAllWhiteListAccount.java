/*
 * Immutable Wire protobuf message holding a single repeated int32 field, user_ids, on tag 1.
 * Instances come either from the public constructor or from Builder.build(), which goes through
 * the private constructor so the list is stored first and the builder is then handed to the base
 * Message. Equality and hashing depend only on user_ids, and the hash is cached in the inherited
 * hashCode field after its first computation.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespAdminGetAllWhiteListAccount extends Message {

  /**
   * Neither constructor falls back to this constant, so it only serves callers that want a ready
   * empty value.
   */
  public static final List<Integer> DEFAULT_USER_IDS = Collections.emptyList();

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
  public final List<Integer> user_ids;

  private RespAdminGetAllWhiteListAccount(Builder builder) {
    this(builder.user_ids);
    setBuilder(builder);
  }

  public RespAdminGetAllWhiteListAccount(List<Integer> user_ids) {
    // The list is stored through the base-class immutableCopyOf rather than kept as given, so the
    // message's field cannot be edited through the caller's reference.
    this.user_ids = immutableCopyOf(user_ids);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespAdminGetAllWhiteListAccount)) return false;
    return equals(user_ids, ((RespAdminGetAllWhiteListAccount) o).user_ids);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // An empty list hashes to 1 under the List contract and a null list is also given 1, so both
      // hash alike.
      result = user_ids != null ? user_ids.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespAdminGetAllWhiteListAccount> {

    public List<Integer> user_ids;

    public Builder() {
    }

    public Builder(RespAdminGetAllWhiteListAccount message) {
      super(message);
      if (message == null) return;
      this.user_ids = copyOf(message.user_ids);
    }

    public Builder user_ids(List<Integer> user_ids) {
      this.user_ids = checkForNulls(user_ids);
      return this;
    }

    @Override
    public RespAdminGetAllWhiteListAccount build() {
      return new RespAdminGetAllWhiteListAccount(this);
    }
  }
}
