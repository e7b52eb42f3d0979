/*
 * Wire protobuf message without fields. All instances are equal to one another and return hash 0,
 * so equals and hashCode stay consistent without any cached state. The nested Builder only creates
 * instances through build and setBuilder.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

public final class RespAdminForceUserLogout extends Message {

  private static final long serialVersionUID = 0L;

  public RespAdminForceUserLogout() {
  }

  private RespAdminForceUserLogout(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    return other instanceof RespAdminForceUserLogout;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespAdminForceUserLogout> {

    public Builder() {
    }

    public Builder(RespAdminForceUserLogout message) {
      super(message);
    }

    @Override
    public RespAdminForceUserLogout build() {
      return new RespAdminForceUserLogout(this);
    }
  }
}
