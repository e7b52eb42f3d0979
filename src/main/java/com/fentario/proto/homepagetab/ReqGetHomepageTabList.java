/*
 * Empty Wire protobuf request for the whole tab list. It has no fields, so any two instances are
 * equal and hash to 0.
 */
package com.fentario.proto.homepagetab;

import com.squareup.wire.Message;

public final class ReqGetHomepageTabList extends Message {
  private static final long serialVersionUID = 0L;
  
  public ReqGetHomepageTabList() {
  }
  
  private ReqGetHomepageTabList(Builder builder) {
    // With no fields to copy, only setBuilder runs, letting the base message take whatever the
    // builder carries.
    setBuilder(builder);
  }
  
  public final boolean equals(Object obj){
    if(obj == this)return true;
    if(!(obj instanceof ReqGetHomepageTabList))return false;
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
  
  public static final class Builder extends Message.Builder<ReqGetHomepageTabList> {
    
    public Builder() {
    }
    
    public Builder(ReqGetHomepageTabList message) {
      super(message);
    }
    
    public final ReqGetHomepageTabList build() {
      return new ReqGetHomepageTabList(this);
    }
  }
}
