/*
 * Base state of a chat session: unread count, last message, timestamps, draft text, input mode,
 * wallpaper and an unread counter. Setters are package-private except setUnreadGcmMsgCounter, so
 * code outside the package changes the other fields only through the update classes here.
 * serialize writes part of this state as a TLV byte array, with sub-class items first via
 * getTLVShorts and the common items after them. getMsgOwner and getSendMsgOwner switch on the
 * session type and build an owner only for public broadcast sessions.
 */
package fentario.mchatcore.model.chatsession;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.model.msg.owner.MsgOwnerBase;
import fentario.mchatcore.model.msg.owner.MsgOwnerPublicBroadcast;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.TlvItem;
import fentario.mchatcore.util.tlv.TlvOutputStream;

public abstract class ChatSessionBase implements Serializable {
	private static final long serialVersionUID = 990569146950562055L;
	
	/**
	 * Common tags use 2 to 7, and sub-classes number their tags from TAG_START (0x32, which is 50)
	 * upward, so a reader can tell the two sets apart.
	 */
	final static byte TAG_START = (byte)0x32;
	final static byte TAG_TIMESTAMP = 2;
	final static byte TAG_WALLPAPER_RES_ID = 4;
	final static byte TAG_NEW_MSG_NUMBER = 5;
	final static byte TAG_DRAFT_TEXT = 6;
	final static byte TAG_UNREAD_GCM_MSG_COUNTER = 7;
	
	/**
	 * Local ID, active flag, input mode, last-chat timestamp and last message are not written by
	 * serialize; after loading, the last message is looked up again in ChatSessionUpdate.readFrom.
	 */
	private int fLocalID = 0;
	private boolean fActive = false;
	private int fNewMsgNum = 0;
	private AChatMessage2 fLastMsg = null;
	private long fLastChatTimeStamp = 0;
	private TSessionType fSessionType;
	private long fTimestamp = 0;
	private String fDrafts = "";
	private byte mInputMode = 1;
	private String mWallpaperResId;
	private int mUnreadGcmMsgCounter = 0;
	
	
	
	public boolean getActive() {
		return fActive;
	}
    


	public String getDrafts() {
		return fDrafts;
	}
	
	
    
    public byte getInputMode() {
		return mInputMode;
	}


    
    public long getLastChatTimeStamp() {
		return fLastChatTimeStamp;
	}
    
    public AChatMessage2 getLastMsg() {
		return fLastMsg;
	}

	public long getLastMsgTimestamp() {
		// 0 when the session has no last message.
		return (this.fLastMsg == null) ? 0 : this.fLastMsg.getTime();
	}
	
	public int getLocalID() {
		return fLocalID;
	}

	/**
	 * Builds the owner with user id 0, whereas getSendMsgOwner uses the current user's id from
	 * AppConfig; any other session type gives null.
	 */
	public MsgOwnerBase getMsgOwner() {
		MsgOwnerBase result = null;
		switch (this.getSessionType()) {
		case SESSION_TYPE_PUBLIC_BROADCAST:
			// The cast holds only because the update classes create a ChatSessionPublicBroadcast
			// for this type.
			ChatSessionPublicBroadcast session = (ChatSessionPublicBroadcast) this;
			
			result = new MsgOwnerPublicBroadcast(session.getPublicBroadcastId(), 0);
			break;
			
		default:
			break;
		}
		return result;
	}



    public abstract String getName();
    
	public int getNewMsgNum() {
		return fNewMsgNum;
	}


	public MsgOwnerBase getSendMsgOwner() {
		MsgOwnerBase result = null;
		switch (this.getSessionType()) {
		case SESSION_TYPE_PUBLIC_BROADCAST:
			ChatSessionPublicBroadcast session = (ChatSessionPublicBroadcast) this;
			result = new MsgOwnerPublicBroadcast(session.getPublicBroadcastId(), AppConfig.getUserId());
			break;
			
		default:
			break;
		}
		return result;
	}


