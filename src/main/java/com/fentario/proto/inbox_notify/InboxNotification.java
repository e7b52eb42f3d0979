/*
 * Immutable protobuf message, built on the Wire library, that wraps an optional NotifyNewMsg under
 * field tag 1. Instances are made either directly through the public constructor or through
 * Builder, which is filled by chained setters or copied from an existing message before build().
 * The equals and hashCode methods compare and hash the wrapped message by value.
 */
package com.fentario.proto.inbox_notify;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class InboxNotification
  extends Message
{
  private static final long serialVersionUID = 0L;
  @ProtoField(tag=1)
  public final NotifyNewMsg notify_new_msg;
  
  public InboxNotification(NotifyNewMsg notify_new_msg)
  {
    this.notify_new_msg = notify_new_msg;
  }
  
  /**
   * Used only by Builder.build(); setBuilder passes the builder to the Message base after the
   * field is assigned.
   */
  private InboxNotification(Builder builder)
  {
    this(builder.notify_new_msg);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof InboxNotification)) {
      return false;
    }
    // Uses the base class's null-safe comparison, so two notifications that both lack a payload
    // are equal.
    return equals(this.notify_new_msg, ((InboxNotification)other).notify_new_msg);
  }
  
  public int hashCode()
  {
    // A cached value of 0 means the hash has not yet been computed, so when the payload is null
    // (hash 0) it is recomputed on every call, which gives the same result.
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.notify_new_msg != null ? this.notify_new_msg.hashCode() : 0;
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<InboxNotification>
  {
    public NotifyNewMsg notify_new_msg;
    
    public Builder() {}
    
    /**
     * Copies the field from an existing message so one value can be changed; a null message leaves
     * the builder empty.
     */
    public Builder(InboxNotification message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.notify_new_msg = message.notify_new_msg;
    }
    
    public Builder notify_new_msg(NotifyNewMsg notify_new_msg)
    {
      this.notify_new_msg = notify_new_msg;
      return this;
    }
    
    public InboxNotification build()
    {
      return new InboxNotification(this);
    }
  }
}
