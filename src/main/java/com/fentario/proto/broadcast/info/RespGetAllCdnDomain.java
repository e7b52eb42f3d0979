/*
 * Wraps a single repeated list of DomainIpMapping entries as a Wire response message. The list
 * arrives either through the public constructor or through Builder.domain_ip, which passes it
 * through checkForNulls. build() routes the builder's list into the public constructor, where it
 * goes through immutableCopyOf, and then calls setBuilder. Equality and hashing depend only on
 * that list.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetAllCdnDomain extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<DomainIpMapping> DEFAULT_DOMAIN_IP = Collections.emptyList();

    @ProtoField(tag = 1, messageType = DomainIpMapping.class, label = REPEATED)
    public final List<DomainIpMapping> domain_ip;

    private RespGetAllCdnDomain(Builder builder) {
        this(builder.domain_ip);
        setBuilder(builder);
    }

    public RespGetAllCdnDomain(List<DomainIpMapping> domain_ip) {
        this.domain_ip = immutableCopyOf(domain_ip);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RespGetAllCdnDomain)) {
            return false;
        }
        RespGetAllCdnDomain other = (RespGetAllCdnDomain) obj;
        return equals(domain_ip, other.domain_ip);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The list's own hashCode is cached in the inherited field; a null list gives 1,
            // matching the hash of an empty list.
            result = domain_ip != null ? domain_ip.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetAllCdnDomain> {

        public List<DomainIpMapping> domain_ip;

        public Builder() {
            super();
        }

        public Builder(RespGetAllCdnDomain message) {
            super(message);
            if (message == null) {
                return;
            }
            // For a non-null source the list is passed through copyOf; a null source leaves
            // domain_ip unset.
            this.domain_ip = copyOf(message.domain_ip);
        }

        public Builder domain_ip(List<DomainIpMapping> domain_ip) {
            this.domain_ip = checkForNulls(domain_ip);
            return this;
        }

        @Override
        public RespGetAllCdnDomain build() {
            return new RespGetAllCdnDomain(this);
        }
    }
}
