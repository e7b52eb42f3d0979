/*
 * Immutable Wire protobuf message pairing an int32 ad_id (tag 1) with a repeated list of EventInfo
 * messages (tag 2). A message is made either from both values directly or by filling a Builder and
 * calling build(), which goes through the private constructor. The list is kept as an unmodifiable
 * copy. equals and hashCode cover both fields, and the hash is cached once computed.
 */
package com.fentario.proto.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class AdEventPair extends Message {
  private static final long serialVersionUID = 0L;

  /**
   * These defaults are never substituted by the constructors, so a field left unset in the builder
   * stays null in the message.
   */
  public static final Integer DEFAULT_AD_ID = 0;
  public static final List<EventInfo> DEFAULT_EVENT_INFO = Collections.emptyList();

  @ProtoField(tag = 1, type = INT32)
  public final Integer ad_id;

  @ProtoField(tag = 2, messageType = EventInfo.class, label = REPEATED)
  public final List<EventInfo> event_info;

  private AdEventPair(Builder builder) {
    this(builder.ad_id, builder.event_info);
    setBuilder(builder);
  }

  public AdEventPair(Integer ad_id, List<EventInfo> event_info) {
    this.ad_id = ad_id;
    this.event_info = immutableCopyOf(event_info);
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdEventPair)) return false;
    AdEventPair o = (AdEventPair)other;
    return equals(ad_id, o.ad_id)
        && equals(event_info, o.event_info);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = ad_id != null ? ad_id.hashCode() : 0;
      // Example: ad_id 5 with an empty list gives 5 * 37 + 1 = 186, since an empty List hashes to
      // 1. A result of 0 is never cached and is recomputed on each call.
      result = result * 37 + (event_info != null ? event_info.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<AdEventPair> {

    public Integer ad_id;
    public List<EventInfo> event_info;

    public Builder() {
    }

    public Builder(AdEventPair message) {
      super(message);
      if (message == null) return;
      this.ad_id = message.ad_id;
      this.event_info = copyOf(message.event_info);
    }

    public final Builder ad_id(Integer ad_id) {
      this.ad_id = ad_id;
      return this;
    }

    public final Builder event_info(List<EventInfo> event_info) {
      this.event_info = checkForNulls(event_info);
      return this;
    }

    @Override
    public final AdEventPair build() {
      return new AdEventPair(this);
    }
  }

}
