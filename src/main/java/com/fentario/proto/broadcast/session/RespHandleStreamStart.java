/*
 * Wire message with one optional Boolean, legal, created either directly or through a Builder
 * whose build() passes it to the private constructor.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;

/**
 * 开始直播
 */
public final class RespHandleStreamStart extends Message
{

	private static final long serialVersionUID = 0L;

	/**
	 * Null and false are different values under equals; the constructors leave an unset legal as
	 * null rather than this default.
	 */
	public static final Boolean DEFAULT_LEGAL = false;

	/**
	 * 是否合法
	 */
	@ProtoField(tag = 1, type = BOOL)
	public final Boolean legal;

	private RespHandleStreamStart ( Builder builder )
	{
		this( builder.legal );
		setBuilder( builder );
	}

	public RespHandleStreamStart ( Boolean legal )
	{
		this.legal = legal;
	}

	@Override
	public boolean equals ( Object other )
	{
		if ( other == this )
			return true;
		if ( !( other instanceof RespHandleStreamStart ) )
			return false;
		return equals( legal, ( (RespHandleStreamStart)other ).legal );
	}

	@Override
	public int hashCode ()
	{
		int result = hashCode;
		if ( result == 0 )
		{
			// Boolean hashes are nonzero, 1231 for true and 1237 for false, and get cached, while
			// a null legal gives 0 and is recomputed on each call.
			result = legal != null ? legal.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespHandleStreamStart>
	{

		public Boolean legal;

		public Builder ()
		{
		}

		public Builder ( RespHandleStreamStart message )
		{
			super( message );
			if ( message == null )
				return;
			this.legal = message.legal;
		}

		public Builder legal ( Boolean legal )
		{
			this.legal = legal;
			return this;
		}

		@Override
		public RespHandleStreamStart build ()
		{
			return new RespHandleStreamStart( this );
		}
	}

}
