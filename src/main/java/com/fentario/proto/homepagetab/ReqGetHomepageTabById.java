/*
 * Immutable Wire protobuf request asking for one homepage tab by integer id. It has the same shape
 * as ReqDeleteHomepageTab but is a separate type, so the instanceof check makes equals false
 * between the two.
 */
package com.fentario.proto.homepagetab;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetHomepageTabById extends Message {
  /**
   * Read this value when id is null. Unset fields are not filled with it.
   */
  public static final Integer DEFAULT_ID = 0;
  
  private static final long serialVersionUID = 0L;
  @ProtoField(tag=1, type=Message.Datatype.INT32) public final Integer id;
  
  public ReqGetHomepageTabById(Integer id) {
    this.id = id;
  }
  
  private ReqGetHomepageTabById(Builder builder) {
    this(builder.id);
    setBuilder(builder);
  }
  
  public final boolean equals(Object obj){
    if(obj == this)return true;
    if(!(obj instanceof ReqGetHomepageTabById))return false;
    ReqGetHomepageTabById o=(ReqGetHomepageTabById)obj;
    return equals(id, o.id) ;
  }
  
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Integer.hashCode is the value itself, so id 5 hashes to 5 and is cached. An id of 0 or
      // null hashes to 0 and is recomputed on every call.
      result = id != null ? id.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }
  
  public static final class Builder extends Message.Builder<ReqGetHomepageTabById> {
    public Integer id;
    
    public Builder() {
    }
    
    public Builder(ReqGetHomepageTabById message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
    }
    
    public final Builder id(Integer id) {
      this.id = id;
      return this;
    }
    
    public final ReqGetHomepageTabById build() {
      return new ReqGetHomepageTabById(this);
    }
  }
}
