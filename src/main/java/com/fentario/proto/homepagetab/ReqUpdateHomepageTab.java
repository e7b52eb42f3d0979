/*
 * Immutable Wire protobuf request that wraps a single HomepageTabInfo, id included. It is built
 * through the nested Builder, and it compares and hashes by that one nested message.
 */
package com.fentario.proto.homepagetab;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUpdateHomepageTab extends Message {
  private static final long serialVersionUID = 0L;
  /**
   * Tag 1 holds a nested message, so no scalar type is declared. Null means no tab info was set.
   */
  @ProtoField(tag=1) public final HomepageTabInfo homepage_tab_info;
  
  public ReqUpdateHomepageTab(HomepageTabInfo homepage_tab_info) {
    this.homepage_tab_info = homepage_tab_info;
  }
  
  private ReqUpdateHomepageTab(Builder builder) {
    this(builder.homepage_tab_info);
    setBuilder(builder);
  }
  
  public final boolean equals(Object obj){
    if(obj == this)return true;
    if(!(obj instanceof ReqUpdateHomepageTab))return false;
    ReqUpdateHomepageTab o=(ReqUpdateHomepageTab)obj;
    return equals(homepage_tab_info, o.homepage_tab_info) ;
  }
  
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash is the nested HomepageTabInfo's hash unchanged, so a tab info hashing to 1 gives
      // 1 here too. A null field gives 0, which is recomputed on each call.
      result = homepage_tab_info != null ? homepage_tab_info.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }
  
  public static final class Builder extends Message.Builder<ReqUpdateHomepageTab> {
    public HomepageTabInfo homepage_tab_info;
    
    public Builder() {
    }
    
    public Builder(ReqUpdateHomepageTab message) {
      super(message);
      if (message == null) return;
      this.homepage_tab_info = message.homepage_tab_info;
    }
    
    public final Builder homepage_tab_info(HomepageTabInfo homepage_tab_info) {
      this.homepage_tab_info = homepage_tab_info;
      return this;
    }
    
    public final ReqUpdateHomepageTab build() {
      return new ReqUpdateHomepageTab(this);
    }
  }
}
