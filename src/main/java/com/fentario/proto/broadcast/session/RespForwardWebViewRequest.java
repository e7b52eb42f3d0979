/*
 * Immutable protobuf message with a single string response. It is built directly or through the
 * nested Builder, whose build() routes through the private constructor. equals and hashCode depend
 * only on that string, and the hash is cached in the inherited hashCode field.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespForwardWebViewRequest extends Message {

  private static final long serialVersionUID = 0L;
  public static final String DEFAULT_RESPONSE = "";
  /**
   * The response is carried as a STRING field under tag 1; the constructor keeps null as given
   * rather than substituting DEFAULT_RESPONSE.
   */
  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String response;

  private RespForwardWebViewRequest(com.fentario.proto.broadcast.session.RespForwardWebViewRequest.Builder builder) {
    this(builder.response);
    setBuilder(builder);
  }

  public RespForwardWebViewRequest(String response) {
    this.response = response;
  }

  public boolean equals(Object o) {
    if(o == this) {
      return true;
    } else if(!(o instanceof RespForwardWebViewRequest)) {
      return false;
    } else {
      RespForwardWebViewRequest o1 = (RespForwardWebViewRequest) o;
      return equals(this.response, o1.response);
    }
  }

  public int hashCode() {
    int result = this.hashCode;
    if(result == 0) {
      // With one field there is no multiplier step, so the hash is the string's own hash. A null
      // response gives 0, which is never treated as cached and is recomputed on each call.
      result = this.response != null?this.response.hashCode():0;
      this.hashCode = result;
    }

    return result;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<RespForwardWebViewRequest> {

    public String response;

    public Builder() {
    }

    /**
     * A null message yields a builder whose response is null.
     */
    public Builder(RespForwardWebViewRequest message) {
      super(message);
      if(message != null) {
        this.response = message.response;
      }

    }

    public RespForwardWebViewRequest.Builder response(String response) {
      this.response = response;
      return this;
    }

    public RespForwardWebViewRequest build() {
      return new RespForwardWebViewRequest(this);
    }
  }
}
