/*
 * Wire protobuf message carrying an update for one group: an int32 group_id at tag 1, three
 * strings at tags 2 to 4, and two int32 values, type and isopen, at tags 5 and 6. Values come in
 * through the Builder or the public constructor and are held in final fields, which equals and
 * hashCode read in the same order.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUpdateGroup extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Protobuf defaults for each field; the class keeps null for unset fields and does not swap in
     * these constants, so a null name and an empty name are distinct values here and compare
     * unequal.
     */
    public static final Integer DEFAULT_GROUP_ID = 0;
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_DESC = "";
    public static final String DEFAULT_ICON = "";
    public static final Integer DEFAULT_TYPE = 0;
    public static final Integer DEFAULT_ISOPEN = 0;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer group_id;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String name;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String desc;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String icon;

    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer type;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer isopen;

    /**
     * Passes the builder's six fields by position; name, desc and icon are all String, and
     * group_id, type and isopen are all Integer, so swapping two of the same type here would still
     * compile and put the values in the wrong fields.
     */
    private ReqUpdateGroup(Builder builder) {
	this(builder.group_id, builder.name, builder.desc, builder.icon, builder.type, builder.isopen);
	setBuilder(builder);
    }

    public ReqUpdateGroup(Integer group_id, String name, String desc, String icon, Integer type, Integer isopen) {
	this.group_id = group_id;
	this.name = name;
	this.desc = desc;
	this.icon = icon;
	this.type = type;
	this.isopen = isopen;
    }

    @Override
    public boolean equals(Object obj) {
	if (obj == this) return true;
	if (!(obj instanceof ReqUpdateGroup)) return false;
	ReqUpdateGroup o = (ReqUpdateGroup) obj;
	return equals(group_id, o.group_id)
		&& equals(name, o.name)
		&& equals(desc, o.desc)
		&& equals(icon, o.icon)
		&& equals(type, o.type)
		&& equals(isopen, o.isopen);
    }

    /**
     * Hash built from the six fields as result*37+next, with null counted as 0 and the result
     * cached in the inherited hashCode field. For example, group_id 3 with everything else null
     * gives 3*37^5 = 208031871.
     */
    @Override
    public int hashCode() {
	int result = hashCode;
	if (result == 0) {
	    result = group_id != null ? group_id.hashCode() : 0;
	    result = result * 37 + (name != null ? name.hashCode() : 0);
	    result = result * 37 + (desc != null ? desc.hashCode() : 0);
	    result = result * 37 + (icon != null ? icon.hashCode() : 0);
	    result = result * 37 + (type != null ? type.hashCode() : 0);
	    result = result * 37 + (isopen != null ? isopen.hashCode() : 0);
	    hashCode = result;
	}
	return result;
    }

    public static final class Builder extends Message.Builder<ReqUpdateGroup> {

	public Integer group_id;
	public String name;
	public String desc;
	public String icon;
	public Integer type;
	public Integer isopen;

	public Builder() {
	}

	public Builder(ReqUpdateGroup message) {
	    super(message);
	    if (message == null) return;
	    this.group_id = message.group_id;
	    this.name = message.name;
	    this.desc = message.desc;
	    this.icon = message.icon;
	    this.type = message.type;
	    this.isopen = message.isopen;
	}

	public Builder group_id(Integer group_id) {
	    this.group_id = group_id;
	    return this;
	}

	public Builder name(String name) {
	    this.name = name;
	    return this;
	}

	public Builder desc(String desc) {
	    this.desc = desc;
	    return this;
	}

	public Builder icon(String icon) {
	    this.icon = icon;
	    return this;
	}

	public Builder type(Integer type) {
	    this.type = type;
	    return this;
	}

	public Builder isopen(Integer isopen) {
	    this.isopen = isopen;
	    return this;
	}

	@Override
	public ReqUpdateGroup build() {
	    return new ReqUpdateGroup(this);
	}
    }
}
