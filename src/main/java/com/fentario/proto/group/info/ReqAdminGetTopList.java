/*
 * A Wire message with no fields, so every instance has the same content.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;

public final class ReqAdminGetTopList extends Message {

  private static final long serialVersionUID = 0L;

  public ReqAdminGetTopList() {
  }

  private ReqAdminGetTopList(ReqAdminGetTopList.Builder builder) {
    setBuilder(builder);
  }

  @Override
  public final boolean equals(Object obj) {
    // With nothing to compare, any instance equals any other, and the constant 0 from hashCode
    // keeps hashing consistent with that.
    return obj instanceof ReqAdminGetTopList;
  }

  @Override
  public final int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<ReqAdminGetTopList> {

    public Builder() {
    }

    public Builder(ReqAdminGetTopList message) {
      super(message);
    }

    @Override
    public ReqAdminGetTopList build() {
      return new ReqAdminGetTopList(this);
    }
  }
}
