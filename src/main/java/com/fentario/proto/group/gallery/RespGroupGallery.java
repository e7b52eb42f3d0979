/*
 * Immutable Wire protobuf message holding an error number, an error message and thirteen nested
 * message fields, each bound to a tag from 1 to 15. Callers fill the nested Builder through its
 * chained setters and call build. build goes through the private constructor into the public one,
 * then hands the builder to the Wire base class. equals and hashCode cover all fifteen fields in
 * declaration order, and the hash is cached in the inherited hashCode field after its first
 * computation.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespGroupGallery extends Message {

  /**
   * Fixed at zero so the Java serialization version of this class stays stable.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Neither constructor applies these defaults, so an err_no or err_msg that was never set stays
   * null in the built message.
   */
  public static final Integer DEFAULT_ERR_NO = 0;
  public static final String DEFAULT_ERR_MSG = "";

  /**
   * Only the two scalar fields name a type explicitly; the message-typed fields from tag 3 on give
   * just a tag and leave the type to the annotation's default.
   */
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer err_no;

  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String err_msg;

  @ProtoField(tag = 3)
  public final RespGetLatestMedia resp_get_latest_media;

  @ProtoField(tag = 4)
  public final RespGetHottestMedia resp_get_hottest_media;

  @ProtoField(tag = 5)
  public final RespLikeMedia resp_like_media;

  @ProtoField(tag = 6)
  public final RespUnlikeMedia resp_unlike_media;

  @ProtoField(tag = 7)
  public final RespDeleteMedia resp_delete_media;

  @ProtoField(tag = 8)
  public final RespAddMedia resp_add_media;

  @ProtoField(tag = 9)
  public final RespGetHottestMediaBatch resp_get_hottest_media_batch;

  @ProtoField(tag = 10)
  public final RespAddMediaBatch resp_add_media_batch;

  @ProtoField(tag = 11)
  public final RespGetLatestAdmin resp_get_latest_admin;

  @ProtoField(tag = 12)
  public final RespGetHottestAdmin resp_get_hottest_admin;

  @ProtoField(tag = 13)
  public final RespGetUncensoredAdmin resp_get_uncensored_admin;

  @ProtoField(tag = 14)
  public final RespSetAcceptedAdmin resp_set_accepted_admin;

  @ProtoField(tag = 15)
  public final RespGetCensorStatusAdmin resp_get_censor_status_admin;

  /**
   * Reached only from Builder.build, since it is private; every builder field is passed
   * positionally, so the argument order must match the public constructor's parameter order.
   */
  private RespGroupGallery(Builder builder) {
    this(builder.err_no, builder.err_msg, builder.resp_get_latest_media, builder.resp_get_hottest_media, builder.resp_like_media, builder.resp_unlike_media, builder.resp_delete_media, builder.resp_add_media, builder.resp_get_hottest_media_batch, builder.resp_add_media_batch, builder.resp_get_latest_admin, builder.resp_get_hottest_admin, builder.resp_get_uncensored_admin, builder.resp_set_accepted_admin, builder.resp_get_censor_status_admin);
    // Runs after the fields are assigned and lets the Wire base class take what it keeps from the
    // builder, such as unknown fields read from the wire.
    setBuilder(builder);
  }

  /**
   * Stores each argument as given, with no null check and no copy. A null means the field is
   * absent, and nested messages are shared with the caller rather than cloned.
   */
  public RespGroupGallery(Integer err_no, String err_msg, RespGetLatestMedia resp_get_latest_media, RespGetHottestMedia resp_get_hottest_media, RespLikeMedia resp_like_media, RespUnlikeMedia resp_unlike_media, RespDeleteMedia resp_delete_media, RespAddMedia resp_add_media, RespGetHottestMediaBatch resp_get_hottest_media_batch, RespAddMediaBatch resp_add_media_batch, RespGetLatestAdmin resp_get_latest_admin, RespGetHottestAdmin resp_get_hottest_admin, RespGetUncensoredAdmin resp_get_uncensored_admin, RespSetAcceptedAdmin resp_set_accepted_admin, RespGetCensorStatusAdmin resp_get_censor_status_admin) {
    this.err_no = err_no;
    this.err_msg = err_msg;
    this.resp_get_latest_media = resp_get_latest_media;
    this.resp_get_hottest_media = resp_get_hottest_media;
    this.resp_like_media = resp_like_media;
    this.resp_unlike_media = resp_unlike_media;
    this.resp_delete_media = resp_delete_media;
    this.resp_add_media = resp_add_media;
    this.resp_get_hottest_media_batch = resp_get_hottest_media_batch;
    this.resp_add_media_batch = resp_add_media_batch;
    this.resp_get_latest_admin = resp_get_latest_admin;
    this.resp_get_hottest_admin = resp_get_hottest_admin;
    this.resp_get_uncensored_admin = resp_get_uncensored_admin;
    this.resp_set_accepted_admin = resp_set_accepted_admin;
    this.resp_get_censor_status_admin = resp_get_censor_status_admin;
  }

  @Override
  public boolean equals(Object obj) {
    // Identity shortcut; otherwise the instanceof test also rejects null before the cast.
    if (obj == this) return true;
    if (!(obj instanceof RespGroupGallery)) return false;
    RespGroupGallery o = (RespGroupGallery) obj;
    // Each pair goes through the base class's null-aware equals helper, so two null fields count
    // as equal; the chain stops at the first mismatch.
    return equals(err_no, o.err_no)
        && equals(err_msg, o.err_msg)
        && equals(resp_get_latest_media, o.resp_get_latest_media)
        && equals(resp_get_hottest_media, o.resp_get_hottest_media)
        && equals(resp_like_media, o.resp_like_media)
        && equals(resp_unlike_media, o.resp_unlike_media)
        && equals(resp_delete_media, o.resp_delete_media)
        && equals(resp_add_media, o.resp_add_media)
        && equals(resp_get_hottest_media_batch, o.resp_get_hottest_media_batch)
        && equals(resp_add_media_batch, o.resp_add_media_batch)
        && equals(resp_get_latest_admin, o.resp_get_latest_admin)
        && equals(resp_get_hottest_admin, o.resp_get_hottest_admin)
        && equals(resp_get_uncensored_admin, o.resp_get_uncensored_admin)
        && equals(resp_set_accepted_admin, o.resp_set_accepted_admin)
        && equals(resp_get_censor_status_admin, o.resp_get_censor_status_admin);
  }

  @Override
  public int hashCode() {
    // The inherited cache field uses zero to mean not yet computed, so a message whose real hash
    // is zero is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      // A null field adds 0, and each step multiplies the running total by 37 before adding the
      // next hash, so field order matters. For example, err_no 2 and err_msg null give 2*37+0 = 74
      // after two steps; int overflow simply wraps.
      result = err_no != null ? err_no.hashCode() : 0;
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = result * 37 + (resp_get_latest_media != null ? resp_get_latest_media.hashCode() : 0);
      result = result * 37 + (resp_get_hottest_media != null ? resp_get_hottest_media.hashCode() : 0);
      result = result * 37 + (resp_like_media != null ? resp_like_media.hashCode() : 0);
      result = result * 37 + (resp_unlike_media != null ? resp_unlike_media.hashCode() : 0);
      result = result * 37 + (resp_delete_media != null ? resp_delete_media.hashCode() : 0);
      result = result * 37 + (resp_add_media != null ? resp_add_media.hashCode() : 0);
      result = result * 37 + (resp_get_hottest_media_batch != null ? resp_get_hottest_media_batch.hashCode() : 0);
      result = result * 37 + (resp_add_media_batch != null ? resp_add_media_batch.hashCode() : 0);
      result = result * 37 + (resp_get_latest_admin != null ? resp_get_latest_admin.hashCode() : 0);
      result = result * 37 + (resp_get_hottest_admin != null ? resp_get_hottest_admin.hashCode() : 0);
      result = result * 37 + (resp_get_uncensored_admin != null ? resp_get_uncensored_admin.hashCode() : 0);
      result = result * 37 + (resp_set_accepted_admin != null ? resp_set_accepted_admin.hashCode() : 0);
      result = result * 37 + (resp_get_censor_status_admin != null ? resp_get_censor_status_admin.hashCode() : 0);
      // Cached so later calls skip the fifteen-field computation.
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable holder of the same fifteen fields with no synchronization. Setters return this so they
   * chain, and each call to build makes a new message from the current values.
   */
  public static final class Builder extends Message.Builder<RespGroupGallery> {

    public Integer err_no;

    public String err_msg;

    public RespGetLatestMedia resp_get_latest_media;

    public RespGetHottestMedia resp_get_hottest_media;

    public RespLikeMedia resp_like_media;

    public RespUnlikeMedia resp_unlike_media;

    public RespDeleteMedia resp_delete_media;

    public RespAddMedia resp_add_media;

    public RespGetHottestMediaBatch resp_get_hottest_media_batch;

    public RespAddMediaBatch resp_add_media_batch;

    public RespGetLatestAdmin resp_get_latest_admin;

    public RespGetHottestAdmin resp_get_hottest_admin;

    public RespGetUncensoredAdmin resp_get_uncensored_admin;

    public RespSetAcceptedAdmin resp_set_accepted_admin;

    public RespGetCensorStatusAdmin resp_get_censor_status_admin;

    public Builder() {
    }

    /**
     * Copies every field of an existing message so a caller can change a few and rebuild;
     * super(message) lets the Wire base builder copy its own state first.
     */
    public Builder(RespGroupGallery message) {
      super(message);
      // A null message yields an empty builder, because the return comes only after the super
      // call.
      if (message == null) return;
      this.err_no = message.err_no;
      this.err_msg = message.err_msg;
      this.resp_get_latest_media = message.resp_get_latest_media;
      this.resp_get_hottest_media = message.resp_get_hottest_media;
      this.resp_like_media = message.resp_like_media;
      this.resp_unlike_media = message.resp_unlike_media;
      this.resp_delete_media = message.resp_delete_media;
      this.resp_add_media = message.resp_add_media;
      this.resp_get_hottest_media_batch = message.resp_get_hottest_media_batch;
      this.resp_add_media_batch = message.resp_add_media_batch;
      this.resp_get_latest_admin = message.resp_get_latest_admin;
      this.resp_get_hottest_admin = message.resp_get_hottest_admin;
      this.resp_get_uncensored_admin = message.resp_get_uncensored_admin;
      this.resp_set_accepted_admin = message.resp_set_accepted_admin;
      this.resp_get_censor_status_admin = message.resp_get_censor_status_admin;
    }

    /**
     * Like every setter below, stores the value as given, including null, which clears the field,
     * and returns this for chaining.
     */
    public Builder err_no(Integer err_no) {
      this.err_no = err_no;
      return this;
    }

    public Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    public Builder resp_get_latest_media(RespGetLatestMedia resp_get_latest_media) {
      this.resp_get_latest_media = resp_get_latest_media;
      return this;
    }

    public Builder resp_get_hottest_media(RespGetHottestMedia resp_get_hottest_media) {
      this.resp_get_hottest_media = resp_get_hottest_media;
      return this;
    }

    public Builder resp_like_media(RespLikeMedia resp_like_media) {
      this.resp_like_media = resp_like_media;
      return this;
    }

    public Builder resp_unlike_media(RespUnlikeMedia resp_unlike_media) {
      this.resp_unlike_media = resp_unlike_media;
      return this;
    }

    public Builder resp_delete_media(RespDeleteMedia resp_delete_media) {
      this.resp_delete_media = resp_delete_media;
      return this;
    }

    public Builder resp_add_media(RespAddMedia resp_add_media) {
      this.resp_add_media = resp_add_media;
      return this;
    }

    public Builder resp_get_hottest_media_batch(RespGetHottestMediaBatch resp_get_hottest_media_batch) {
      this.resp_get_hottest_media_batch = resp_get_hottest_media_batch;
      return this;
    }

    public Builder resp_add_media_batch(RespAddMediaBatch resp_add_media_batch) {
      this.resp_add_media_batch = resp_add_media_batch;
      return this;
    }

    public Builder resp_get_latest_admin(RespGetLatestAdmin resp_get_latest_admin) {
      this.resp_get_latest_admin = resp_get_latest_admin;
      return this;
    }

    public Builder resp_get_hottest_admin(RespGetHottestAdmin resp_get_hottest_admin) {
      this.resp_get_hottest_admin = resp_get_hottest_admin;
      return this;
    }

    public Builder resp_get_uncensored_admin(RespGetUncensoredAdmin resp_get_uncensored_admin) {
      this.resp_get_uncensored_admin = resp_get_uncensored_admin;
      return this;
    }

    public Builder resp_set_accepted_admin(RespSetAcceptedAdmin resp_set_accepted_admin) {
      this.resp_set_accepted_admin = resp_set_accepted_admin;
      return this;
    }

    public Builder resp_get_censor_status_admin(RespGetCensorStatusAdmin resp_get_censor_status_admin) {
      this.resp_get_censor_status_admin = resp_get_censor_status_admin;
      return this;
    }

    @Override
    public RespGroupGallery build() {
      return new RespGroupGallery(this);
    }
  }
}
