/*
 * Immutable Wire message with a channel id, host id, nested LiveStreamingInfo and a hint text. The
 * Builder gathers the four fields through chained setters, and build() passes them to the private
 * constructor, which delegates to the public one in tag order. equals and hashCode compare and mix
 * all four fields, and the hash is cached after first use.
 */
package com.fentario.proto.broadcast.session;

import com.fentario.proto.broadcast.stream.LiveStreamingInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

/**
 * 主播开启直播
 */
public final class RespGoLive extends Message
{

	/**
	 * Neither constructor applies these defaults; unset fields remain null.
	 */
	public static final String DEFAULT_HINT_MESSAGE = "";

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_CHANNEL_ID = 0;
	public static final Integer DEFAULT_HOST_ID = 0;

	/**
	 * 频道id
	 */
	@ProtoField(tag = 1, type = INT32)
	public final Integer channel_id;

	/**
	 * 主播id
	 */
	@ProtoField(tag = 2, type = INT32)
	public final Integer host_id;

	/**
	 * 直播信息
	 */
	@ProtoField(tag = 3)
	public final LiveStreamingInfo info;

	/**
	 * 提示消息
	 */
	@ProtoField(tag = 4, type = STRING)
	public final String hint_message;

	private RespGoLive ( Builder builder )
	{
		// Argument order matches tags 1 to 4; setBuilder then hands the builder to the Message
		// base.
		this( builder.channel_id, builder.host_id, builder.info, builder.hint_message );
		setBuilder( builder );
	}

	public RespGoLive ( Integer channel_id, Integer host_id, LiveStreamingInfo info, String hint_message )
	{
		this.channel_id = channel_id;
		this.host_id = host_id;
		this.info = info;
		this.hint_message = hint_message;
	}

	@Override
	public boolean equals ( Object other )
	{
		if ( other == this )
			return true;
		if ( !( other instanceof RespGoLive ) )
			return false;
		RespGoLive o = (RespGoLive)other;
		return equals( channel_id, o.channel_id ) && equals( host_id, o.host_id ) && equals( info, o.info )
				&& equals( hint_message, o.hint_message );
	}

	@Override
	public int hashCode ()
	{
		int result = hashCode;
		if ( result == 0 )
		{
			// Fields mix in tag order at 37 per step, with null as 0; e.g. channel_id 5, host_id 7
			// and null info and hint give 5, 192, 7104, then 262848, which is cached.
			result = channel_id != null ? channel_id.hashCode() : 0;
			result = result * 37 + ( host_id != null ? host_id.hashCode() : 0 );
			result = result * 37 + ( info != null ? info.hashCode() : 0 );
			result = result * 37 + ( hint_message != null ? hint_message.hashCode() : 0 );
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespGoLive>
	{

		public Integer channel_id;
		public Integer host_id;
		public LiveStreamingInfo info;
		public String hint_message;

		public Builder ()
		{
		}

		/**
		 * Seeds a builder from an existing message so a changed copy can be built; info is the
		 * same nested object, not a copy.
		 */
		public Builder ( RespGoLive message )
		{
			super( message );
			if ( message == null )
				return;
			this.channel_id = message.channel_id;
			this.host_id = message.host_id;
			this.info = message.info;
			this.hint_message = message.hint_message;
		}

		public Builder channel_id ( Integer channel_id )
		{
			this.channel_id = channel_id;
			return this;
		}

		public Builder hint_message ( String hint_message )
		{
			this.hint_message = hint_message;
			return this;
		}

		public Builder host_id ( Integer host_id )
		{
			this.host_id = host_id;
			return this;
		}

		public Builder info ( LiveStreamingInfo info )
		{
			this.info = info;
			return this;
		}

		@Override
		public RespGoLive build ()
		{
			return new RespGoLive( this );
		}
	}

}
