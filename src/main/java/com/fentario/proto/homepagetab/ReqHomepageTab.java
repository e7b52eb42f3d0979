/*
 * Envelope Wire protobuf message holding up to five sub-requests, one for each homepage tab
 * operation: list, create, update, delete and get by id. Each field's tag equals the value of the
 * matching CMD constant, so a request field and an operation code pair up by number. All five
 * fields are optional message references. Nothing here requires exactly one to be set, and the
 * builder accepts any combination. equals and hashCode walk all five sub-requests, delegating to
 * each one's own equals and hashCode.
 */
package com.fentario.proto.homepagetab;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqHomepageTab extends Message {
  private static final long serialVersionUID = 0L;
  /**
   * No type attribute is given, unlike the scalar fields in the other messages, because each field
   * holds a nested message.
   */
  @ProtoField(tag=1) public final ReqGetHomepageTabList req_get_homepage_tab_list;
  @ProtoField(tag=2) public final ReqCreateNewHomepageTab req_create_new_homepage_tab;
  @ProtoField(tag=3) public final ReqUpdateHomepageTab req_update_homepage_tab;
  @ProtoField(tag=4) public final ReqDeleteHomepageTab req_delete_homepage_tab;
  @ProtoField(tag=5) public final ReqGetHomepageTabById req_get_homepage_tab_by_id;
  
  /**
   * Nested messages are stored by reference rather than copied. Each nested type has only final
   * fields.
   */
  public ReqHomepageTab(ReqGetHomepageTabList req_get_homepage_tab_list, ReqCreateNewHomepageTab req_create_new_homepage_tab, ReqUpdateHomepageTab req_update_homepage_tab, ReqDeleteHomepageTab req_delete_homepage_tab, ReqGetHomepageTabById req_get_homepage_tab_by_id) {
    this.req_get_homepage_tab_list = req_get_homepage_tab_list;
    this.req_create_new_homepage_tab = req_create_new_homepage_tab;
    this.req_update_homepage_tab = req_update_homepage_tab;
    this.req_delete_homepage_tab = req_delete_homepage_tab;
    this.req_get_homepage_tab_by_id = req_get_homepage_tab_by_id;
  }
  
  private ReqHomepageTab(Builder builder) {
    this(builder.req_get_homepage_tab_list, builder.req_create_new_homepage_tab, builder.req_update_homepage_tab, builder.req_delete_homepage_tab, builder.req_get_homepage_tab_by_id);
    setBuilder(builder);
  }
  
  public final boolean equals(Object obj){
    if(obj == this)return true;
    if(!(obj instanceof ReqHomepageTab))return false;
    ReqHomepageTab o=(ReqHomepageTab)obj;
    return equals(req_get_homepage_tab_list, o.req_get_homepage_tab_list) && equals(req_create_new_homepage_tab, o.req_create_new_homepage_tab) && equals(req_update_homepage_tab, o.req_update_homepage_tab) && equals(req_delete_homepage_tab, o.req_delete_homepage_tab) && equals(req_get_homepage_tab_by_id, o.req_get_homepage_tab_by_id);
  }
  
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: with only req_get_homepage_tab_list set, that message hashes to 0, so the total
      // stays 0 and the cache stays empty. With only req_delete_homepage_tab set, holding id 7,
      // the result is 7·37 + 0 = 259.
      result = req_get_homepage_tab_list != null ? req_get_homepage_tab_list.hashCode() : 0;
      result = result * 37 + (req_create_new_homepage_tab != null ? req_create_new_homepage_tab.hashCode() : 0);
      result = result * 37 + (req_update_homepage_tab != null ? req_update_homepage_tab.hashCode() : 0);
      result = result * 37 + (req_delete_homepage_tab != null ? req_delete_homepage_tab.hashCode() : 0);
      result = result * 37 + (req_get_homepage_tab_by_id != null ? req_get_homepage_tab_by_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }
  
  public static final class Builder extends Message.Builder<ReqHomepageTab> {
    public ReqGetHomepageTabList req_get_homepage_tab_list;
    public ReqCreateNewHomepageTab req_create_new_homepage_tab;
    public ReqUpdateHomepageTab req_update_homepage_tab;
    public ReqDeleteHomepageTab req_delete_homepage_tab;
    public ReqGetHomepageTabById req_get_homepage_tab_by_id;
    
    public Builder() {
    }
    
    public Builder(ReqHomepageTab message) {
      super(message);
      if (message == null) return;
      // The builder shares the same nested message references as the source message.
      this.req_get_homepage_tab_list = message.req_get_homepage_tab_list;
      this.req_create_new_homepage_tab = message.req_create_new_homepage_tab;
      this.req_update_homepage_tab = message.req_update_homepage_tab;
      this.req_delete_homepage_tab = message.req_delete_homepage_tab;
      this.req_get_homepage_tab_by_id = message.req_get_homepage_tab_by_id;
    }
    
    public final Builder req_get_homepage_tab_list(ReqGetHomepageTabList req_get_homepage_tab_list) {
      this.req_get_homepage_tab_list = req_get_homepage_tab_list;
      return this;
    }
    
    public final Builder req_create_new_homepage_tab(ReqCreateNewHomepageTab req_create_new_homepage_tab) {
      this.req_create_new_homepage_tab = req_create_new_homepage_tab;
      return this;
    }
    
    public final Builder req_update_homepage_tab(ReqUpdateHomepageTab req_update_homepage_tab) {
      this.req_update_homepage_tab = req_update_homepage_tab;
      return this;
    }
    
    public final Builder req_delete_homepage_tab(ReqDeleteHomepageTab req_delete_homepage_tab) {
      this.req_delete_homepage_tab = req_delete_homepage_tab;
      return this;
    }
    
    public final Builder req_get_homepage_tab_by_id(ReqGetHomepageTabById req_get_homepage_tab_by_id) {
      this.req_get_homepage_tab_by_id = req_get_homepage_tab_by_id;
      return this;
    }
    
    /**
     * build() does not check which sub-requests are set, so an all-null envelope builds normally.
     */
    public final ReqHomepageTab build() {
      return new ReqHomepageTab(this);
    }
  }
}
