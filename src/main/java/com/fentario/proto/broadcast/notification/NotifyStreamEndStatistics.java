/*
 * Wraps one SessionStatistics value as a Wire protobuf message for the end of a stream, built
 * either directly or through its Builder. Equality and hashing depend only on that nested message,
 * so two instances match exactly when their statistics are equal or both null.
 */
package com.fentario.proto.broadcast.notification;

import com.fentario.proto.broadcast.session.SessionStatistics;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 直播结束时的统计信息
 */
public final class NotifyStreamEndStatistics extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * 详细信息参考SessionStatistics结构
	 */
	@ProtoField(tag = 1)
	public final SessionStatistics statistics;

	public NotifyStreamEndStatistics(SessionStatistics statistics) {
		this.statistics = statistics;
	}

	private NotifyStreamEndStatistics(NotifyStreamEndStatistics.Builder builder) {
		this(builder.statistics);
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof NotifyStreamEndStatistics))
			return false;
		NotifyStreamEndStatistics o = (NotifyStreamEndStatistics) other;
		return equals(statistics, o.statistics);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		// On the first call the cache takes the nested hash unchanged. A null statistics yields 0,
		// which leaves the cache empty, so the check runs again next time.
		return result == 0 ? (hashCode = statistics != null ? statistics.hashCode() : 0) : result;
	}

	public static final class Builder extends Message.Builder<NotifyStreamEndStatistics> {

		public SessionStatistics statistics;

		/**
		 * A null message gives an empty builder whose statistics stays null.
		 */
		public Builder(NotifyStreamEndStatistics message) {
			super(message);
			if (message == null)
				return;
			this.statistics = message.statistics;
		}

		public Builder() {
		}

		public final NotifyStreamEndStatistics.Builder statistics(SessionStatistics statistics) {
			this.statistics = statistics;
			return this;
		}

		@Override
		public final NotifyStreamEndStatistics build() {
			return new NotifyStreamEndStatistics(this);
		}
	}

}
