/*
 * Immutable protobuf message with an int status and a nested SessionStatistics message. It is
 * built directly or through the nested Builder, whose build() routes through the private
 * constructor. equals and hashCode fold in the status before the statistics, and the hash is
 * cached in the inherited hashCode field.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespEndBroadcast extends Message {

  private static final long serialVersionUID = 0L;
  public static final Integer DEFAULT_STATUS = 0;
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer status;
  /**
   * No type is given here, so Wire treats the field as a nested message, encoded from the
   * SessionStatistics instance under tag 2.
   */
  @ProtoField(tag = 2)
  public final SessionStatistics statistics;

  private RespEndBroadcast(com.fentario.proto.broadcast.session.RespEndBroadcast.Builder builder) {
    this(builder.status, builder.statistics);
    setBuilder(builder);
  }

  public RespEndBroadcast(Integer status, SessionStatistics statistics) {
    this.status = status;
    this.statistics = statistics;
  }

  public boolean equals(Object o) {
    if(o == this) {
      return true;
    } else if(!(o instanceof RespEndBroadcast)) {
      return false;
    } else {
      RespEndBroadcast o1 = (RespEndBroadcast) o;
      // The statistics comparison delegates to SessionStatistics' own equality, so two responses
      // match only if their nested messages do.
      return equals(this.status, o1.status) && equals(this.statistics, o1.statistics);
    }
  }

  public int hashCode() {
    int result = this.hashCode;
    if(result == 0) {
      // Example: status 1 and statistics null give 1 * 37 + 0 = 37. A non-null statistics adds its
      // own hashCode instead.
      result = (this.status != null?this.status.hashCode():0) * 37 + (this.statistics != null?this.statistics.hashCode():0);
      this.hashCode = result;
    }

    return result;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<RespEndBroadcast> {

    public Integer status;
    public SessionStatistics statistics;

    public Builder() {
    }

    public Builder(RespEndBroadcast message) {
      super(message);
      if(message != null) {
        this.status = message.status;
        this.statistics = message.statistics;
      }

    }

    public RespEndBroadcast.Builder status(Integer status) {
      this.status = status;
      return this;
    }

    public RespEndBroadcast.Builder statistics(SessionStatistics statistics) {
      this.statistics = statistics;
      return this;
    }

    public RespEndBroadcast build() {
      return new RespEndBroadcast(this);
    }
  }
}
