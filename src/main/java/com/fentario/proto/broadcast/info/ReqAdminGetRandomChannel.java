/*
 * Defines a message type with no fields; build simply creates an instance and passes the builder
 * to setBuilder.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

public final class ReqAdminGetRandomChannel extends Message {

  private static final long serialVersionUID = 0L;

  public ReqAdminGetRandomChannel() {
  }

  private ReqAdminGetRandomChannel(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    // Every instance equals every other, even across separate builders, so hashCode can return 0
    // unconditionally.
    return o instanceof ReqAdminGetRandomChannel;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<ReqAdminGetRandomChannel> {

    public Builder() {
    }

    public Builder(ReqAdminGetRandomChannel message) {
      super(message);
    }

    @Override
    public ReqAdminGetRandomChannel build() {
      return new ReqAdminGetRandomChannel(this);
    }
  }
}
