/*
 * Carries a single optional string, keywords, at tag 1 as a Wire request. The Builder's keywords
 * setter returns the builder for chaining, and build() hands it to the private constructor, which
 * copies the field and then calls setBuilder.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqSearchChannel extends Message {

  public static final String DEFAULT_KEYWORDS = "";

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String keywords;

  private ReqSearchChannel(Builder builder) {
    this(builder.keywords);
    setBuilder(builder);
  }

  public ReqSearchChannel(String keywords) {
    this.keywords = keywords;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReqSearchChannel)) {
      return false;
    }
    // Only another ReqSearchChannel can be equal, and the comparison goes through Message's
    // null-safe helper, so two null keywords match.
    return equals(keywords, ((ReqSearchChannel) other).keywords);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = keywords != null ? keywords.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<ReqSearchChannel> {

    public String keywords;

    public Builder() {
    }

    public Builder(ReqSearchChannel message) {
      super(message);
      // Returning right after super(message) lets a null source yield a blank builder.
      if (message == null) return;
      this.keywords = message.keywords;
    }

    public final Builder keywords(String keywords) {
      this.keywords = keywords;
      return this;
    }

    @Override
    public final ReqSearchChannel build() {
      return new ReqSearchChannel(this);
    }
  }
}
