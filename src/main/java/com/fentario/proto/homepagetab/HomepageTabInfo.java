/*
 * Immutable Wire protobuf message describing one homepage tab: an id, name, url, remark, weight
 * and a repeated list of TabNameTranslation entries. Callers fill the nested Builder and call
 * build(), which passes the builder to the private constructor. That constructor copies each
 * builder field into a final field and then calls setBuilder. equals and hashCode compare all six
 * fields, and the hash is cached in the base class's hashCode field after the first computation.
 */
package com.fentario.proto.homepagetab;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class HomepageTabInfo extends Message {
  /**
   * A reader uses these values when the matching field is null. The fields themselves stay null
   * when unset.
   */
  public static final Integer DEFAULT_ID = 0;
  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_URL = "";
  public static final String DEFAULT_REMARK = "";
  public static final Integer DEFAULT_WEIGHT = 0;
  public static final List<TabNameTranslation> DEFAULT_NAME_TRANSLATION = Collections.emptyList();
  
  private static final long serialVersionUID = 0L;
  /**
   * Tag numbers identify fields in the encoded form, so changing one breaks reading of data
   * written with the old number.
   */
  @ProtoField(tag=1, type=Message.Datatype.INT32) public final Integer id;
  @ProtoField(tag=2, type=Message.Datatype.STRING) public final String name;
  @ProtoField(tag=3, type=Message.Datatype.STRING) public final String url;
  @ProtoField(tag=4, type=Message.Datatype.STRING) public final String remark;
  @ProtoField(tag=5, type=Message.Datatype.INT32) public final Integer weight;
  @ProtoField(tag=6, label=Message.Label.REPEATED, messageType=TabNameTranslation.class) public final List<TabNameTranslation> name_translation;
  
  public HomepageTabInfo(Integer id, String name, String url, String remark, Integer weight, List<TabNameTranslation> name_translation) {
    this.id = id;
    this.name = name;
    this.url = url;
    this.remark = remark;
    this.weight = weight;
    // The list is the only argument wrapped by immutableCopyOf. The other fields are Integer or
    // String, which are immutable, and are stored as given.
    this.name_translation = immutableCopyOf(name_translation);
  }
  
  private HomepageTabInfo(Builder builder) {
    this(builder.id, builder.name, builder.url, builder.remark, builder.weight, builder.name_translation);
    // Runs after the fields are assigned so the base message can take any state the builder holds
    // beyond these six fields.
    setBuilder(builder);
  }
  
  public final boolean equals(Object obj){
    if(obj == this)return true;
    if(!(obj instanceof HomepageTabInfo))return false;
    HomepageTabInfo o=(HomepageTabInfo)obj;
    return equals(id, o.id) && equals(name, o.name) && equals(url, o.url) && equals(remark, o.remark) && equals(weight, o.weight) && equals(name_translation, o.name_translation);
  }
  
  public final int hashCode() {
    // Zero doubles as "not yet computed", so a message whose hash really is 0 recomputes it on
    // every call. Example: with all fields null, the first five give 0 and the null list adds 1,
    // so the result is 1. An empty list also hashes to 1, so it gives the same result.
    int result = hashCode;
    if (result == 0) {
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (remark != null ? remark.hashCode() : 0);
      result = result * 37 + (weight != null ? weight.hashCode() : 0);
      result = result * 37 + (name_translation != null ? name_translation.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }
  
  public static final class Builder extends Message.Builder<HomepageTabInfo> {
    public Integer id;
    public String name;
    public String url;
    public String remark;
    public Integer weight;
    public List<TabNameTranslation> name_translation;
    
    public Builder() {
    }
    
    public Builder(HomepageTabInfo message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.name = message.name;
      this.url = message.url;
      this.remark = message.remark;
      this.weight = message.weight;
      this.name_translation = HomepageTabInfo.copyOf(message.name_translation);
    }
    
    public final Builder id(Integer id) {
      this.id = id;
      return this;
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
    
    public final HomepageTabInfo build() {
      return new HomepageTabInfo(this);
    }
  }
}
