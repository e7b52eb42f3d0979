/*
 * Defines a Wire message that carries no fields. Equality rests only on the type, hashCode is
 * always 0, and the Builder's copy constructor passes its message to super before build() wraps
 * it.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

public final class RespUpdateCdnDomainWithIp extends Message {
  private static final long serialVersionUID = 0L;

  public RespUpdateCdnDomainWithIp() {}

  private RespUpdateCdnDomainWithIp(RespUpdateCdnDomainWithIp.Builder builder) {
    setBuilder(builder);
  }

  public final boolean equals(Object obj) {
    return obj instanceof RespUpdateCdnDomainWithIp;
  }

  public final int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespUpdateCdnDomainWithIp> {
    public Builder() {}

    public Builder(RespUpdateCdnDomainWithIp message) {
      super(message);
    }

    public final RespUpdateCdnDomainWithIp build() {
      return new RespUpdateCdnDomainWithIp(this);
    }
  }
}
