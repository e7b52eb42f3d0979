/*
 * Search request envelope with two optional message fields, one per command: a host index update
 * at tag 1 and a keyword search at tag 2. Builder sets either or both, and build hands them to the
 * public constructor before calling setBuilder. Nothing here requires exactly one of them to be
 * set, and a message with both null is accepted. equals and the cached hash rely on each nested
 * message's own equals and hashCode.
 */
package com.fentario.proto.broadcast.search;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request object
 *
 */
public final class ReqBroadcastSearch extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * The annotation gives no type because the field holds a nested message.
   */
  @ProtoField(tag = 1)
  public final ReqUpdateHostEsIndex req_update_host_es_index;

  @ProtoField(tag = 2)
  public final ReqSearchHostWithKeyword req_search_host_with_keyword;

  private ReqBroadcastSearch(Builder builder) {
    this(builder.req_update_host_es_index, builder.req_search_host_with_keyword);
    setBuilder(builder);
  }

  public ReqBroadcastSearch(ReqUpdateHostEsIndex req_update_host_es_index, ReqSearchHostWithKeyword req_search_host_with_keyword) {
    this.req_update_host_es_index = req_update_host_es_index;
    this.req_search_host_with_keyword = req_search_host_with_keyword;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReqBroadcastSearch)) return false;
    ReqBroadcastSearch o2 = (ReqBroadcastSearch) o;
    return equals(req_update_host_es_index, o2.req_update_host_es_index)
        && equals(req_search_host_with_keyword, o2.req_search_host_with_keyword);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    // Null parts count as 0. If only req_search_host_with_keyword is set, the result is 0 times 37
    // plus that message's hash, which is just its hash. A zero result is not cached and is
    // recomputed on the next call.
    if (result == 0) {
      result = req_update_host_es_index != null ? req_update_host_es_index.hashCode() : 0;
      result = result * 37 + (req_search_host_with_keyword != null ? req_search_host_with_keyword.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqBroadcastSearch> {

    public ReqUpdateHostEsIndex req_update_host_es_index;
    public ReqSearchHostWithKeyword req_search_host_with_keyword;

    public Builder() {
    }

    public Builder(ReqBroadcastSearch message) {
      super(message);
      if (message == null) return;
      this.req_update_host_es_index = message.req_update_host_es_index;
      this.req_search_host_with_keyword = message.req_search_host_with_keyword;
    }

    public final Builder req_update_host_es_index(ReqUpdateHostEsIndex req_update_host_es_index) {
      this.req_update_host_es_index = req_update_host_es_index;
      return this;
    }

    public final Builder req_search_host_with_keyword(ReqSearchHostWithKeyword req_search_host_with_keyword) {
      this.req_search_host_with_keyword = req_search_host_with_keyword;
      return this;
    }

    @Override
    public final ReqBroadcastSearch build() {
      return new ReqBroadcastSearch(this);
    }
  }
}
