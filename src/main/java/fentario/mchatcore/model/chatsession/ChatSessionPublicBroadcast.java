/*
 * Chat session bound to one public broadcast identified by an int id. The broadcast object is used
 * when it has been set directly; otherwise it is looked up in PublicBroadcastManager on every
 * call, and the name and host id come from it. Equality and hash go by the broadcast id, and
 * serialization adds the id as one TLV item.
 */
package fentario.mchatcore.model.chatsession;

import java.util.ArrayList;

import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.TlvItem;

public class ChatSessionPublicBroadcast extends ChatSessionBase {
	private static final long serialVersionUID = 2794425281584597578L;

	/**
	 * Tag value 51, just above TAG_START.
	 */
	static final byte TAG_PUBLIC_BROADCAST_ID = TAG_START + 1; // 50+1
	
	private int mPublicBroadcastId = 0;
	private MoPublicBroadcast mPublicBroadcast = null;

	
	
	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof ChatSessionPublicBroadcast) {
			ChatSessionPublicBroadcast anotherSession = (ChatSessionPublicBroadcast)obj;
			if (anotherSession.getPublicBroadcastId() == this.getPublicBroadcastId()) {
				result = true;
			}
		}
		return result;
	}

	public int getHostUserId() {
		// -1 when the broadcast is unknown.
		return getMoPublicBroadcast() != null ? getMoPublicBroadcast().getPublicBroadcastOwnerId() : -1;
	}

	/**
	 * The manager's result is not stored, since only setPublicBroadcast fills mPublicBroadcast;
	 * getName and getHostUserId each query it twice.
	 */
	public MoPublicBroadcast getMoPublicBroadcast() {
		if (mPublicBroadcast != null) {
			return mPublicBroadcast;
		}
		return PublicBroadcastManager.getInstance().getBroadcastById(this.mPublicBroadcastId);
	}

	
	@Override
	public String getName() {
		// Empty string when the broadcast is unknown.
		return getMoPublicBroadcast() != null ? getMoPublicBroadcast().getName() : "";
	}
	
	public int getPublicBroadcastId() {
		return mPublicBroadcastId;
	}
	
	@Override
	public Integer getSessionId() {
		return Integer.valueOf(mPublicBroadcastId);
	}

	@Override
	protected void getTLVShorts(ArrayList<TlvItem> tlvList) {
		final ChatSessionPublicBroadcast me = this;
		tlvList.add(new TlvItem() {
			@Override
			public final byte getTag() {
				return TAG_PUBLIC_BROADCAST_ID;
			}

			@Override
			public final byte[] getValue() {
				return CommonUtils.intToBytes(me.mPublicBroadcastId);
			}
		});
	}

	@Override
	public int hashCode() {
		int hash = 17;
		// getSessionType must already be set, or this throws NullPointerException; the update
		// classes set it when they create the session.
		hash = 31 * hash + getSessionType().getIntValue();
		hash = 31 * hash + mPublicBroadcastId;
		return hash;
	}
	
	
	void setPublicBroadcast(MoPublicBroadcast pubBro) {
		// A null argument is ignored, keeping both the previous object and the previous id.
		if (pubBro != null) {
			mPublicBroadcast = pubBro;
			mPublicBroadcastId = pubBro.getPublicBroadcastId();
		}
	}

	void setPublicBroadcastId(int value) {
		mPublicBroadcastId = value;
	}



	

	
}
