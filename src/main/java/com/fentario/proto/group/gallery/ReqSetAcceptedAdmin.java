/*
 * Wire message with two required fields, a string url and a bool accepted. When the message is
 * built through Builder, build() first runs checkRequiredFields, so a missing field stops
 * construction there. The public constructor takes values directly and performs no such check.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqSetAcceptedAdmin extends Message {

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_URL = "";
  public static final Boolean DEFAULT_ACCEPTED = false;

  /**
   * Both fields are marked REQUIRED, so Wire's checkRequiredFields in build() throws when url or
   * accepted is still null on the builder.
   */
  @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
  public final String url;

  @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.BOOL)
  public final Boolean accepted;

  private ReqSetAcceptedAdmin(Builder builder) {
    this(builder.url, builder.accepted);
    setBuilder(builder);
  }

  public ReqSetAcceptedAdmin(String url, Boolean accepted) {
    this.url = url;
    this.accepted = accepted;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof ReqSetAcceptedAdmin)) return false;
    return equals(url, ((ReqSetAcceptedAdmin) obj).url) && equals(accepted, ((ReqSetAcceptedAdmin) obj).accepted);
  }

  @Override
  public int hashCode() {
    // The result is cached in the base-class field when it is nonzero. url null and accepted true
    // give 0*37+1231 = 1231, since Boolean has a fixed hash of 1231 for true and 1237 for false.
    int result = hashCode;
    if (result == 0) {
    	result = url != null ? url.hashCode() : 0;
    	result = result * 37 + (accepted != null ? accepted.hashCode() : 0);
    	hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqSetAcceptedAdmin> {

    public String url;
    public Boolean accepted;

    public Builder() {
    }

    public Builder(ReqSetAcceptedAdmin message) {
      super(message);
      if (message == null) return;
      this.url = message.url;
      this.accepted = message.accepted;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }
    
    public Builder accepted(Boolean accepted) {
      this.accepted = accepted;
      return this;
    }

    @Override
    public ReqSetAcceptedAdmin build() {
      checkRequiredFields();
      return new ReqSetAcceptedAdmin(this);
    }
  }

}
