/*
 * Returns search suggestions as a repeated string field in an immutable Wire protobuf response.
 * Strings go into the Builder or the public constructor, build() routes through the private
 * constructor, and setBuilder passes the builder's unknown fields to the base class.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * 搜索建议
 */
public final class RespSearchAutoComplete extends Message {

	private static final long serialVersionUID = 0L;

	public static final List<String> DEFAULT_SUGGESTIONS = Collections.emptyList();

	/**
	 * suggestions -> 所有建议list
	 */
	@ProtoField(tag = 1, type = Datatype.STRING, label = Label.REPEATED)
	public final List<String> suggestions;

	public RespSearchAutoComplete(List<String> suggestions) {
		this.suggestions = immutableCopyOf(suggestions);
	}

	private RespSearchAutoComplete(Builder builder) {
		this(builder.suggestions);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof RespSearchAutoComplete))
			return false;
		return equals(suggestions, ((RespSearchAutoComplete) other).suggestions);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list hashes to 1, as an empty list does. For example, the single suggestion
			// "a" gives 31 * 1 + 97 = 128 under the java.util.List hash rule.
			result = suggestions != null ? suggestions.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespSearchAutoComplete> {

		public List<String> suggestions;

		public Builder() {
		}

		public Builder(RespSearchAutoComplete message) {
			super(message);
			if (message == null)
				return;
			this.suggestions = copyOf(message.suggestions);
		}

		@Override
		public RespSearchAutoComplete build() {
			return new RespSearchAutoComplete(this);
		}

		public Builder suggestions(List<String> suggestions) {
			// The list is run through checkForNulls before storage, and the setter returns this so
			// it can be chained before build().
			this.suggestions = checkForNulls(suggestions);
			return this;
		}
	}
}
