/*
 * Carries a single optional int32, host_id, at tag 1 as a Wire request. Values go in through the
 * Builder's chained setter or its copy constructor, and build() turns them into the message
 * through the private constructor, which also hands the builder to setBuilder.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqQueryIsFollowing extends Message {

  public static final Integer DEFAULT_HOST_ID = 0;

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer host_id;

  private ReqQueryIsFollowing(Builder builder) {
    this(builder.host_id);
    setBuilder(builder);
  }

  public ReqQueryIsFollowing(Integer host_id) {
    this.host_id = host_id;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReqQueryIsFollowing)) {
      return false;
    }
    // Uses Message's null-safe equals helper, so two messages whose host_id is null are equal.
    return equals(host_id, ((ReqQueryIsFollowing) other).host_id);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = host_id != null ? host_id.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends
      com.squareup.wire.Message.Builder<ReqQueryIsFollowing> {

    public Integer host_id;

    public Builder() {
    }

    public Builder(ReqQueryIsFollowing message) {
      super(message);
      // The copy constructor accepts null and then leaves host_id unset.
      if (message == null) return;
      this.host_id = message.host_id;
    }

    public final Builder host_id(Integer host_id) {
      this.host_id = host_id;
      return this;
    }

    @Override
    public final ReqQueryIsFollowing build() {
      return new ReqQueryIsFollowing(this);
    }
  }
}
