/*
 * Immutable Wire protobuf message carrying a repeated list of EmbeddedAdInfo sub-messages on tag 1
 * together with two int32 counts, total_page on tag 2 and total_records on tag 3. The builder
 * gathers the three fields through chained setters, and build() passes them to the private
 * constructor, which stores the list via immutableCopyOf, stores the counts as given and then
 * hands the builder to the base Message. Equality requires all three fields to match, and the hash
 * folds them in declaration order with a factor of 37 and is cached in the inherited hashCode
 * field.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespAdminManageEmbeddedAdvertisement extends Message {

  public static final List<EmbeddedAdInfo> DEFAULT_EMBEDDED_AD_INFOS = Collections.emptyList();
  /**
   * None of these defaults is applied by the constructors, so unset counts stay null rather than
   * 0.
   */
  public static final Integer DEFAULT_TOTAL_PAGE = 0;
  public static final Integer DEFAULT_TOTAL_RECORDS = 0;

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, messageType = EmbeddedAdInfo.class, label = Message.Label.REPEATED)
  public final List<EmbeddedAdInfo> embedded_ad_infos;

  @ProtoField(tag = 2, type = Message.Datatype.INT32)
  public final Integer total_page;

  @ProtoField(tag = 3, type = Message.Datatype.INT32)
  public final Integer total_records;

  private RespAdminManageEmbeddedAdvertisement(Builder builder) {
    this(builder.embedded_ad_infos, builder.total_page, builder.total_records);
    setBuilder(builder);
  }

  /**
   * Nothing here ties total_page or total_records to the list's size; the three values are stored
   * independently.
   */
  public RespAdminManageEmbeddedAdvertisement(List<EmbeddedAdInfo> embedded_ad_infos, Integer total_page, Integer total_records) {
    this.embedded_ad_infos = immutableCopyOf(embedded_ad_infos);
    this.total_page = total_page;
    this.total_records = total_records;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespAdminManageEmbeddedAdvertisement)) return false;
    RespAdminManageEmbeddedAdvertisement other = (RespAdminManageEmbeddedAdvertisement) o;
    // The list is compared positionally, element by element, then the two counts are compared; any
    // difference yields false.
    return equals(embedded_ad_infos, other.embedded_ad_infos)
        && equals(total_page, other.total_page)
        && equals(total_records, other.total_records);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Fields are folded in declaration order, so with an empty list, total_page 3 and
      // total_records 25 the hash is (1 * 37 + 3) * 37 + 25 = 1505; a null list contributes 1 like
      // an empty one and a null count contributes 0 like the value 0.
      result = embedded_ad_infos != null ? embedded_ad_infos.hashCode() : 1;
      result = result * 37 + (total_page != null ? total_page.hashCode() : 0);
      result = result * 37 + (total_records != null ? total_records.hashCode() : 0);
      // The result is stored only for reuse; a computed hash of 0 cannot be told apart from the
      // unset marker and is recomputed each call.
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespAdminManageEmbeddedAdvertisement> {

    public List<EmbeddedAdInfo> embedded_ad_infos;
    public Integer total_page;
    public Integer total_records;

    public Builder() {
    }

    public Builder(RespAdminManageEmbeddedAdvertisement message) {
      super(message);
      // A null message leaves all three builder fields null.
      if (message == null) return;
      this.embedded_ad_infos = copyOf(message.embedded_ad_infos);
      this.total_page = message.total_page;
      this.total_records = message.total_records;
    }

    public Builder embedded_ad_infos(List<EmbeddedAdInfo> embedded_ad_infos) {
      // The list goes through the base-class checkForNulls, while the two counts are stored as
      // passed, null included.
      this.embedded_ad_infos = checkForNulls(embedded_ad_infos);
      return this;
    }

    public Builder total_page(Integer total_page) {
      this.total_page = total_page;
      return this;
    }

    public Builder total_records(Integer total_records) {
      this.total_records = total_records;
      return this;
    }

    @Override
    public RespAdminManageEmbeddedAdvertisement build() {
      return new RespAdminManageEmbeddedAdvertisement(this);
    }
  }
}
