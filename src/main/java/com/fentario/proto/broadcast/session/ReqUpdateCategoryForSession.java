/*
 * Holds a request pairing a video session id string with an integer category id, as a Wire
 * protobuf message. A Builder collects both values. build() runs the private constructor, which
 * assigns them through the public constructor and then calls setBuilder. equals and hashCode cover
 * the two fields in tag order.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUpdateCategoryForSession extends Message
{
	/**
	 * The constructor does not apply these defaults; an unset field stays null.
	 */
	public static final String   DEFAULT_VIDEO_SESSION_ID  = "";
	public static final Integer  DEFAULT_CATEGORY_ID  = 0;
														 private static final long serialVersionUID  = 0L;
															/**
															 * video_session_id is tag 1 and category_id is tag 2
															 * on the wire.
															 */
															@ProtoField(tag  = 1 ,type  = Message.Datatype.STRING )
																public final String video_session_id;
							@ProtoField(tag  = 2 ,type  = Message.Datatype.INT32 )
																public final Integer category_id;
							private ReqUpdateCategoryForSession( Builder builder )
							{
								this( builder.video_session_id ,builder.category_id);
								setBuilder( builder );
							}
							public ReqUpdateCategoryForSession( String video_session_id ,Integer category_id )
				{
								 this.video_session_id  = video_session_id;
								 this.category_id  = category_id;
				}
								 @Override public final boolean equals( Object o )
								{
									if( o  == this )
									{
										return true;
									}
									// instanceof rejects null and any other type before the fields
									// are compared.
									if( !( o instanceof ReqUpdateCategoryForSession ))
									{
										return false;
									}
									ReqUpdateCategoryForSession o2  = ( ReqUpdateCategoryForSession )o;
									return equals( video_session_id ,o2.video_session_id )
									 && equals( category_id ,o2.category_id );
								}
								 @Override public final int hashCode( )
								{
									int result  = hashCode;
									if( result  == 0 )
									{
										result  = ( video_session_id != null ? video_session_id.hashCode( ): 0 );
										// Example: video_session_id null and category_id 4 gives
										// 0, then 0*37+4 = 4. With both fields null the hash is 0
										// and is recomputed on each call.
										result  = result  * 37 + (( category_id != null ? category_id.hashCode( ): 0 ));
										hashCode  = result;
									}
									return hashCode;
								}
								public static final class Builder extends Message.Builder<ReqUpdateCategoryForSession>
							{
								public String video_session_id;
							public Integer category_id;
							public Builder( )
								{
								}
								public Builder( ReqUpdateCategoryForSession message )
								{
									// For a null message both builder fields stay null after the
									// base constructor runs.
									super(message);
									if( message  == null )
									{
										return ;
									}
									this.video_session_id  = message.video_session_id;
									this.category_id  = message.category_id;
								}
										public final ReqUpdateCategoryForSession.Builder video_session_id( final String video_session_id )
					{
										this.video_session_id  = video_session_id;
										return this;
								}
										public final ReqUpdateCategoryForSession.Builder category_id( final Integer category_id )
					{
										this.category_id  = category_id;
										return this;
								}
										@Override public final ReqUpdateCategoryForSession build( )
					{
										// build does not check that either field was set.
										return new ReqUpdateCategoryForSession( this );
								}
					}
}
