/*
 * Wire protobuf message carrying the single keyword of a host search at tag 1. Builder holds the
 * keyword, and build passes it through the public constructor and setBuilder. Equality and the
 * hash follow key_word alone.
 */
package com.fentario.proto.broadcast.search;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqSearchHostWithKeyword extends Message {

  public static final String DEFAULT_KEY_WORD = "";

  private static final long serialVersionUID = 0L;

  /** 搜索关键字 */
  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String key_word;

  private ReqSearchHostWithKeyword(Builder builder) {
    this(builder.key_word);
    setBuilder(builder);
  }

  public ReqSearchHostWithKeyword(String key_word) {
    this.key_word = key_word;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReqSearchHostWithKeyword)) return false;
    return equals(key_word, ((ReqSearchHostWithKeyword) o).key_word);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    // The assignment inside the expression caches the computed hash. A null keyword gives 0, which
    // the next call treats as not cached and computes again.
    return result != 0 ? result : (hashCode = key_word != null ? key_word.hashCode() : 0);
  }

  public static final class Builder extends Message.Builder<ReqSearchHostWithKeyword> {

    public String key_word;

    public Builder() {
    }

    public Builder(ReqSearchHostWithKeyword message) {
      super(message);
      // A null source yields a builder with key_word null.
      if (message == null) return;
      this.key_word = message.key_word;
    }

    /** 搜索关键字 */
    public final Builder key_word(String key_word) {
      this.key_word = key_word;
      return this;
    }

    @Override
    public final ReqSearchHostWithKeyword build() {
      return new ReqSearchHostWithKeyword(this);
    }
  }
}
