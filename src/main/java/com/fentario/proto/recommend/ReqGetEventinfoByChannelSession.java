/*
 * Request message keyed by an int32 channel_id at tag 1 and a string session_id at tag 2, built
 * through the nested Builder. build hands both values to the public constructor, and setBuilder
 * then copies the builder's unknown fields. Equality needs both fields to match, and the hash
 * combines them with multiplier 37 and is cached in the base class's hashCode field.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class ReqGetEventinfoByChannelSession extends Message {

  public static final String DEFAULT_SESSION_ID = "";

  private static final long serialVersionUID = 0L;

  /**
   * Like DEFAULT_SESSION_ID, this default is not applied by the constructor; unset fields remain
   * null.
   */
  public static final Integer DEFAULT_CHANNEL_ID = 0;

  public ReqGetEventinfoByChannelSession(Integer channel_id, String session_id) {
    this.channel_id = channel_id;
    this.session_id = session_id;
  }

  private ReqGetEventinfoByChannelSession(Builder builder) {
    this(builder.channel_id, builder.session_id);
    setBuilder(builder);
  }

  @ProtoField(tag = 1, type = INT32) public final Integer channel_id;

  @ProtoField(tag = 2, type = STRING) public final String session_id;

  @Override public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqGetEventinfoByChannelSession)) return false;
    ReqGetEventinfoByChannelSession o = (ReqGetEventinfoByChannelSession) other;
    return equals(channel_id, o.channel_id)
        && equals(session_id, o.session_id);
  }

  @Override public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = channel_id != null ? channel_id.hashCode() : 0;
      // Example: channel_id 2 and a null session_id give 2 * 37 + 0 = 74.
      result = result * 37 + (session_id != null ? session_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqGetEventinfoByChannelSession> {

    public Integer channel_id;

    public String session_id;

    public Builder() {
    }

    public Builder(ReqGetEventinfoByChannelSession message) {
      super(message);
      // Passing null returns a builder with both fields null, equivalent to the no-argument
      // constructor.
      if (message == null) return;
      this.channel_id = message.channel_id;
      this.session_id = message.session_id;
    }

    public final Builder channel_id(Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public final Builder session_id(String session_id) {
      this.session_id = session_id;
      return this;
    }

    @Override public final ReqGetEventinfoByChannelSession build() {
      return new ReqGetEventinfoByChannelSession(this);
    }
  }
}
