/*
 * Describes an admin group search as an immutable Wire message with eleven optional fields: three
 * strings in tags 1 to 3 and eight int32 values in tags 4 to 11. The nested Builder collects
 * values one setter at a time, and build() passes the builder to a private constructor that
 * forwards each field positionally. equals and hashCode both walk the fields in tag order.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdminSearchGroup extends Message {

  public static final String DEFAULT_PIN = "";
  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_DESC = "";
  public static final Integer DEFAULT_LEVEL = 0;
  public static final Integer DEFAULT_OWNER = 0;
  public static final Integer DEFAULT_STATUS = 0;
  public static final Integer DEFAULT_START = 0;
  public static final Integer DEFAULT_LIMIT = 0;
  public static final Integer DEFAULT_TYPE = 0;
  public static final Integer DEFAULT_ORDER = 0;
  /**
   * None of these defaults are used by the constructors, so unset fields stay null rather than
   * becoming "" or 0.
   */
  public static final Integer DEFAULT_GROUP_ID = 0;

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String pin;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String name;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String desc;

  @ProtoField(tag = 4, type = Message.Datatype.INT32)
  public final Integer level;

  @ProtoField(tag = 5, type = Message.Datatype.INT32)
  public final Integer owner;

  @ProtoField(tag = 6, type = Message.Datatype.INT32)
  public final Integer status;

  @ProtoField(tag = 7, type = Message.Datatype.INT32)
  public final Integer start;

  @ProtoField(tag = 8, type = Message.Datatype.INT32)
  public final Integer limit;

  @ProtoField(tag = 9, type = Message.Datatype.INT32)
  public final Integer type;

  @ProtoField(tag = 10, type = Message.Datatype.INT32)
  public final Integer order;

  @ProtoField(tag = 11, type = Message.Datatype.INT32)
  public final Integer group_id;

  private ReqAdminSearchGroup(ReqAdminSearchGroup.Builder builder) {
    // Arguments are passed by position and must follow the public constructor's parameter order.
    // Eight of them are Integer, so swapping two, such as start and limit, would still compile and
    // silently mix up the values.
    this(builder.pin, builder.name, builder.desc, builder.level, builder.owner, builder.status, builder.start, builder.limit, builder.type, builder.order, builder.group_id);
    setBuilder(builder);
  }

  /**
   * The parameters follow tag order, and each value is stored as given, null included.
   */
  public ReqAdminSearchGroup(String pin, String name, String desc, Integer level, Integer owner, Integer status, Integer start, Integer limit, Integer type, Integer order, Integer group_id) {
    this.pin = pin;
    this.name = name;
    this.desc = desc;
    this.level = level;
    this.owner = owner;
    this.status = status;
    this.start = start;
    this.limit = limit;
    this.type = type;
    this.order = order;
    this.group_id = group_id;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof ReqAdminSearchGroup)) return false;
    ReqAdminSearchGroup o = (ReqAdminSearchGroup) obj;
    // The comparison stops at the first field that differs. The field list here must stay aligned
    // with the one in hashCode so that equal messages always hash alike.
    return equals(pin, o.pin)
        && equals(name, o.name)
        && equals(desc, o.desc)
        && equals(level, o.level)
        && equals(owner, o.owner)
        && equals(status, o.status)
        && equals(start, o.start)
        && equals(limit, o.limit)
        && equals(type, o.type)
        && equals(order, o.order)
        && equals(group_id, o.group_id);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    // Each field multiplies the running value by 37 before its own hash is added, with null
    // counting as 0, and int overflow simply wraps. For example, order=2 and group_id=5 with all
    // else null gives 2*37+5 = 79. A total of 0 is not cached in effect and is recomputed on every
    // call.
    if (result == 0) {
      result = pin != null ? pin.hashCode() : 0;
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (desc != null ? desc.hashCode() : 0);
      result = result * 37 + (level != null ? level.hashCode() : 0);
      result = result * 37 + (owner != null ? owner.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (start != null ? start.hashCode() : 0);
      result = result * 37 + (limit != null ? limit.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (order != null ? order.hashCode() : 0);
      result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqAdminSearchGroup> {

    public String pin;
    public String name;
    public String desc;
    public Integer level;
    public Integer owner;
    public Integer status;
    public Integer start;
    public Integer limit;
    public Integer type;
    public Integer order;
    public Integer group_id;

    public Builder() {
    }

    /**
     * Passing null returns an empty builder. Otherwise all eleven fields are copied by reference
     * from the message.
     */
    public Builder(ReqAdminSearchGroup message) {
      super(message);
      if (message == null) return;
      this.pin = message.pin;
      this.name = message.name;
      this.desc = message.desc;
      this.level = message.level;
      this.owner = message.owner;
      this.status = message.status;
      this.start = message.start;
      this.limit = message.limit;
      this.type = message.type;
      this.order = message.order;
      this.group_id = message.group_id;
    }

    public ReqAdminSearchGroup.Builder pin(String pin) {
      this.pin = pin;
      return this;
    }

    public ReqAdminSearchGroup.Builder name(String name) {
      this.name = name;
      return this;
    }

    public ReqAdminSearchGroup.Builder desc(String desc) {
      this.desc = desc;
      return this;
    }

    public ReqAdminSearchGroup.Builder level(Integer level) {
      this.level = level;
      return this;
    }

    public ReqAdminSearchGroup.Builder owner(Integer owner) {
      this.owner = owner;
      return this;
    }

    public ReqAdminSearchGroup.Builder status(Integer status) {
      this.status = status;
      return this;
    }

    /**
     * No validation is done here, so negative or zero values are kept exactly as passed.
     */
    public ReqAdminSearchGroup.Builder start(Integer start) {
      this.start = start;
      return this;
    }

    public ReqAdminSearchGroup.Builder limit(Integer limit) {
      this.limit = limit;
      return this;
    }

    public ReqAdminSearchGroup.Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public ReqAdminSearchGroup.Builder order(Integer order) {
      this.order = order;
      return this;
    }

    public ReqAdminSearchGroup.Builder group_id(Integer group_id) {
      this.group_id = group_id;
      return this;
    }

    @Override
    public ReqAdminSearchGroup build() {
      return new ReqAdminSearchGroup(this);
    }
  }
}