	public abstract Number getSessionId();
	
	
	public TSessionType getSessionType() {
		return fSessionType;
	}



	public long getTimestamp() {
		return fTimestamp;
	}


    
    public int getUnreadGcmMsgCounter() {
		return mUnreadGcmMsgCounter;
	}

	
	
	public String getWallpaperResId() {
		return mWallpaperResId;
	}
	
	
	
	/**
	 * Implementations append their own items to tlvList; serialize writes them ahead of the common
	 * ones.
	 */
	protected abstract void getTLVShorts(ArrayList<TlvItem> tlvList);

	
	/**
	 * Output order is sub-class items, timestamp, wallpaper, new-message count, draft text, then
	 * unread counter; each getValue reads the field when writeTlvList calls it.
	 */
	public final byte[] serialize() throws IOException {
		TlvOutputStream writer = new TlvOutputStream();
		
		// get sub-class tlv short msg
		final ArrayList<TlvItem> tlvList = new ArrayList<TlvItem>();
		this.getTLVShorts(tlvList);
		
		tlvList.add(new TlvItem() {
			@Override
			public final byte getTag() {
				return TAG_TIMESTAMP;
			}

			@Override
			public final byte[] getValue() {
				return CommonUtils.longToBytes(fTimestamp);
			}
		});
		
		// The wallpaper item is left out when the id is null or empty, so a reader sees no
		// wallpaper tag at all.
		if (!CommonUtils.isNullOrEmpty(mWallpaperResId)) {
			tlvList.add(new TlvItem() {
				@Override
				public final byte getTag() {
					return TAG_WALLPAPER_RES_ID;
				}

				@Override
				public final byte[] getValue() {
					return CommonUtils.stringToUtf8Bytes(mWallpaperResId);
				}
			});
		}
		
		tlvList.add(new TlvItem() {
			@Override
			public final byte getTag() {
				return TAG_NEW_MSG_NUMBER;
			}

			@Override
			public final byte[] getValue() {
				return CommonUtils.intToBytes(fNewMsgNum);
			}
		});
		
		tlvList.add(new TlvItem() {
			@Override
			public final byte getTag() {
				return TAG_DRAFT_TEXT;
			}

			@Override
			public final byte[] getValue() {
				return CommonUtils.stringToUtf8Bytes(fDrafts);
			}
		});
		
		tlvList.add(new TlvItem() {
			@Override
			public final byte getTag() {
				return TAG_UNREAD_GCM_MSG_COUNTER;
			}

			@Override
			public final byte[] getValue() {
				return CommonUtils.intToBytes(mUnreadGcmMsgCounter);
			}
		});
		
		
		CommonUtils.writeTlvList(writer, tlvList);

		return writer.toByteArray();
	}
	
	
	
	void setActive(boolean value) {
		fActive = value;
	}


	void setDrafts(String value) {
		fDrafts = value;
	}
	
	
    
	void setInputMode(byte value) {
		mInputMode = value;
	}


    
    void setLastChatTimeStamp(long timestamp) {
		fLastChatTimeStamp = timestamp;
	}

	void setLastMsg(AChatMessage2 lastMsg) {
		this.fLastMsg = lastMsg;
	}
	
	void setLocalID(int sesId) {
		this.fLocalID = sesId;
	}
	
	void setNewMsgNum(int count) {
		this.fNewMsgNum = count;
	}


	void setSessionType(TSessionType value) {
		fSessionType = value;
	}



	void setTimestamp(long value) {
		fTimestamp = value;
	}



    
    /**
     * The only public setter, so outside code can change this counter directly without an update
     * object.
     */
    public void setUnreadGcmMsgCounter(int unreadCount) {
		mUnreadGcmMsgCounter = unreadCount;
	}



	void setWallpaperResId(String wallpaperResId) {
		mWallpaperResId = wallpaperResId;
	}



	
}
