/*
 * Empty Wire protobuf response to a create request. It carries no fields, not even the new tab's
 * id, so any two instances are equal.
 */
package com.fentario.proto.homepagetab;

import com.squareup.wire.Message;

public final class RespCreateNewHomepageTab extends Message {
  private static final long serialVersionUID = 0L;
  
  public RespCreateNewHomepageTab() {
  }
  
  private RespCreateNewHomepageTab(Builder builder) {
    setBuilder(builder);
  }
  
  public final boolean equals(Object obj){
    if(obj == this)return true;
    if(!(obj instanceof RespCreateNewHomepageTab))return false;
    return true ;
  }
  
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // With nothing to hash the result stays 0, which the cache reads as "not computed", so this
      // block runs on every call.
      result = 0;
      hashCode = result;
    }
    return result;
  }
  
  public static final class Builder extends Message.Builder<RespCreateNewHomepageTab> {
    
    public Builder() {
    }
    
    public Builder(RespCreateNewHomepageTab message) {
      super(message);
    }
    
    public final RespCreateNewHomepageTab build() {
      return new RespCreateNewHomepageTab(this);
    }
  }
}
