/*
 * Immutable Wire message with a single repeated field, a list of UserInfo entries, plus a Builder
 * that collects the list and builds through the private constructor.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

/**
 * 获取观众列表
 */
public final class RespGetViewerList extends Message
{

	private static final long serialVersionUID = 0L;

	public static final List<UserInfo> DEFAULT_USER_INFOS = Collections.emptyList();

	/**
	 * 观众列表
	 */
	@ProtoField(tag = 1, messageType = UserInfo.class, label = REPEATED)
	public final List<UserInfo> user_infos;

	private RespGetViewerList ( Builder builder )
	{
		this( builder.user_infos );
		setBuilder( builder );
	}

	public RespGetViewerList ( List<UserInfo> user_infos )
	{
		this.user_infos = immutableCopyOf( user_infos );
	}

	@Override
	public boolean equals ( Object other )
	{
		if ( other == this )
			return true;
		if ( !( other instanceof RespGetViewerList ) )
			return false;
		// Equality rests only on the list, compared by the base helper, which for lists means the
		// same elements in the same order.
		return equals( user_infos, ( (RespGetViewerList)other ).user_infos );
	}

	@Override
	public int hashCode ()
	{
		int result = hashCode;
		if ( result == 0 )
		{
			// A null list hashes as 1, matching an empty list, so both cases compute 1 and are
			// cached on the first call.
			result = user_infos != null ? user_infos.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespGetViewerList>
	{

		public List<UserInfo> user_infos;

		public Builder ()
		{
		}

		public Builder ( RespGetViewerList message )
		{
			super( message );
			if ( message == null )
				return;
			this.user_infos = copyOf( message.user_infos );
		}

		public Builder user_infos ( List<UserInfo> user_infos )
		{
			this.user_infos = checkForNulls( user_infos );
			return this;
		}

		@Override
		public RespGetViewerList build ()
		{
			return new RespGetViewerList( this );
		}
	}

}
