/*
 * Search response envelope: a return code and its message at tags 1 and 2, plus an optional nested
 * result for each command at tags 3 and 4. Builder collects the four values, and build passes them
 * through the public constructor and setBuilder. The code imposes no link between err_no and which
 * nested result is present, and any field may be null. Equality compares all four fields, and the
 * hash mixes them in declaration order and is cached.
 */
package com.fentario.proto.broadcast.search;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespBroadcastSearch extends Message {

  /**
   * The constructors store what they are given and do not fill in these values for null arguments.
   */
  public static final Integer DEFAULT_ERR_NO = 0;
  public static final String DEFAULT_ERR_MSG = "";

  private static final long serialVersionUID = 0L;

  /** 返回码 */
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer err_no;

  /** 返回码对应的信息 */
  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String err_msg;

  /**
   * This is a message-typed field, so the annotation names only the tag.
   */
  @ProtoField(tag = 3)
  public final RespUpdateHostEsIndex resp_update_host_es_index;

  @ProtoField(tag = 4)
  public final RespSearchHostWithKeyword resp_search_host_with_keyword;

  private RespBroadcastSearch(Builder builder) {
    this(builder.err_no, builder.err_msg, builder.resp_update_host_es_index, builder.resp_search_host_with_keyword);
    setBuilder(builder);
  }

  public RespBroadcastSearch(Integer err_no, String err_msg, RespUpdateHostEsIndex resp_update_host_es_index, RespSearchHostWithKeyword resp_search_host_with_keyword) {
    this.err_no = err_no;
    this.err_msg = err_msg;
    this.resp_update_host_es_index = resp_update_host_es_index;
    this.resp_search_host_with_keyword = resp_search_host_with_keyword;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespBroadcastSearch)) return false;
    RespBroadcastSearch o2 = (RespBroadcastSearch) o;
    return equals(err_no, o2.err_no)
        && equals(err_msg, o2.err_msg)
        && equals(resp_update_host_es_index, o2.resp_update_host_es_index)
        && equals(resp_search_host_with_keyword, o2.resp_search_host_with_keyword);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    // Each null field contributes 0, and each step multiplies by 37. Example: err_no 1 with the
    // rest null gives 1, 37, 1369 and finally 50653. A total of 0 is not cached.
    if (result == 0) {
      result = err_no != null ? err_no.hashCode() : 0;
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = result * 37 + (resp_update_host_es_index != null ? resp_update_host_es_index.hashCode() : 0);
      result = result * 37 + (resp_search_host_with_keyword != null ? resp_search_host_with_keyword.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespBroadcastSearch> {

    public Integer err_no;
    public String err_msg;
    public RespUpdateHostEsIndex resp_update_host_es_index;
    public RespSearchHostWithKeyword resp_search_host_with_keyword;

    public Builder() {
    }

    public Builder(RespBroadcastSearch message) {
      super(message);
      // A null source leaves all four builder fields null.
      if (message == null) return;
      this.err_no = message.err_no;
      this.err_msg = message.err_msg;
      this.resp_update_host_es_index = message.resp_update_host_es_index;
      this.resp_search_host_with_keyword = message.resp_search_host_with_keyword;
    }

    /** 返回码 */
    public final Builder err_no(Integer err_no) {
      this.err_no = err_no;
      return this;
    }

    /** 返回码对应的信息 */
    public final Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    /**
     * Setting one nested result does not clear the other, so both can be sent together.
     */
    public final Builder resp_update_host_es_index(RespUpdateHostEsIndex resp_update_host_es_index) {
      this.resp_update_host_es_index = resp_update_host_es_index;
      return this;
    }

    public final Builder resp_search_host_with_keyword(RespSearchHostWithKeyword resp_search_host_with_keyword) {
      this.resp_search_host_with_keyword = resp_search_host_with_keyword;
      return this;
    }

    @Override
    public final RespBroadcastSearch build() {
      return new RespBroadcastSearch(this);
    }
  }
}
