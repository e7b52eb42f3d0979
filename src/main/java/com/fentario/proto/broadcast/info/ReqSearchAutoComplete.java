/*
 * Carries one optional string, input, at tag 1 as a Wire request built through the nested Builder.
 * The message compares and hashes by that string alone and keeps the hash in the inherited
 * hashCode field after the first non-zero result.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqSearchAutoComplete extends Message {

  /**
   * The constructors do not substitute this value, so an unset input is null and does not equal a
   * message that set input to the default.
   */
  public static final String DEFAULT_INPUT = "";

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String input;

  private ReqSearchAutoComplete(Builder builder) {
    this(builder.input);
    setBuilder(builder);
  }

  public ReqSearchAutoComplete(String input) {
    this.input = input;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReqSearchAutoComplete)) {
      return false;
    }
    return equals(input, ((ReqSearchAutoComplete) other).input);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash is String.hashCode of input, e.g. input "ab" gives 97 * 31 + 98 = 3105.
      result = input != null ? input.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends
      com.squareup.wire.Message.Builder<ReqSearchAutoComplete> {

    public String input;

    public Builder() {
    }

    public Builder(ReqSearchAutoComplete message) {
      super(message);
      if (message == null) return;
      this.input = message.input;
    }

    public final Builder input(String input) {
      this.input = input;
      return this;
    }

    @Override
    public final ReqSearchAutoComplete build() {
      return new ReqSearchAutoComplete(this);
    }
  }
}
