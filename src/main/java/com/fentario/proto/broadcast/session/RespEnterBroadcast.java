/*
 * Immutable protobuf message with a status, a silenced flag, remaining silence time and a nested
 * LiveStreamingInfo. It is built through the four-argument constructor or the nested Builder,
 * whose build() passes itself to the private constructor. equals checks the four fields in
 * declaration order and stops at the first mismatch. hashCode chains them with a multiplier of 37
 * and caches the result in the inherited hashCode field.
 */
package com.fentario.proto.broadcast.session;

import com.fentario.proto.broadcast.stream.LiveStreamingInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespEnterBroadcast extends Message {

  private static final long serialVersionUID = 0L;
  public static final Integer DEFAULT_STATUS = 0;
  public static final Integer DEFAULT_IS_SILENCED = 0;
  public static final Long DEFAULT_SILENCE_TIME_LEFT = 0L;
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer status;
  /**
   * is_silenced is a plain INT32 rather than a bool, so any integer value, not only 0 or 1, can be
   * carried.
   */
  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer is_silenced;
  @ProtoField(tag = 3, type = Datatype.INT64)
  public final Long silence_time_left;
  /**
   * Without an explicit type this is a nested-message field, encoded from the LiveStreamingInfo
   * object under tag 4.
   */
  @ProtoField(tag = 4)
  public final LiveStreamingInfo streaming_info;

  private RespEnterBroadcast(com.fentario.proto.broadcast.session.RespEnterBroadcast.Builder builder) {
    // Argument order must match the public constructor's parameter order; is_silenced and status
    // are both Integer, so swapping them would still compile.
    this(builder.status, builder.is_silenced, builder.silence_time_left, builder.streaming_info);
    setBuilder(builder);
  }

  public RespEnterBroadcast(Integer status, Integer is_silenced, Long silence_time_left, LiveStreamingInfo streaming_info) {
    this.status = status;
    this.is_silenced = is_silenced;
    this.silence_time_left = silence_time_left;
    this.streaming_info = streaming_info;
  }

  public boolean equals(Object o) {
    if(o == this) {
      return true;
    } else if(!(o instanceof RespEnterBroadcast)) {
      return false;
    } else {
      RespEnterBroadcast o1 = (RespEnterBroadcast) o;
      return equals(this.status, o1.status) && equals(this.is_silenced, o1.is_silenced) && equals(this.silence_time_left, o1.silence_time_left) && equals(this.streaming_info, o1.streaming_info);
    }
  }

  public int hashCode() {
    int result = this.hashCode;
    if(result == 0) {
      // Example: status 1 and is_silenced 0 give 37, silence_time_left null makes it 37 * 37 =
      // 1369, and streaming_info null makes it 1369 * 37 = 50653. Large field values make the int
      // arithmetic wrap, which still yields a valid hash.
      result = (this.status != null?this.status.hashCode():0) * 37 + (this.is_silenced != null?this.is_silenced.hashCode():0);
      result = result * 37 + (this.silence_time_left != null?this.silence_time_left.hashCode():0);
      result = result * 37 + (this.streaming_info != null?this.streaming_info.hashCode():0);
      this.hashCode = result;
    }

    return result;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<RespEnterBroadcast> {

    public Integer status;
    public Integer is_silenced;
    public Long silence_time_left;
    public LiveStreamingInfo streaming_info;

    public Builder() {
    }

    /**
     * Copies all four fields from a message so a caller can change some and build a new one; a
     * null message yields an empty builder.
     */
    public Builder(RespEnterBroadcast message) {
      super(message);
      if(message != null) {
        this.status = message.status;
        this.is_silenced = message.is_silenced;
        this.silence_time_left = message.silence_time_left;
        this.streaming_info = message.streaming_info;
      }

    }

    public RespEnterBroadcast.Builder status(Integer status) {
      this.status = status;
      return this;
    }

    public RespEnterBroadcast.Builder is_silenced(Integer is_silenced) {
      this.is_silenced = is_silenced;
      return this;
    }

    public RespEnterBroadcast.Builder silence_time_left(Long silence_time_left) {
      this.silence_time_left = silence_time_left;
      return this;
    }

    public RespEnterBroadcast.Builder streaming_info(LiveStreamingInfo streaming_info) {
      this.streaming_info = streaming_info;
      return this;
    }

    public RespEnterBroadcast build() {
      return new RespEnterBroadcast(this);
    }
  }
}
