/*
 * Holds a request with two strings, a video session id and an access code, as a Wire protobuf
 * message. A Builder sets them. build() passes the builder to the private constructor, which
 * assigns both fields through the public constructor and then calls setBuilder. equals and
 * hashCode use the two fields in tag order.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUpdateSessionAccess extends Message
{
	/**
	 * These defaults are only declared. An unset field is null after build, not "".
	 */
	public static final String   DEFAULT_VIDEO_SESSION_ID  = "";
	public static final String   DEFAULT_ACCESS_CODE  = "";
														 private static final long serialVersionUID  = 0L;
															/**
															 * Tags 1 and 2 are the wire field numbers shared
															 * with the peer's schema.
															 */
															@ProtoField(tag  = 1 ,type  = Message.Datatype.STRING )
																public final String video_session_id;
							@ProtoField(tag  = 2 ,type  = Message.Datatype.STRING )
																public final String access_code;
							private ReqUpdateSessionAccess( Builder builder )
							{
								this( builder.video_session_id ,builder.access_code);
								setBuilder( builder );
							}
							/**
							 * Both arguments are String, so passing them in the wrong order
							 * compiles and stores the code as the session id.
							 */
							public ReqUpdateSessionAccess( String video_session_id ,String access_code )
				{
								 this.video_session_id  = video_session_id;
								 this.access_code  = access_code;
				}
								 @Override public final boolean equals( Object o )
								{
									if( o  == this )
									{
										return true;
									}
									// null and other types return false here.
									if( !( o instanceof ReqUpdateSessionAccess ))
									{
										return false;
									}
									ReqUpdateSessionAccess o2  = ( ReqUpdateSessionAccess )o;
									return equals( video_session_id ,o2.video_session_id )
									 && equals( access_code ,o2.access_code );
								}
								 @Override public final int hashCode( )
								{
									int result  = hashCode;
									if( result  == 0 )
									{
										result  = ( video_session_id != null ? video_session_id.hashCode( ): 0 );
										// Each null field adds 0, so two null fields hash to 0,
										// which is recomputed on every call. Otherwise the value
										// is the session id's hash times 37 plus the access code's
										// hash.
										result  = result  * 37 + (( access_code != null ? access_code.hashCode( ): 0 ));
										hashCode  = result;
									}
									return hashCode;
								}
								public static final class Builder extends Message.Builder<ReqUpdateSessionAccess>
							{
								public String video_session_id;
							public String access_code;
							public Builder( )
								{
								}
								public Builder( ReqUpdateSessionAccess message )
								{
									// A null message leaves both builder fields null after the
									// base constructor runs.
									super(message);
									if( message  == null )
									{
										return ;
									}
									this.video_session_id  = message.video_session_id;
									this.access_code  = message.access_code;
								}
										public final ReqUpdateSessionAccess.Builder video_session_id( final String video_session_id )
					{
										this.video_session_id  = video_session_id;
										return this;
								}
										public final ReqUpdateSessionAccess.Builder access_code( final String access_code )
					{
										this.access_code  = access_code;
										return this;
								}
										@Override public final ReqUpdateSessionAccess build( )
					{
										// No field is required, so a request missing either string
										// still builds.
										return new ReqUpdateSessionAccess( this );
								}
					}
}
