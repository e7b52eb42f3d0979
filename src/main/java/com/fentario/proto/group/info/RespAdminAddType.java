/*
 * Wire protobuf response holding a single optional int32, type, at tag 1; it is built through its
 * Builder or its constructor and compared and hashed on that one value.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespAdminAddType extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_TYPE = 0;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer type;

    private RespAdminAddType(Builder builder) {
	this(builder.type);
	setBuilder(builder);
    }

    public RespAdminAddType(Integer type) {
	this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
	if (obj == this) return true;
	if (!(obj instanceof RespAdminAddType)) return false;
	RespAdminAddType o = (RespAdminAddType) obj;
	return equals(type, o.type);
    }

    /**
     * With one field the hash is just the hash of type, which is its int value, or 0 for null; a
     * value of 0 leaves the cache empty, so it is recomputed on each call.
     */
    @Override
    public int hashCode() {
	int result = hashCode;
	if (result == 0) {
	    result = type != null ? type.hashCode() : 0;
	    hashCode = result;
	}
	return result;
    }

    public static final class Builder extends Message.Builder<RespAdminAddType> {

	public Integer type;

	public Builder() {
	}

	public Builder(RespAdminAddType message) {
	    super(message);
	    if (message == null) return;
	    this.type = message.type;
	}

	public Builder type(Integer type) {
	    this.type = type;
	    return this;
	}

	@Override
	public RespAdminAddType build() {
	    return new RespAdminAddType(this);
	}
    }
}
