/*
 * Change set for a chat session: it owns a scratch session, each setter writes the value there and
 * sets a bit in flags, and applyTo copies only the flagged fields onto a real session. readFrom
 * fills the scratch session from TLV data through parseTLVField, then restores the last message by
 * lookup because serialize does not store it. applyMessage and updateMsgStatus adjust the last
 * message and unread count for new messages and status reports.
 */
package fentario.mchatcore.model.chatsession;

import fentario.mchatcore.logic.message.LatestMessageFinder;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.ParseException;
import fentario.mchatcore.util.tlv.TlvFieldHandler;
import fentario.mchatcore.util.tlv.TlvInputStream;

public abstract class ChatSessionUpdate implements TlvFieldHandler {
	/**
	 * Bits: 0x1 local id, 0x2 type, 0x4 active, 0x8 new count, 0x10 last message, 0x20 last-chat
	 * time, 0x40 timestamp, 0x80 drafts, 0x100 wallpaper, 0x200 input mode, 0x400 unread counter.
	 */
	private long flags = 0;
	/**
	 * Package-private so sub-classes can cast it to their session type.
	 */
	ChatSessionBase session = null;
	
	
	ChatSessionUpdate(TSessionType sessionType) {
		createSession(sessionType);
	}
	
	/**
	 * Values are copied with the session's own setters, which set no flags, so after this only the
	 * type bit is set and applyTo copies nothing else until flagged setters are called.
	 */
	ChatSessionUpdate(ChatSessionBase session) {
		createSession(session.getSessionType());
		
		// copy all
		this.session.setLocalID(session.getLocalID());
		this.session.setSessionType(session.getSessionType());
		this.session.setActive(session.getActive());
		this.session.setNewMsgNum(session.getNewMsgNum());
		this.session.setLastMsg(session.getLastMsg());
		this.session.setLastChatTimeStamp(session.getLastChatTimeStamp());
		this.session.setTimestamp(session.getTimestamp());
		this.session.setDrafts(session.getDrafts());
		this.session.setWallpaperResId(session.getWallpaperResId());
	}
	
	
	private void createSession(TSessionType sessionType) {
		// Any other type, or null, leaves session null, and the next line then throws
		// NullPointerException.
		if (sessionType == TSessionType.SESSION_TYPE_PUBLIC_BROADCAST) {
			session = new ChatSessionPublicBroadcast();
		}
		this.session.setSessionType(sessionType);
		
		// The type bit is set on every creation, so applyTo always copies the session type.
		flags = flags | 0x2l;
	}

	public final ChatSessionBase getSession() {
		return session;
	}

	
	public final void setInputMode(byte value) {
		session.setInputMode(value);
		this.flags = flags | 0x200l;
	}
	
	
	
	public final void setLocalId(int sessionId) {
		session.setLocalID(sessionId);
		flags = flags | 0x1l;
	}


	public final void setTimestamp(long timestamp) {
		session.setTimestamp(timestamp);
		flags = flags | 0x40l;
	}

	public final void setDrafts(String text) {
		session.setDrafts(text);
		flags = flags | 0x80l;
	}
	
	public final void setLastMsg(AChatMessage2 msg) {
		session.setLastMsg(msg);
		flags = flags | 0x10l;
	}
	
	public final void applyMessage(AChatMessage2 msg, boolean bAddTotalNewMsgCount) {
		// When msg has the same msg id as the current last message, the last message is looked up
		// again rather than taken from msg, and the unread count is left alone.
		if( this.session.getLastMsg() != null && msg != null &&  this.session.getLastMsg().getMsgId() == msg.getMsgId()){
			// same message as the current last one: look up the latest message again
			AChatMessage2 latesetMsg =  LatestMessageFinder.getInstance().getLatestMessage(session);
			setLastMsg(latesetMsg);
		} else {
			setLastMsg(msg);
			// The count rises only for an incoming message in an inactive session when the caller
			// asks; e.g. an inactive session with 3 unread receiving one becomes 4, and bit 0x8 is
			// set.
			if (this.session.getActive() == false && msg != null && msg.isIncoming() && bAddTotalNewMsgCount) {
				setNewMsgNum(this.session.getNewMsgNum() + 1);
			}
		}
	}
	
	
	public final void setActive(final boolean value) {
		session.setActive(value);
		flags = flags | 0x4l;
	}


	/**
	 * Acts only when the current last message has the given protocol id. Statuses 16, 32 and 64
	 * also stamp the sent, delivered or read time; every status goes to updateStatus, and
	 * setLastMsg flags the changed message for applyTo.
	 */
	public final boolean updateMsgStatus(long msgProtoclId, int status, long timestamp) {
		boolean result = false;
		AChatMessage2 message = this.session.getLastMsg();
		if (message != null && message.getProtocolMsgId() == msgProtoclId) {
			switch (status) {
			case 16:
				message.setSent(timestamp);
				break;
				
			case 32:
				message.setDelivered(timestamp);
				break;
				
			case 64:
				message.setRead(timestamp);
				break;

			default:
				break;
			}
			
			message.updateStatus(status);
			setLastMsg(message);
			
			result = true;
		}
		return result;
	}


