/*
 * Holds a request naming a video session id as a string and a like count as an integer, as a Wire
 * protobuf message. A Builder gathers both values. build() runs the private constructor, which
 * assigns them through the public constructor and then calls setBuilder. equals and hashCode work
 * over the two fields in tag order.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqSendSessionLikes extends Message
{
	/**
	 * These defaults are only declared. An unset like_count or video_session_id stays null after
	 * build and is not replaced by 0 or "".
	 */
	public static final Integer  DEFAULT_LIKE_COUNT  = 0;
	public static final String   DEFAULT_VIDEO_SESSION_ID  = "";
														 private static final long serialVersionUID  = 0L;
															/**
															 * Here the string is tag 1 and the count is tag 2.
															 * The wire numbers must stay in step with the peer's
															 * schema.
															 */
															@ProtoField(tag  = 1 ,type  = Message.Datatype.STRING )
																public final String video_session_id;
							@ProtoField(tag  = 2 ,type  = Message.Datatype.INT32 )
																public final Integer like_count;
							private ReqSendSessionLikes( Builder builder )
							{
								this( builder.video_session_id ,builder.like_count);
								setBuilder( builder );
							}
							public ReqSendSessionLikes( String video_session_id ,Integer like_count )
				{
								 this.video_session_id  = video_session_id;
								 this.like_count  = like_count;
				}
								 @Override public final boolean equals( Object o )
								{
									if( o  == this )
									{
										return true;
									}
									// instanceof rejects null and other message types before any
									// field is read.
									if( !( o instanceof ReqSendSessionLikes ))
									{
										return false;
									}
									ReqSendSessionLikes o2  = ( ReqSendSessionLikes )o;
									return equals( video_session_id ,o2.video_session_id )
									 && equals( like_count ,o2.like_count );
								}
								 @Override public final int hashCode( )
								{
									int result  = hashCode;
									if( result  == 0 )
									{
										result  = ( video_session_id != null ? video_session_id.hashCode( ): 0 );
										// Nulls add 0. Example: video_session_id null and
										// like_count 3 gives 0, then 0*37+3 = 3. With both fields
										// null the hash is 0 and is recomputed on every call.
										result  = result  * 37 + (( like_count != null ? like_count.hashCode( ): 0 ));
										hashCode  = result;
									}
									return hashCode;
								}
								public static final class Builder extends Message.Builder<ReqSendSessionLikes>
							{
								public String video_session_id;
							public Integer like_count;
							public Builder( )
								{
								}
								public Builder( ReqSendSessionLikes message )
								{
									// A null message leaves both builder fields null once the base
									// constructor has run.
									super(message);
									if( message  == null )
									{
										return ;
									}
									this.video_session_id  = message.video_session_id;
									this.like_count  = message.like_count;
								}
										public final ReqSendSessionLikes.Builder video_session_id( final String video_session_id )
					{
										this.video_session_id  = video_session_id;
										return this;
								}
										public final ReqSendSessionLikes.Builder like_count( final Integer like_count )
					{
										this.like_count  = like_count;
										return this;
								}
										@Override public final ReqSendSessionLikes build( )
					{
										// Nothing is validated, so a request with no session id
										// still builds.
										return new ReqSendSessionLikes( this );
								}
					}
}
