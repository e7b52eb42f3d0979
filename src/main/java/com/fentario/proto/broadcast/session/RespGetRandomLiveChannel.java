/*
 * Immutable Wire protobuf message describing one live channel: channel and host ids, host name and
 * avatar, viewer count, title, nested LiveStreamingInfo and MediaInfo, and an opaque server_ref
 * byte string. Instances come from the nine-argument public constructor or from Builder, whose
 * public fields are filled by chained setters and passed to the private constructor in build().
 * equals and hashCode cover all nine fields, and the hash is cached in the base class field after
 * its first computation.
 */
package com.fentario.proto.broadcast.session;

import okio.ByteString;

import com.fentario.proto.broadcast.replay.MediaInfo;
import com.fentario.proto.broadcast.stream.LiveStreamingInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

/**
 * 随机获取直播频道的响应
 */
public final class RespGetRandomLiveChannel extends Message
{

	/**
	 * The constructors never substitute these defaults, so any field left unset stays null, and
	 * null is not equal to "" or 0 under equals.
	 */
	public static final String DEFAULT_CHANNEL_TITLE = "";
	public static final String DEFAULT_HOST_AVATAR = "";
	public static final String DEFAULT_HOST_NAME = "";

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_CHANNEL_ID = 0;
	public static final Integer DEFAULT_HOST_ID = 0;
	public static final Integer DEFAULT_VIWER_COUNT = 0;

	/**
	 * An empty server_ref and a null one compare unequal, because the equals helper only calls
	 * equals when the first value is non-null.
	 */
	public static final ByteString DEFAULT_SERVER_REF = ByteString.EMPTY;

	/**
	 * 主播频道id
	 */
	@ProtoField(tag = 1, type = INT32)
	public final Integer channel_id;

	/**
	 * 主播id
	 */
	@ProtoField(tag = 2, type = INT32)
	public final Integer host_id;

	/**
	 * 直播相应信息
	 */
	@ProtoField(tag = 3)
	public final LiveStreamingInfo info;

	/**
	 * 服务器引用数据
	 */
	@ProtoField(tag = 4, type = BYTES)
	public final ByteString server_ref;

	/**
	 * 媒体信息
	 */
	@ProtoField(tag = 5)
	public final MediaInfo media_info;

	/**
	 * 主播名字
	 */
	@ProtoField(tag = 6, type = STRING)
	public final String host_name;

	/**
	 * 观众数量
	 */
	@ProtoField(tag = 7, type = INT32)
	public final Integer viwer_count;

	/**
	 * 主播头像
	 */
	@ProtoField(tag = 8, type = STRING)
	public final String host_avatar;

	/**
	 * 频道标题
	 */
	@ProtoField(tag = 9, type = STRING)
	public final String channel_title;

	/**
	 * build() path: passes the builder's fields in the public constructor's parameter order, then
	 * setBuilder hands the builder to the Message base so state kept there, such as unknown
	 * fields, reaches the message.
	 */
	private RespGetRandomLiveChannel ( Builder builder )
	{
		this( builder.channel_id, builder.host_id, builder.host_name, builder.viwer_count, builder.host_avatar,
				builder.channel_title, builder.info, builder.server_ref, builder.media_info );
		setBuilder( builder );
	}

	/**
	 * Parameters are not in tag order: host_name, viewer_count, host_avatar and title (stored as
	 * channel_title) come before info, server_ref and media_info, so every caller must keep this
	 * positional order; swapping two of the String arguments still compiles and silently mislabels
	 * data.
	 */
	public RespGetRandomLiveChannel ( Integer channel_id, Integer host_id, String host_name, Integer viewer_count,
			String host_avatar, String title, LiveStreamingInfo info, ByteString server_ref, MediaInfo media_info )
	{
		this.channel_id = channel_id;
		this.host_id = host_id;
		this.host_name = host_name;
		this.viwer_count = viewer_count;
		this.host_avatar = host_avatar;
		this.channel_title = title;
		this.info = info;
		this.server_ref = server_ref;
		this.media_info = media_info;
	}

