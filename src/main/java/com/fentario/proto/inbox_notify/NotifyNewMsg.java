/*
 * Immutable Wire protobuf message that holds one optional 64-bit timestamp under tag 1. It is
 * built directly or through Builder, and it is the payload that InboxNotification wraps.
 */
package com.fentario.proto.inbox_notify;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NotifyNewMsg
  extends Message
{
  private static final long serialVersionUID = 0L;
  /**
   * Not applied by the constructor or the builder: a timestamp that was never set stays null
   * rather than becoming 0.
   */
  public static final Long DEFAULT_TIMESTAMP = Long.valueOf(0L);
  @ProtoField(tag=1, type=Message.Datatype.INT64)
  public final Long timestamp;
  
  public NotifyNewMsg(Long timestamp)
  {
    this.timestamp = timestamp;
  }
  
  private NotifyNewMsg(Builder builder)
  {
    this(builder.timestamp);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof NotifyNewMsg)) {
      return false;
    }
    // Compares the boxed Long values null-safely, so a message with timestamp 5 equals another
    // with timestamp 5.
    return equals(this.timestamp, ((NotifyNewMsg)other).timestamp);
  }
  
  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // A timestamp of 0L hashes to 0, so the cache stays at 0 and this branch runs again on each
      // call.
      result = this.timestamp != null ? this.timestamp.hashCode() : 0;
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<NotifyNewMsg>
  {
    public Long timestamp;
    
    public Builder() {}
    
    /**
     * A null source message yields an empty builder whose timestamp is null.
     */
    public Builder(NotifyNewMsg message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.timestamp = message.timestamp;
    }
    
    public Builder timestamp(Long timestamp)
    {
      this.timestamp = timestamp;
      return this;
    }
    
    public NotifyNewMsg build()
    {
      return new NotifyNewMsg(this);
    }
  }
}
