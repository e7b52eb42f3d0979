/*
 * Holds a group creation request as an immutable Wire message with three strings in tags 1 to 3
 * and one int32 in tag 4. It is built through the public constructor or the nested Builder, whose
 * build() hands itself to the private constructor. Equality and the cached hash both cover all
 * four fields in declaration order.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdminCreateGroup extends Message {

  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_DESC = "";
  public static final String DEFAULT_ICON = "";
  /**
   * Neither constructor applies these defaults, so a field left unset in the builder stays null on
   * the message.
   */
  public static final Integer DEFAULT_TYPE = 0;

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String name;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String desc;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String icon;

  @ProtoField(tag = 4, type = Message.Datatype.INT32)
  public final Integer type;

  private ReqAdminCreateGroup(ReqAdminCreateGroup.Builder builder) {
    // Java requires the chained this(...) call first. The fields are therefore assigned before
    // setBuilder passes the builder to the base class.
    this(builder.name, builder.desc, builder.icon, builder.type);
    setBuilder(builder);
  }

  public ReqAdminCreateGroup(String name, String desc, String icon, Integer type) {
    this.name = name;
    this.desc = desc;
    this.icon = icon;
    this.type = type;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof ReqAdminCreateGroup)) return false;
    ReqAdminCreateGroup o = (ReqAdminCreateGroup) obj;
    return equals(name, o.name)
        && equals(desc, o.desc)
        && equals(icon, o.icon)
        && equals(type, o.type);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    // The hash is computed once and kept in the inherited hashCode field. Each step multiplies by
    // 37 and adds the next field's hash, with null counting as 0. A message whose fields all hash
    // to 0 yields 0, which also means not yet computed, so it is recalculated on every call.
    if (result == 0) {
      result = name != null ? name.hashCode() : 0;
      result = result * 37 + (desc != null ? desc.hashCode() : 0);
      result = result * 37 + (icon != null ? icon.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqAdminCreateGroup> {

    public String name;
    public String desc;
    public String icon;
    public Integer type;

    public Builder() {
    }

    public Builder(ReqAdminCreateGroup message) {
      super(message);
      // A null message gives a builder with every field null.
      if (message == null) return;
      this.name = message.name;
      this.desc = message.desc;
      this.icon = message.icon;
      this.type = message.type;
    }

    public ReqAdminCreateGroup.Builder name(String name) {
      this.name = name;
      return this;
    }

    public ReqAdminCreateGroup.Builder desc(String desc) {
      this.desc = desc;
      return this;
    }

    public ReqAdminCreateGroup.Builder icon(String icon) {
      this.icon = icon;
      return this;
    }

    /**
     * Each setter stores its value as given, null included, and returns this for chaining.
     */
    public ReqAdminCreateGroup.Builder type(Integer type) {
      this.type = type;
      return this;
    }

    @Override
    public ReqAdminCreateGroup build() {
      return new ReqAdminCreateGroup(this);
    }
  }
}
