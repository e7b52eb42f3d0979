/*
 * Wire protobuf message holding the parameters of a group search: three strings at tags 1 to 3 and
 * three int32 values at tags 4 to 6, the last two named start and limit. Values come in through
 * the Builder or the public constructor, are stored in final fields, and are compared and hashed
 * field by field.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqSearchGroup extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Protobuf defaults for each field; an unset field stays null in this class and nothing here
     * substitutes these constants, so a reader who wants the default must apply it itself.
     */
    public static final String DEFAULT_TEXT = "";
    public static final String DEFAULT_PIN = "";
    public static final String DEFAULT_NAME = "";
    public static final Integer DEFAULT_TYPE = 0;
    public static final Integer DEFAULT_START = 0;
    public static final Integer DEFAULT_LIMIT = 0;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String text;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String pin;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String name;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer type;

    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer start;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer limit;

    /**
     * Builder path: copies the six values by position, then lets the Message base take over data
     * held by the builder, such as unknown fields.
     */
    private ReqSearchGroup(Builder builder) {
	this(builder.text, builder.pin, builder.name, builder.type, builder.start, builder.limit);
	setBuilder(builder);
    }

    public ReqSearchGroup(String text, String pin, String name, Integer type, Integer start, Integer limit) {
	this.text = text;
	this.pin = pin;
	this.name = name;
	this.type = type;
	this.start = start;
	this.limit = limit;
    }

    @Override
    public boolean equals(Object obj) {
	if (obj == this) return true;
	if (!(obj instanceof ReqSearchGroup)) return false;
	ReqSearchGroup o = (ReqSearchGroup) obj;
	return equals(text, o.text)
		&& equals(pin, o.pin)
		&& equals(name, o.name)
		&& equals(type, o.type)
		&& equals(start, o.start)
		&& equals(limit, o.limit);
    }

    /**
     * Example: type 2 and limit 10 with the rest null gives 0, 0, 0, then 2, then 2*37=74, then
     * 74*37+10=2748. Because 0 marks the cache as empty, a result of 0 is recomputed on each call.
     */
    @Override
    public int hashCode() {
	int result = hashCode;
	if (result == 0) {
	    result = text != null ? text.hashCode() : 0;
	    result = result * 37 + (pin != null ? pin.hashCode() : 0);
	    result = result * 37 + (name != null ? name.hashCode() : 0);
	    result = result * 37 + (type != null ? type.hashCode() : 0);
	    result = result * 37 + (start != null ? start.hashCode() : 0);
	    result = result * 37 + (limit != null ? limit.hashCode() : 0);
	    hashCode = result;
	}
	return result;
    }

    public static final class Builder extends Message.Builder<ReqSearchGroup> {

	public String text;
	public String pin;
	public String name;
	public Integer type;
	public Integer start;
	public Integer limit;

	public Builder() {
	}

	/**
	 * Copies the six references from an existing message so it can be altered and rebuilt; a null
	 * message leaves every field null.
	 */
	public Builder(ReqSearchGroup message) {
	    super(message);
	    if (message == null) return;
	    this.text = message.text;
	    this.pin = message.pin;
	    this.name = message.name;
	    this.type = message.type;
	    this.start = message.start;
	    this.limit = message.limit;
	}

	public Builder text(String text) {
	    this.text = text;
	    return this;
	}

	public Builder pin(String pin) {
	    this.pin = pin;
	    return this;
	}

	public Builder name(String name) {
	    this.name = name;
	    return this;
	}

	public Builder type(Integer type) {
	    this.type = type;
	    return this;
	}

	public Builder start(Integer start) {
	    this.start = start;
	    return this;
	}

	public Builder limit(Integer limit) {
	    this.limit = limit;
	    return this;
	}

	@Override
	public ReqSearchGroup build() {
	    return new ReqSearchGroup(this);
	}
    }
}
