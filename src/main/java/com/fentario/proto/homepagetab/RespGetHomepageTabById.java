/*
 * Immutable Wire protobuf response returning one HomepageTabInfo for a get-by-id request. The
 * field stays null when the builder left it unset, and equality and hashing follow that nested
 * message.
 */
package com.fentario.proto.homepagetab;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespGetHomepageTabById extends Message {
  private static final long serialVersionUID = 0L;
  /**
   * A null value here is the only way the message shows that no tab was included, since there is
   * no separate flag for it.
   */
  @ProtoField(tag=1) public final HomepageTabInfo homepage_tab_info;
  
  public RespGetHomepageTabById(HomepageTabInfo homepage_tab_info) {
    this.homepage_tab_info = homepage_tab_info;
  }
  
  private RespGetHomepageTabById(Builder builder) {
    this(builder.homepage_tab_info);
    setBuilder(builder);
  }
  
  public final boolean equals(Object obj){
    if(obj == this)return true;
    if(!(obj instanceof RespGetHomepageTabById))return false;
    RespGetHomepageTabById o=(RespGetHomepageTabById)obj;
    return equals(homepage_tab_info, o.homepage_tab_info) ;
  }
  
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = homepage_tab_info != null ? homepage_tab_info.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }
  
  public static final class Builder extends Message.Builder<RespGetHomepageTabById> {
    public HomepageTabInfo homepage_tab_info;
    
    public Builder() {
    }
    
    public Builder(RespGetHomepageTabById message) {
      super(message);
      if (message == null) return;
      // The builder holds the same HomepageTabInfo reference. That message has only final fields,
      // so later builder calls replace it rather than change it.
      this.homepage_tab_info = message.homepage_tab_info;
    }
    
    public final Builder homepage_tab_info(HomepageTabInfo homepage_tab_info) {
      this.homepage_tab_info = homepage_tab_info;
      return this;
    }
    
    public final RespGetHomepageTabById build() {
      return new RespGetHomepageTabById(this);
    }
  }
}
