/*
 * Describes a new inbox message to create for one user: a required user id and language, plus an
 * optional id, sender, body and URLs. Builder.build checks the two required fields before the
 * private constructor copies the builder's values; the public constructor takes the same seven
 * values without checks. The finished message is immutable, and equals and the cached hashCode
 * cover all seven fields in declaration order.
 */
package com.fentario.proto.inbox;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqCreateMsg
  extends Message
{
  /**
   * Declared first but carries tag 7. The tag, not the field order, identifies this field when
   * encoded, so it must stay 7 wherever the field sits.
   */
  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.INT32, tag=7)
  public final Integer user_id;
  public static final Integer DEFAULT_USER_ID = Integer.valueOf(0);
  @ProtoField(type=Message.Datatype.STRING, tag=1)
  public final String msg_id;
  public static final String DEFAULT_MSG_ID = "";
  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.STRING, tag=2)
  public final String languange;
  /**
   * Like the other defaults, "en" is not filled in automatically. An unset language stays null,
   * and build rejects it.
   */
  public static final String DEFAULT_LANGUANGE = "en";
  @ProtoField(type=Message.Datatype.STRING, tag=3)
  public final String sender_name;
  public static final String DEFAULT_SENDER_NAME = "";
  @ProtoField(type=Message.Datatype.STRING, tag=4)
  public final String msg_body;
  public static final String DEFAULT_MSG_BODY = "";
  @ProtoField(type=Message.Datatype.STRING, tag=5)
  public final String open_url;
  public static final String DEFAULT_OPEN_URL = "";
  @ProtoField(type=Message.Datatype.STRING, tag=6)
  public final String icon_url;
  public static final String DEFAULT_ICON_URL = "";
  private static final long serialVersionUID = 0L;
  
  private ReqCreateMsg(Builder builder)
  {
    // Constructor parameters follow declaration order, with user_id first even though its tag is
    // the largest. Keep both argument lists aligned when adding a field.
    this(builder.user_id, builder.msg_id, builder.languange, builder.sender_name, builder.msg_body, builder.open_url, builder.icon_url);
    
    setBuilder(builder);
  }
  
  public ReqCreateMsg(Integer user_id, String msg_id, String languange, String sender_name, String msg_body, String open_url, String icon_url)
  {
    this.user_id = user_id;
    this.msg_id = msg_id;
    this.languange = languange;
    this.sender_name = sender_name;
    this.msg_body = msg_body;
    this.open_url = open_url;
    this.icon_url = icon_url;
  }
  
  public final boolean equals(Object o)
  {
    boolean result = o == this;
    if (!result) {
      if ((o instanceof ReqCreateMsg))
      {
        ReqCreateMsg o2 = (ReqCreateMsg)o;
        result = ((equals(this.user_id, o2.user_id)) && (equals(this.msg_id, o2.msg_id)) && (equals(this.languange, o2.languange)) && (equals(this.sender_name, o2.sender_name)) && (equals(this.msg_body, o2.msg_body)) && (equals(this.open_url, o2.open_url)) && (equals(this.icon_url, o2.icon_url)));
      }
      else
      {
        result = false;
      }
    }
    return result;
  }
  
  public final int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // Starts from user_id's hash, which for an Integer is its value. User 42 with everything
      // else null gives 42, then 1554 after msg_id, then five more multiplications by 37 before
      // the result is cached.
      result = this.user_id != null ? this.user_id.hashCode() : 0;
      result = result * 37 + (this.msg_id != null ? this.msg_id.hashCode() : 0);
      result = result * 37 + (this.languange != null ? this.languange.hashCode() : 0);
      result = result * 37 + (this.sender_name != null ? this.sender_name.hashCode() : 0);
      result = result * 37 + (this.msg_body != null ? this.msg_body.hashCode() : 0);
      result = result * 37 + (this.open_url != null ? this.open_url.hashCode() : 0);
      result = result * 37 + (this.icon_url != null ? this.icon_url.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<ReqCreateMsg>
  {
    public Integer user_id;
    public String msg_id;
    public String languange;
    public String sender_name;
    public String msg_body;
    public String open_url;
    public String icon_url;
    
    public Builder() {}
    
    /**
     * A null message leaves every field null, as the empty constructor does, and build will then
     * fail on the required fields.
     */
    public Builder(ReqCreateMsg message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.user_id = message.user_id;
      this.msg_id = message.msg_id;
      this.languange = message.languange;
      this.sender_name = message.sender_name;
      this.msg_body = message.msg_body;
      this.open_url = message.open_url;
      this.icon_url = message.icon_url;
    }
    
    public final Builder user_id(Integer user_id)
    {
      this.user_id = user_id;
      return this;
    }
    
    public final Builder msg_id(String msg_id)
    {
      this.msg_id = msg_id;
      return this;
    }
    
    public final Builder languange(String languange)
    {
      this.languange = languange;
      return this;
    }
    
    public final Builder sender_name(String sender_name)
    {
      this.sender_name = sender_name;
      return this;
    }
    
    public final Builder msg_body(String msg_body)
    {
      this.msg_body = msg_body;
      return this;
    }
    
    public final Builder open_url(String open_url)
    {
      this.open_url = open_url;
      return this;
    }
    
    public final Builder icon_url(String icon_url)
    {
      this.icon_url = icon_url;
      return this;
    }
    
    public final ReqCreateMsg build()
    {
      // Throws when user_id or languange is null. msg_id is optional here, unlike in OperationMsg,
      // so a request may be built without one.
      checkRequiredFields();
      return new ReqCreateMsg(this);
    }
  }
}
