/*
 * Immutable protobuf message reporting two 64-bit durations, one for the current month and one for
 * the last. The values arrive through the public constructor or through the nested Builder, whose
 * build() hands itself to the private constructor. equals compares both fields. hashCode combines
 * their Long hashes in a fixed order and caches the sum in the inherited hashCode field.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespAdminGetBroadcastHistory extends Message {

  private static final long serialVersionUID = 0L;
  public static final Long DEFAULT_CUR_MONTH_DURATION = Long.valueOf(0L);
  public static final Long DEFAULT_LAST_MONTH_DURATION = Long.valueOf(0L);
  /**
   * Both fields are INT64 on the wire under tags 1 and 2; they are held boxed, so an absent value
   * stays null rather than becoming 0.
   */
  @ProtoField(tag = 1, type = Datatype.INT64)
  public final Long cur_month_duration;
  @ProtoField(tag = 2, type = Datatype.INT64)
  public final Long last_month_duration;

  private RespAdminGetBroadcastHistory(com.fentario.proto.broadcast.session.RespAdminGetBroadcastHistory.Builder builder) {
    this(builder.cur_month_duration, builder.last_month_duration);
    setBuilder(builder);
  }

  /**
   * Null arguments are kept as null; DEFAULT_CUR_MONTH_DURATION and DEFAULT_LAST_MONTH_DURATION
   * are not substituted by this constructor.
   */
  public RespAdminGetBroadcastHistory(Long cur_month_duration, Long last_month_duration) {
    this.cur_month_duration = cur_month_duration;
    this.last_month_duration = last_month_duration;
  }

  public boolean equals(Object o) {
    if(o == this) {
      return true;
    } else if(!(o instanceof RespAdminGetBroadcastHistory)) {
      return false;
    } else {
      RespAdminGetBroadcastHistory o1 = (RespAdminGetBroadcastHistory) o;
      return equals(this.cur_month_duration, o1.cur_month_duration) && equals(this.last_month_duration, o1.last_month_duration);
    }
  }

  public int hashCode() {
    int result = this.hashCode;
    if(result == 0) {
      // Long.hashCode is (int)(v ^ (v >>> 32)), so a duration of 5 hashes to 5 and the pair (5, 2)
      // gives 5 * 37 + 2 = 187. Both fields at -1 each hash to 0, giving a total of 0. A total of
      // 0 is never treated as cached, so it is recomputed each call.
      result = (this.cur_month_duration != null?this.cur_month_duration.hashCode():0) * 37 + (this.last_month_duration != null?this.last_month_duration.hashCode():0);
      this.hashCode = result;
    }

    return result;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<RespAdminGetBroadcastHistory> {

    public Long cur_month_duration;
    public Long last_month_duration;

    public Builder() {
    }

    /**
     * Copies both durations from an existing message so a caller can change one and build a new
     * message; a null message yields an empty builder.
     */
    public Builder(RespAdminGetBroadcastHistory message) {
      super(message);
      if(message != null) {
        this.cur_month_duration = message.cur_month_duration;
        this.last_month_duration = message.last_month_duration;
      }

    }

    public RespAdminGetBroadcastHistory.Builder cur_month_duration(Long cur_month_duration) {
      this.cur_month_duration = cur_month_duration;
      return this;
    }

    public RespAdminGetBroadcastHistory.Builder last_month_duration(Long last_month_duration) {
      this.last_month_duration = last_month_duration;
      return this;
    }

    public RespAdminGetBroadcastHistory build() {
      return new RespAdminGetBroadcastHistory(this);
    }
  }
}
