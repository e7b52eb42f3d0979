/*
 * Message naming a session by string id together with an int64 sequence number. It is created
 * through the two-argument constructor or the Builder, and equals and hashCode use both fields.
 */
package com.fentario.proto.broadcast.notification;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NotifyDeleteSessionMsg extends Message {

	public static final String DEFAULT_SESSION_ID = "";
	public static final Long DEFAULT_SEQ = 0L;

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String session_id;
	
	@ProtoField(tag = 2, type = Datatype.INT64)
	public final Long seq;

	private NotifyDeleteSessionMsg(Builder builder) {
		this(builder.session_id, builder.seq);
		setBuilder(builder);
	}
	
	public NotifyDeleteSessionMsg(String session_id, Long seq) {
		this.session_id = session_id;
		this.seq = seq;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this){ 
			return true;
		}
		if (!(obj instanceof NotifyDeleteSessionMsg)){
			return false;
		}

		NotifyDeleteSessionMsg other = (NotifyDeleteSessionMsg) obj;

		return equals(session_id, other.session_id)
			&& equals(seq, other.seq);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = session_id != null ? session_id.hashCode() : 0;
			// Example: session_id null and seq 2 give 0*37 plus Long's hash of 2, which is 2,
			// since Long's hash XORs the high and low 32 bits.
			result = result * 37 + (seq != null ? seq.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<NotifyDeleteSessionMsg> {

		public String session_id;
		public Long seq;
		
		public Builder() {
			super();
		}

		public Builder(NotifyDeleteSessionMsg message) {
			super(message);
			if (message == null){
				return;
			}
			this.session_id = message.session_id;
			this.seq = message.seq;
		} 
		
		/**
		 * The setters may be called in any order and each returns the builder. A value never set
		 * stays null rather than taking DEFAULT_SEQ or DEFAULT_SESSION_ID.
		 */
		public Builder seq(Long seq) {
			this.seq = seq;
			return this;
		}
		
		public Builder session_id(String session_id) {
			this.session_id = session_id;
			return this;
		}
		
		@Override
		public NotifyDeleteSessionMsg build() {
			return new NotifyDeleteSessionMsg(this);
		}
	}

}
