/*
 * Wire message with no fields; every instance equals every other and all hash to 0, which keeps
 * equals and hashCode consistent.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;

/**
 * 处理直播结束的响应
 */
public final class RespHandleStreamEnd extends Message
{

	private static final long serialVersionUID = 0L;

	public RespHandleStreamEnd ()
	{
	}

	private RespHandleStreamEnd ( Builder builder )
	{
		setBuilder( builder );
	}

	@Override
	public boolean equals ( Object other )
	{
		// instanceof is false for null, so no separate null check is needed.
		return ( other instanceof RespHandleStreamEnd );
	}

	@Override
	public int hashCode ()
	{
		return 0;
	}

	public static final class Builder extends Message.Builder<RespHandleStreamEnd>
	{

		public Builder ()
		{
		}

		public Builder ( RespHandleStreamEnd message )
		{
			super( message );
		}

		@Override
		public RespHandleStreamEnd build ()
		{
			return new RespHandleStreamEnd( this );
		}
	}

}
