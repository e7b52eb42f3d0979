/*
 * Immutable Wire protobuf request naming the tab to delete by its integer id. It is built through
 * the nested Builder, and equality and hashing depend on the id alone.
 */
package com.fentario.proto.homepagetab;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqDeleteHomepageTab extends Message {
  /**
   * Read this value when id is null. The field itself stays null when unset.
   */
  public static final Integer DEFAULT_ID = 0;
  
  private static final long serialVersionUID = 0L;
  @ProtoField(tag=1, type=Message.Datatype.INT32) public final Integer id;
  
  public ReqDeleteHomepageTab(Integer id) {
    this.id = id;
  }
  
  private ReqDeleteHomepageTab(Builder builder) {
    this(builder.id);
    setBuilder(builder);
  }
  
  public final boolean equals(Object obj){
    if(obj == this)return true;
    if(!(obj instanceof ReqDeleteHomepageTab))return false;
    ReqDeleteHomepageTab o=(ReqDeleteHomepageTab)obj;
    return equals(id, o.id) ;
  }
  
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null id and an id of 0 both hash to 0. Because 0 marks the cache as empty, those
      // messages recompute the hash on each call.
      result = id != null ? id.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }
  
  public static final class Builder extends Message.Builder<ReqDeleteHomepageTab> {
    public Integer id;
    
    public Builder() {
    }
    
    public Builder(ReqDeleteHomepageTab message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
    }
    
    public final Builder id(Integer id) {
      this.id = id;
      return this;
    }
    
    public final ReqDeleteHomepageTab build() {
      return new ReqDeleteHomepageTab(this);
    }
  }
}
