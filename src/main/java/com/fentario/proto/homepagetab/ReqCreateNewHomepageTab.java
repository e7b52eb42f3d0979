/*
 * Immutable Wire protobuf request carrying the data for a new homepage tab: name, url, remark,
 * weight and name translations, with no id. Its fields mirror HomepageTabInfo without the id, so
 * each tag here is one lower than the same field's tag there, and the two remain distinct message
 * types. Callers fill the nested Builder and call build(), which goes through the private
 * constructor and setBuilder. equals and hashCode cover all five fields.
 */
package com.fentario.proto.homepagetab;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqCreateNewHomepageTab extends Message {
  /**
   * Readers substitute these values when a field is null. Unset fields are not filled with them.
   */
  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_URL = "";
  public static final String DEFAULT_REMARK = "";
  public static final Integer DEFAULT_WEIGHT = 0;
  public static final List<TabNameTranslation> DEFAULT_NAME_TRANSLATION = Collections.emptyList();
  
  private static final long serialVersionUID = 0L;
  @ProtoField(tag=1, type=Message.Datatype.STRING) public final String name;
  @ProtoField(tag=2, type=Message.Datatype.STRING) public final String url;
  @ProtoField(tag=3, type=Message.Datatype.STRING) public final String remark;
  @ProtoField(tag=4, type=Message.Datatype.INT32) public final Integer weight;
  @ProtoField(tag=5, label=Message.Label.REPEATED, messageType=TabNameTranslation.class) public final List<TabNameTranslation> name_translation;
  
  public ReqCreateNewHomepageTab(String name, String url, String remark, Integer weight, List<TabNameTranslation> name_translation) {
    this.name = name;
    this.url = url;
    this.remark = remark;
    this.weight = weight;
    // Only the list is wrapped by immutableCopyOf. String and Integer values are already
    // immutable.
    this.name_translation = immutableCopyOf(name_translation);
  }
  
  private ReqCreateNewHomepageTab(Builder builder) {
    this(builder.name, builder.url, builder.remark, builder.weight, builder.name_translation);
    setBuilder(builder);
  }
  
  public final boolean equals(Object obj){
    if(obj == this)return true;
    if(!(obj instanceof ReqCreateNewHomepageTab))return false;
    ReqCreateNewHomepageTab o=(ReqCreateNewHomepageTab)obj;
    return equals(name, o.name) && equals(url, o.url) && equals(remark, o.remark) && equals(weight, o.weight) && equals(name_translation, o.name_translation);
  }
  
  public final int hashCode() {
    // The base class caches the hash, with 0 meaning "not computed". Example: name "a" (hash 97),
    // the other three fields null and an empty list gives ((97·37·37·37)·37)+1 = 181793618.
    int result = hashCode;
    if (result == 0) {
      result = name != null ? name.hashCode() : 0;
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (remark != null ? remark.hashCode() : 0);
      result = result * 37 + (weight != null ? weight.hashCode() : 0);
      result = result * 37 + (name_translation != null ? name_translation.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }
  
  public static final class Builder extends Message.Builder<ReqCreateNewHomepageTab> {
    public String name;
    public String url;
    public String remark;
    public Integer weight;
    public List<TabNameTranslation> name_translation;
    
    public Builder() {
    }
    
    public Builder(ReqCreateNewHomepageTab message) {
      super(message);
      // A null message leaves every builder field null, the same as the no-argument constructor.
      if (message == null) return;
      this.name = message.name;
      this.url = message.url;
      this.remark = message.remark;
      this.weight = message.weight;
      this.name_translation = ReqCreateNewHomepageTab.copyOf(message.name_translation);
    }
    
    public final Builder name(String name) {
      this.name = name;
      return this;
    }
    
    public final Builder url(String url) {
      this.url = url;
      return this;
    }
    
    public final Builder remark(String remark) {
      this.remark = remark;
      return this;
    }
    
    public final Builder weight(Integer weight) {
      this.weight = weight;
      return this;
    }
    
    public final Builder name_translation(List<TabNameTranslation> name_translation) {
      this.name_translation = checkForNulls(name_translation);
      return this;
    }
    
    public final ReqCreateNewHomepageTab build() {
      return new ReqCreateNewHomepageTab(this);
    }
  }
}
