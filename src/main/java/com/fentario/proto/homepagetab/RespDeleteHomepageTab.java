/*
 * Empty Wire protobuf response to a delete request. With no fields, every instance equals every
 * other and hashes to 0.
 */
package com.fentario.proto.homepagetab;

import com.squareup.wire.Message;

public final class RespDeleteHomepageTab extends Message {
  private static final long serialVersionUID = 0L;
  
  public RespDeleteHomepageTab() {
  }
  
  private RespDeleteHomepageTab(Builder builder) {
    // Only setBuilder runs, so the message takes nothing from the builder beyond what the base
    // class copies.
    setBuilder(builder);
  }
  
  public final boolean equals(Object obj){
    if(obj == this)return true;
    if(!(obj instanceof RespDeleteHomepageTab))return false;
    return true ;
  }
  
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = 0;
      hashCode = result;
    }
    return result;
  }
  
  public static final class Builder extends Message.Builder<RespDeleteHomepageTab> {
    
    public Builder() {
    }
    
    public Builder(RespDeleteHomepageTab message) {
      super(message);
    }
    
    public final RespDeleteHomepageTab build() {
      return new RespDeleteHomepageTab(this);
    }
  }
}
