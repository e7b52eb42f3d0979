/*
 * Holds one immutable Wire message with a string on tag 1 and INT32 values on tags 2 to 5. The
 * nested Builder collects values in mutable public fields, and its build method passes the builder
 * to the private constructor, which copies the values into final fields. equals and hashCode use
 * the same five fields, so equal messages hash alike.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class TextMsg extends Message {

	/**
	 * These defaults are not applied anywhere in this class, so an unset field stays null in both
	 * the builder and the message.
	 */
	public static final String DEFAULT_TEXT = "";
	public static final Integer DEFAULT_COLOR = 0;
	public static final Integer DEFAULT_FLAG = 0;
	public static final Integer DEFAULT_SHOW_TYPE = 0;
	public static final Integer DEFAULT_MENTION_ID = 0;

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1, type = STRING)
	public final String text;

	@ProtoField(tag = 2, type = INT32)
	public final Integer color;

	@ProtoField(tag = 3, type = INT32)
	public final Integer flag;

	@ProtoField(tag = 4, type = INT32)
	public final Integer show_type;

	@ProtoField(tag = 5, type = INT32)
	public final Integer mention_id;

	/**
	 * Java requires the delegating this call to come first, so setBuilder runs only after all five
	 * fields are assigned.
	 */
	private TextMsg(Builder builder) {
		this(builder.text, builder.color, builder.flag, builder.show_type, builder.mention_id);
		setBuilder(builder);
	}

	public TextMsg(String text, Integer color, Integer flag, Integer show_type, Integer mention_id) {
		this.text = text;
		this.color = color;
		this.flag = flag;
		this.show_type = show_type;
		this.mention_id = mention_id;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof TextMsg)) {
			return false;
		}
		TextMsg o = (TextMsg) other;
		// All five fields must match, checked in tag order. Because the class is final, the
		// instanceof test above admits only TextMsg.
		return equals(text, o.text)
				&& equals(color, o.color)
				&& equals(flag, o.flag)
				&& equals(show_type, o.show_type)
				&& equals(mention_id, o.mention_id);
	}

	@Override
	public final int hashCode() {
		// Example: color 1 with the other four fields null gives 0, then 1, 37, 1369 and finally
		// 50653. A true result of 0 is recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			result = text != null ? text.hashCode() : 0;
			result = result * 37 + (color != null ? color.hashCode() : 0);
			result = result * 37 + (flag != null ? flag.hashCode() : 0);
			result = result * 37 + (show_type != null ? show_type.hashCode() : 0);
			result = result * 37 + (mention_id != null ? mention_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<TextMsg> {

		public String text;
		public Integer color;
		public Integer flag;
		public Integer show_type;
		public Integer mention_id;

		public Builder() {
			super();
		}

		/**
		 * A null message leaves every field null, the same as the no-argument constructor.
		 */
		public Builder(TextMsg message) {
			super(message);
			if (message == null) {
				return;
			}
			this.text = message.text;
			this.color = message.color;
			this.flag = message.flag;
			this.show_type = message.show_type;
			this.mention_id = message.mention_id;
		}

		public final Builder text(String text) {
			this.text = text;
			return this;
		}

		public final Builder color(Integer color) {
			this.color = color;
			return this;
		}

		public final Builder flag(Integer flag) {
			this.flag = flag;
			return this;
		}

		public final Builder show_type(Integer show_type) {
			this.show_type = show_type;
			return this;
		}

		public final Builder mention_id(Integer mention_id) {
			this.mention_id = mention_id;
			return this;
		}

		@Override
		public final TextMsg build() {
			// No field is checked, so a message may be built with any or all fields null.
			return new TextMsg(this);
		}
	}
}
