/*
 * Holds two strings, url at tag 1 and data at tag 2, as an immutable Wire protobuf message. The
 * nested Builder gathers them through chained setters. build() passes them through the private
 * constructor into the same assignments the public constructor makes. Equality and the cached hash
 * cover both strings and nothing else.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqForwardWebViewRequest extends Message {
	public static final String DEFAULT_DATA = "";
	public static final String DEFAULT_URL = "";
	private static final long serialVersionUID = 0L;
	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String url;
	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String data;

	public ReqForwardWebViewRequest(String url, String data) {
		this.url = url;
		this.data = data;
	}

	private ReqForwardWebViewRequest(Builder builder) {
		this(builder.url, builder.data);
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof ReqForwardWebViewRequest)) {
			return false;
		}
		ReqForwardWebViewRequest o = (ReqForwardWebViewRequest) other;
		return equals(url, o.url) && equals(data, o.data);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = url != null ? url.hashCode() : 0;
			// Order matters: url is folded in first, so swapping the two strings generally changes
			// the hash, while equal url and data pairs hash alike.
			result = result * 37 + (data != null ? data.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqForwardWebViewRequest> {
		public String data;
		public String url;

		public Builder() {
		}

		public Builder(ReqForwardWebViewRequest message) {
			super(message);
			// Copying from a null message leaves both builder fields null.
			if (message != null) {
				url = message.url;
				data = message.data;
			}
		}

		@Override
		public ReqForwardWebViewRequest build() {
			return new ReqForwardWebViewRequest(this);
		}

		public Builder data(String data) {
			this.data = data;
			return this;
		}

		public Builder url(String url) {
			this.url = url;
			return this;
		}
	}
}
