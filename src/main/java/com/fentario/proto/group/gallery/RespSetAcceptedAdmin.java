/*
 * Wire message without fields; its Builder stores nothing of its own and build hands the builder
 * to the base class through setBuilder.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;

public final class RespSetAcceptedAdmin extends Message {

  private static final long serialVersionUID = 0L;

  public RespSetAcceptedAdmin() {
  }

  private RespSetAcceptedAdmin(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object obj) {
    // Since no fields exist, any RespSetAcceptedAdmin equals any other, and hashCode returns a
    // fixed 0 so equal objects share one hash.
    return (obj instanceof RespSetAcceptedAdmin);
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespSetAcceptedAdmin> {

    public Builder() {
    }

    public Builder(RespSetAcceptedAdmin message) {
      super(message);
    }

    @Override
    public RespSetAcceptedAdmin build() {
      return new RespSetAcceptedAdmin(this);
    }
  }
}