	/**
	 * Returns true only when the new count, timestamp, draft, wallpaper or unread counter differs
	 * from the original; the other flagged fields are copied without affecting the result.
	 */
	public boolean applyTo(ChatSessionBase origSession) {
		boolean result = false;
		
		if ((flags & 0x1l) == 0x1l)
			origSession.setLocalID(this.session.getLocalID());
		if ((flags & 0x2l) == 0x2l)
			origSession.setSessionType(this.session.getSessionType());
		if ((flags & 0x4l) == 0x4l)
			origSession.setActive(this.session.getActive());
		
		if ((flags & 0x8l) == 0x8l) {
			if (origSession.getNewMsgNum() != this.session.getNewMsgNum()) {
				origSession.setNewMsgNum(this.session.getNewMsgNum());
				result = true;
			}
		}
		
		if ((flags & 0x10l) == 0x10l)
			origSession.setLastMsg(this.session.getLastMsg());
		if ((flags & 0x20l) == 0x20l)
			origSession.setLastChatTimeStamp(this.session.getLastChatTimeStamp());
		
		if ((flags & 0x40l) == 0x40l) {
			if (origSession.getTimestamp() != this.session.getTimestamp()) {
				origSession.setTimestamp(this.session.getTimestamp());
				result = true;
			}
		}
		
		if ((flags & 0x80l) == 0x80l) {
			// null and empty count as equal: original "" with update null is no change, while
			// original "hi" with update null sets null and returns true.
			if (CommonUtils.isNullOrEmpty(origSession.getDrafts())) {
				if (!CommonUtils.isNullOrEmpty(this.session.getDrafts())) {
					origSession.setDrafts(this.session.getDrafts());
					result = true;
				}
			} else if (!origSession.getDrafts().equals(this.session.getDrafts())) {
				origSession.setDrafts(this.session.getDrafts());
				result = true;
			}
		}
		
		if ((flags & 0x100l) == 0x100l) {
			if (CommonUtils.isNullOrEmpty(origSession.getWallpaperResId())) {
				if (!CommonUtils.isNullOrEmpty(this.session.getWallpaperResId())) {
					origSession.setWallpaperResId(this.session.getWallpaperResId());
					result = true;
				}
			} else if (!origSession.getWallpaperResId().equals(this.session.getWallpaperResId())) {
				origSession.setWallpaperResId(this.session.getWallpaperResId());
				result = true;
			}
		}
		
		if ((flags & 0x200l) == 0x200l)
            origSession.setInputMode(this.session.getInputMode());
        
		if ((flags & 0x400l) == 0x400l) {
			if (origSession.getUnreadGcmMsgCounter() != this.session.getUnreadGcmMsgCounter()) {
				origSession.setUnreadGcmMsgCounter(this.session.getUnreadGcmMsgCounter());
				result = true;
			}
		}
		
		return result;
	}


	/**
	 * Fields are parsed first so the session, including any sub-class id, is complete before the
	 * latest-message lookup. A last message still in the outgoing-sending state is then set to
	 * status 128. ParseException from parsing propagates; otherwise the result is true.
	 */
	public final boolean readFrom(TlvInputStream tlvInput) throws ParseException {
		// read all fields as TLV
		CommonUtils.parseTlvFields(tlvInput, this);
		
		// look up the latest message
		AChatMessage2 latestMsg = LatestMessageFinder.getInstance().getLatestMessage(session);
		setLastMsg(latestMsg);
		
		if (session.getLastMsg() != null && session.getLastMsg().isOutgoingSending()) {
			session.getLastMsg().setStatus(128);
		}

	    return true;
	}

	public final void setNewMsgNum(int newMessage) {
		this.session.setNewMsgNum(newMessage);
		flags = flags | 0x8l;
	}
	

	public final void setUnreadGcmMsgCounter(int unreadGcmMsgCount) {
		this.session.setUnreadGcmMsgCounter(unreadGcmMsgCount);
		flags = flags | 0x400l;
	}

	
	// parse the common session fields
	@Override
	public void parseTLVField(final byte tag, final byte[] valueBytes) {
		// Unknown tags are ignored. Timestamp, count, draft and counter go through the flagging
		// setters, so each parsed field is copied by applyTo.
		if (tag == ChatSessionBase.TAG_TIMESTAMP) {
			this.setTimestamp(CommonUtils.bytesToLong(valueBytes));
		} else if (tag == ChatSessionBase.TAG_WALLPAPER_RES_ID) {
		    final String wallpaperResId = CommonUtils.decodeUtf8(valueBytes);
		    this.session.setWallpaperResId(wallpaperResId);
            // Set by hand because this class has no flagging wallpaper setter; it is the only
            // place bit 0x100 is set.
            flags |= 0x100;
		} else if (tag == ChatSessionBase.TAG_NEW_MSG_NUMBER) {
			this.setNewMsgNum(CommonUtils.bytesToIntBigEndian(valueBytes));
		} else if (tag == ChatSessionBase.TAG_DRAFT_TEXT) {
		    this.setDrafts(CommonUtils.decodeUtf8(valueBytes));
		} else if (tag == ChatSessionBase.TAG_UNREAD_GCM_MSG_COUNTER) {
			this.setUnreadGcmMsgCounter(CommonUtils.bytesToIntBigEndian(valueBytes));
		}
	}
}
