/*
 * Wire protobuf message holding two int32 fields (mcc and mnc), a string ip, and a repeated list
 * of DomainIpMapping messages under tag 4. The nested Builder gathers the four values, with its
 * domain_ip setter routed through checkForNulls. Its build passes them to the private constructor,
 * which forwards to the public one. The public constructor stores domain_ip through the base
 * class's immutableCopyOf instead of assigning the argument directly.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqUpdateCdnDomainWithIp extends Message {

  public static final Integer DEFAULT_MCC = 0;
  public static final Integer DEFAULT_MNC = 0;
  public static final String DEFAULT_IP = "";
  /**
   * Empty-list default for the repeated field; like the scalar defaults, the constructors do not
   * apply it.
   */
  public static final List<DomainIpMapping> DEFAULT_DOMAIN_IP = Collections.emptyList();
  private static final long serialVersionUID = 0L;
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer mcc;
  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer mnc;
  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String ip;
  @ProtoField(tag = 4, messageType = DomainIpMapping.class, label = Label.REPEATED)
  public final List<DomainIpMapping> domain_ip;

  public ReqUpdateCdnDomainWithIp(Integer mcc, Integer mnc, String ip,
      List<DomainIpMapping> domain_ip) {
    this.mcc = mcc;
    this.mnc = mnc;
    this.ip = ip;
    this.domain_ip = immutableCopyOf(domain_ip);
  }

  private ReqUpdateCdnDomainWithIp(Builder builder) {
    this(builder.mcc, builder.mnc, builder.ip, builder.domain_ip);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqUpdateCdnDomainWithIp)) return false;
    ReqUpdateCdnDomainWithIp o = (ReqUpdateCdnDomainWithIp) other;
    return equals(mcc, o.mcc)
        && equals(mnc, o.mnc)
        && equals(ip, o.ip)
        && equals(domain_ip, o.domain_ip);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = mcc != null ? mcc.hashCode() : 0;
      result = result * 37 + (mnc != null ? mnc.hashCode() : 0);
      result = result * 37 + (ip != null ? ip.hashCode() : 0);
      // Unlike the scalar fields, a null domain_ip adds 1 instead of 0. With mcc 1, mnc 2, and ip
      // and domain_ip both null: 1*37+2 = 39, 39*37+0 = 1443, 1443*37+1 = 53392.
      result = result * 37 + (domain_ip != null ? domain_ip.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqUpdateCdnDomainWithIp> {

    public Integer mcc;
    public Integer mnc;
    public String ip;
    public List<DomainIpMapping> domain_ip;

    public Builder() {
    }

    public Builder(ReqUpdateCdnDomainWithIp message) {
      super(message);
      if (message == null) return;
      this.mcc = message.mcc;
      this.mnc = message.mnc;
      this.ip = message.ip;
      // The list goes through copyOf, while the scalar fields are assigned as they are.
      this.domain_ip = copyOf(message.domain_ip);
    }

    public Builder mcc(Integer mcc) {
      this.mcc = mcc;
      return this;
    }

    public Builder mnc(Integer mnc) {
      this.mnc = mnc;
      return this;
    }

    public Builder ip(String ip) {
      this.ip = ip;
      return this;
    }

    public Builder domain_ip(List<DomainIpMapping> domain_ip) {
      // Only this setter runs the list through checkForNulls; assigning the public domain_ip field
      // directly skips that call.
      this.domain_ip = checkForNulls(domain_ip);
      return this;
    }

    @Override
    public ReqUpdateCdnDomainWithIp build() {
      return new ReqUpdateCdnDomainWithIp(this);
    }
  }
}
