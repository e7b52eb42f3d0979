/*
 * Holds a host id, a deletion flag and an ad id as an immutable Wire protocol-buffer message, made
 * positionally or through the nested Builder, whose build() copies its values through the private
 * constructor. Any of the three may be null and no default is filled in, so whatever reads the
 * message decides what an absent value means.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;

public final class EmbeddedAdWhereRequest extends Message {
  private static final long serialVersionUID = 0L;

  /**
   * Not applied: a message built with only host_id set keeps is_deleted and ad_id null, which
   * differ from false and 0 both in equals and in the hash.
   */
  public static final Integer DEFAULT_HOST_ID = 0;
  public static final Boolean DEFAULT_IS_DELETED = false;
  public static final Integer DEFAULT_AD_ID = 0;

  @ProtoField(tag = 1, type = INT32)
  public final Integer host_id;
  @ProtoField(tag = 2, type = BOOL)
  public final Boolean is_deleted;
  @ProtoField(tag = 3, type = INT32)
  public final Integer ad_id;

  private EmbeddedAdWhereRequest(Builder builder) {
    this(
        builder.host_id,
        builder.is_deleted,
        builder.ad_id
    );
    setBuilder(builder);
  }

  public EmbeddedAdWhereRequest(Integer host_id, Boolean is_deleted, Integer ad_id) {
    this.host_id = host_id;
    this.is_deleted = is_deleted;
    this.ad_id = ad_id;
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EmbeddedAdWhereRequest)) return false;
    EmbeddedAdWhereRequest o = (EmbeddedAdWhereRequest) other;
    return equals(host_id, o.host_id)
        && equals(is_deleted, o.is_deleted)
        && equals(ad_id, o.ad_id);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: host_id 3, is_deleted true and ad_id null gives 3, then 3 * 37 + 1231 = 1342,
      // then 1342 * 37 + 0 = 49654.
      result = host_id != null ? host_id.hashCode() : 0;
      result = result * 37 + (is_deleted != null ? is_deleted.hashCode() : 0);
      result = result * 37 + (ad_id != null ? ad_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<EmbeddedAdWhereRequest> {

    public Integer host_id;

    public Boolean is_deleted;

    public Integer ad_id;

    public Builder() {
    }

    /**
     * Copies all three values from an existing message so one can be changed and rebuilt without
     * touching the original.
     */
    public Builder(EmbeddedAdWhereRequest message) {
      super(message);
      if (message == null) return;
      this.host_id = message.host_id;
      this.is_deleted = message.is_deleted;
      this.ad_id = message.ad_id;
    }

    public Builder host_id(Integer host_id) {
      this.host_id = host_id;
      return this;
    }

    public Builder is_deleted(Boolean is_deleted) {
      this.is_deleted = is_deleted;
      return this;
    }

    public Builder ad_id(Integer ad_id) {
      this.ad_id = ad_id;
      return this;
    }

    @Override public EmbeddedAdWhereRequest build() {
      return new EmbeddedAdWhereRequest(this);
    }
  }
}
