/*
 * Carries two optional bool fields, is_query at tag 1 and become_partner at tag 2, as a Wire
 * request assembled through a chained Builder. equals requires both fields to match, and hashCode
 * folds them into one cached int.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 查询/设置、取消partner账户
 */
public final class ReqQueryOrTogglePartnerAccount extends Message {

  /**
   * Neither default is applied by the constructors, so a field left unset in the builder is null
   * in the message.
   */
  public static final Boolean DEFAULT_IS_QUERY = false;
  public static final Boolean DEFAULT_BECOME_PARTNER = false;

  private static final long serialVersionUID = 0L;

  /**
   * 是否为查询操作，反之为设置、取消partner操作
   */
  @ProtoField(tag = 1, type = Datatype.BOOL)
  public final Boolean is_query;

  /**
   * 如果设置、取消partner，设置成true即为成为partner;设置成false即为取消partner
   */
  @ProtoField(tag = 2, type = Datatype.BOOL)
  public final Boolean become_partner;

  private ReqQueryOrTogglePartnerAccount(Builder builder) {
    // Delegates to the public constructor so field assignment lives in one place, then setBuilder
    // hands the builder to the Wire base class.
    this(builder.is_query, builder.become_partner);
    setBuilder(builder);
  }

  public ReqQueryOrTogglePartnerAccount(Boolean is_query, Boolean become_partner) {
    this.is_query = is_query;
    this.become_partner = become_partner;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqQueryOrTogglePartnerAccount)) return false;
    ReqQueryOrTogglePartnerAccount o = (ReqQueryOrTogglePartnerAccount) other;
    return equals(is_query, o.is_query) && equals(become_partner, o.become_partner);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: is_query true and become_partner false have Boolean hashes 1231 and 1237, giving
      // 1231 * 37 + 1237 = 46784, while the swapped values give 1237 * 37 + 1231 = 47000.
      result = (is_query != null ? is_query.hashCode() : 0) * 37 +
               (become_partner != null ? become_partner.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends
      com.squareup.wire.Message.Builder<ReqQueryOrTogglePartnerAccount> {

    public Boolean is_query;

    public Boolean become_partner;

    public Builder() {
    }

    public Builder(ReqQueryOrTogglePartnerAccount message) {
      super(message);
      if (message == null) return;
      this.is_query = message.is_query;
      this.become_partner = message.become_partner;
    }

    public final Builder is_query(Boolean is_query) {
      this.is_query = is_query;
      return this;
    }

    public final Builder become_partner(Boolean become_partner) {
      this.become_partner = become_partner;
      return this;
    }

    @Override
    public final ReqQueryOrTogglePartnerAccount build() {
      return new ReqQueryOrTogglePartnerAccount(this);
    }
  }
}
