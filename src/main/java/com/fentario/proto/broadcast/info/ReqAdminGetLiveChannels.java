/*
 * A field-free request message whose encoded form holds no data; its Builder exists only so
 * instances can be produced through build.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

public final class ReqAdminGetLiveChannels extends Message {

  private static final long serialVersionUID = 0L;

  public ReqAdminGetLiveChannels() {
  }

  private ReqAdminGetLiveChannels(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    // Equality is decided by class alone, which is why a constant hash of 0 satisfies the equals
    // and hashCode contract.
    return o instanceof ReqAdminGetLiveChannels;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<ReqAdminGetLiveChannels> {

    public Builder() {
    }

    public Builder(ReqAdminGetLiveChannels message) {
      super(message);
    }

    @Override
    public ReqAdminGetLiveChannels build() {
      return new ReqAdminGetLiveChannels(this);
    }
  }
}
