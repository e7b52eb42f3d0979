/*
 * Defines a Wire protobuf message carrying a repeated string field, session_id, at tag 1. Values
 * flow from the Builder's list into the constructor, which keeps them through immutableCopyOf so
 * the caller's list can change without affecting the message; equals and hashCode use only that
 * list.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqGetEventCategoryPairBySessionId extends Message
{

  public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetEventCategoryPairBySessionId>
  {

    public List<String> session_id;

    public Builder()
    {
    }

    public Builder(ReqGetEventCategoryPairBySessionId message)
    {
      super(message);
      if (message != null)
        {
          // copyOf gives the builder a separate list from the message's, so the builder can be
          // edited.
          this.session_id = copyOf(message.session_id);
        }
    }

    public final Builder session_id(List<String> value)
    {
      // checkForNulls checks the incoming list for null elements before it is stored.
      this.session_id = checkForNulls(value);
      return this;
    }

    @Override
    public ReqGetEventCategoryPairBySessionId build()
    {
      return new ReqGetEventCategoryPairBySessionId(this);
    }
  }

  private static final long serialVersionUID = 0L;

  /**
   * Empty-list default for session_id, for code reading a message whose list is absent.
   */
  public static final List<String> DEFAULT_SESSION_ID = Collections.emptyList();

  /**
   * Each session id is written as its own tag 1 entry, keeping list order.
   */
  @ProtoField(tag = 1, label = Label.REPEATED, type = Message.Datatype.STRING)
  public final List<String> session_id;

  public ReqGetEventCategoryPairBySessionId(List<String> session_id)
  {
    this.session_id = immutableCopyOf(session_id);
  }

  private ReqGetEventCategoryPairBySessionId(Builder builder)
  {
    this(builder.session_id);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      {
        return true;
      }
    if (!(other instanceof ReqGetEventCategoryPairBySessionId))
      {
        return false;
      }
    ReqGetEventCategoryPairBySessionId o = (ReqGetEventCategoryPairBySessionId) other;
    return equals(session_id, o.session_id);
  }

  @Override
  public int hashCode()
  {
    int result = hashCode;
    if (result == 0)
      {
        // Null counts as 1 rather than 0, and List.hashCode also starts at 1, so null and empty
        // lists hash alike; ["b"] gives 31 + 98 = 129.
        result = session_id != null ? session_id.hashCode() : 1;
        hashCode = result;
      }
    return result;
  }
}