	@Override
	public boolean equals ( Object other )
	{
		if ( other == this )
			return true;
		if ( !( other instanceof RespGetRandomLiveChannel ) )
			return false;
		RespGetRandomLiveChannel o = (RespGetRandomLiveChannel)other;
		// Each field goes through the base class's null-tolerant equals helper, so two messages
		// differing only in one field being null versus set are unequal.
		return equals( channel_id, o.channel_id ) && equals( host_id, o.host_id ) && equals( host_name, o.host_name )
				&& equals( viwer_count, o.viwer_count ) && equals( host_avatar, o.host_avatar )
				&& equals( channel_title, o.channel_title ) && equals( info, o.info )
				&& equals( server_ref, o.server_ref ) && equals( media_info, o.media_info );
	}

	@Override
	public int hashCode ()
	{
		// hashCode is the base class cache; 0 means not yet computed, so a message whose hash
		// really is 0, such as one with every field null, is recomputed on each call.
		int result = hashCode;
		if ( result == 0 )
		{
			result = channel_id != null ? channel_id.hashCode() : 0;
			// Each step multiplies by 37 and adds the next field's hash, with null as 0; e.g.
			// channel_id 5 and host_id 7 give 5*37+7 = 192 before the remaining seven fields each
			// multiply by 37 again.
			result = result * 37 + ( host_id != null ? host_id.hashCode() : 0 );
			result = result * 37 + ( host_name != null ? host_name.hashCode() : 0 );
			result = result * 37 + ( viwer_count != null ? viwer_count.hashCode() : 0 );
			result = result * 37 + ( host_avatar != null ? host_avatar.hashCode() : 0 );
			result = result * 37 + ( channel_title != null ? channel_title.hashCode() : 0 );
			result = result * 37 + ( info != null ? info.hashCode() : 0 );
			result = result * 37 + ( server_ref != null ? server_ref.hashCode() : 0 );
			result = result * 37 + ( media_info != null ? media_info.hashCode() : 0 );
			hashCode = result;
		}
		return result;
	}

	/**
	 * Mutable holder for one message; fields may be set directly or through the chained setters,
	 * and nothing is checked before build().
	 */
	public static final class Builder extends Message.Builder<RespGetRandomLiveChannel>
	{

		public Integer channel_id;
		public Integer host_id;
		public LiveStreamingInfo info;
		public ByteString server_ref;
		public MediaInfo media_info;
		public String host_name;
		public Integer viwer_count;
		public String host_avatar;
		public String channel_title;

		public Builder ()
		{
		}

		/**
		 * Seeds the builder from an existing message so a changed copy can be built; nested info
		 * and media_info are shared references, and a null message leaves every field null.
		 */
		public Builder ( RespGetRandomLiveChannel message )
		{
			super( message );
			if ( message == null )
				return;
			this.channel_id = message.channel_id;
			this.host_id = message.host_id;
			this.host_name = message.host_name;
			this.viwer_count = message.viwer_count;
			this.host_avatar = message.host_avatar;
			this.channel_title = message.channel_title;
			this.info = message.info;
			this.server_ref = message.server_ref;
			this.media_info = message.media_info;
		}

		public Builder channel_id ( Integer channel_id )
		{
			this.channel_id = channel_id;
			return this;
		}

		public Builder channel_title ( String channel_title )
		{
			this.channel_title = channel_title;
			return this;
		}

		public Builder host_avatar ( String host_avatar )
		{
			this.host_avatar = host_avatar;
			return this;
		}

		public Builder host_id ( Integer host_id )
		{
			this.host_id = host_id;
			return this;
		}

		public Builder host_name ( String host_name )
		{
			this.host_name = host_name;
			return this;
		}

		public Builder info ( LiveStreamingInfo info )
		{
			this.info = info;
			return this;
		}

		public Builder media_info ( MediaInfo media_info )
		{
			this.media_info = media_info;
			return this;
		}

		public Builder server_ref ( ByteString server_ref )
		{
			this.server_ref = server_ref;
			return this;
		}

		public Builder viwer_count ( Integer viwer_count )
		{
			this.viwer_count = viwer_count;
			return this;
		}

		@Override
		public RespGetRandomLiveChannel build ()
		{
			return new RespGetRandomLiveChannel( this );
		}
	}

}
