/*
 * Pairs a domain string with an ip string as an immutable Wire protocol-buffer message, made
 * positionally or through the nested Builder, whose build() passes its values to the private
 * constructor. Equality and the cached hash both cover just these two fields.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class DomainIpMapping extends Message {
  private static final long serialVersionUID = 0L;

  /**
   * Neither default is applied; unset fields stay null.
   */
  public static final String DEFAULT_DOMAIN = "";
  public static final String DEFAULT_IP = "";

  @ProtoField(tag = 1, type = STRING)
  public final String domain;
  @ProtoField(tag = 2, type = STRING)
  public final String ip;

  private DomainIpMapping(Builder builder) {
    this(
        builder.domain,
        builder.ip
    );
    setBuilder(builder);
  }

  public DomainIpMapping(String domain, String ip) {
    this.domain = domain;
    this.ip = ip;
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DomainIpMapping)) return false;
    DomainIpMapping o = (DomainIpMapping) other;
    return equals(domain, o.domain)
        && equals(ip, o.ip);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: domain null and ip "a" gives 0 here, then 0 * 37 + 97 = 97, since "a".hashCode()
      // is 97.
      result = domain != null ? domain.hashCode() : 0;
      result = result * 37 + (ip != null ? ip.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DomainIpMapping> {

    public String domain;

    public String ip;

    public Builder() {
    }

    public Builder(DomainIpMapping message) {
      super(message);
      if (message == null) return;
      this.domain = message.domain;
      this.ip = message.ip;
    }

    public Builder domain(String domain) {
      this.domain = domain;
      return this;
    }

    public Builder ip(String ip) {
      this.ip = ip;
      return this;
    }

    @Override public DomainIpMapping build() {
      return new DomainIpMapping(this);
    }
  }
}
