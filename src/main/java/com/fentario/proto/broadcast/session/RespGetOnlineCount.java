/*
 * Immutable protobuf message with an int status and an int count. It is built through the public
 * constructor or through the nested Builder, whose build() routes through the private constructor.
 * equals compares both fields. hashCode combines them in a fixed order and caches the result in
 * the inherited hashCode field.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespGetOnlineCount extends Message {

  private static final long serialVersionUID = 0L;
  public static final Integer DEFAULT_STATUS = 0;
  public static final Integer DEFAULT_COUNT = 0;
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer status;
  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer count;

  private RespGetOnlineCount(com.fentario.proto.broadcast.session.RespGetOnlineCount.Builder builder) {
    this(builder.status, builder.count);
    setBuilder(builder);
  }

  /**
   * Both values are stored as given; a null count stays null rather than becoming DEFAULT_COUNT.
   */
  public RespGetOnlineCount(Integer status, Integer count) {
    this.status = status;
    this.count = count;
  }

  public boolean equals(Object o) {
    if(o == this) {
      return true;
    } else if(!(o instanceof RespGetOnlineCount)) {
      return false;
    } else {
      RespGetOnlineCount o1 = (RespGetOnlineCount) o;
      return equals(this.status, o1.status) && equals(this.count, o1.count);
    }
  }

  public int hashCode() {
    int result = this.hashCode;
    if(result == 0) {
      // Example: status 0 and count 12 give 0 * 37 + 12 = 12, while status 12 and count 0 give
      // 444, so swapped values hash differently.
      result = (this.status != null?this.status.hashCode():0) * 37 + (this.count != null?this.count.hashCode():0);
      this.hashCode = result;
    }

    return result;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<RespGetOnlineCount> {

    public Integer status;
    public Integer count;

    public Builder() {
    }

    /**
     * A null message yields a builder with both fields null.
     */
    public Builder(RespGetOnlineCount message) {
      super(message);
      if(message != null) {
        this.status = message.status;
        this.count = message.count;
      }

    }

    public RespGetOnlineCount.Builder status(Integer status) {
      this.status = status;
      return this;
    }

    public RespGetOnlineCount.Builder count(Integer count) {
      this.count = count;
      return this;
    }

    public RespGetOnlineCount build() {
      return new RespGetOnlineCount(this);
    }
  }
}
