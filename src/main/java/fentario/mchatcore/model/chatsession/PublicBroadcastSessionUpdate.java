/*
 * Update for public broadcast sessions that adds a broadcast id and broadcast object to the common
 * change set. It keeps its own flags field, apart from the base class's private one: bit 0x1 marks
 * the id, 0x2 the broadcast object. applyTo copies these first, then runs the base applyTo for the
 * common fields.
 */
package fentario.mchatcore.model.chatsession;

import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.util.CommonUtils;

public final class PublicBroadcastSessionUpdate extends ChatSessionUpdate {
	private long flags = 0;

	
	public PublicBroadcastSessionUpdate() {
		super(TSessionType.SESSION_TYPE_PUBLIC_BROADCAST);
	}
	
	/**
	 * The id is written straight into the session without a flag, so applyTo does not copy it.
	 */
	public PublicBroadcastSessionUpdate(int id) {
		super(TSessionType.SESSION_TYPE_PUBLIC_BROADCAST);
		((ChatSessionPublicBroadcast) this.session).setPublicBroadcastId(id);
	}

	public PublicBroadcastSessionUpdate(ChatSessionPublicBroadcast psSession) {
		super(psSession);
		((ChatSessionPublicBroadcast) this.session).setPublicBroadcastId(psSession.getPublicBroadcastId());
	}
	
	public final void setPublicBroadcast(MoPublicBroadcast pubBro) {
		((ChatSessionPublicBroadcast) this.session).setPublicBroadcast(pubBro);
		flags = flags | 0x2l;
	}

	@Override
	public final boolean applyTo(ChatSessionBase origSession) {
		boolean result = false;

		if (origSession instanceof ChatSessionPublicBroadcast) {
			ChatSessionPublicBroadcast pubBroadcastSession = (ChatSessionPublicBroadcast) origSession;

			boolean changed = false;

			// An id read from TLV counts as a change even when it equals the target's id.
			if ((flags & 0x1L) == 0x1L) {
				pubBroadcastSession.setPublicBroadcastId(((ChatSessionPublicBroadcast) this.session).getPublicBroadcastId());
				changed = true;
			}
			if ((flags & 0x2L) == 0x2L) {
				// Copies the held object, or the manager's lookup when none is held; a null result
				// leaves the target unchanged, since setPublicBroadcast ignores null.
				pubBroadcastSession.setPublicBroadcast(((ChatSessionPublicBroadcast) this.session).getMoPublicBroadcast());
			}
			
			// A target that is not a public broadcast session gets nothing, and the result is
			// false.
			if (super.applyTo(pubBroadcastSession) || changed) {
				result = true;
			}
		}

		return result;
	}


	// parse sub-class local field
	@Override
	public final void parseTLVField(final byte tag, final byte[] valueBytes) {
		if (tag == ChatSessionPublicBroadcast.TAG_PUBLIC_BROADCAST_ID) {
			int publicBroadcastId = CommonUtils.bytesToIntBigEndian(valueBytes);
			// When the broadcast is not known locally, a details fetch is requested, and the id is
			// stored either way.
			MoPublicBroadcast moPublicBroadcast = PublicBroadcastManager.getInstance().getBroadcastById(publicBroadcastId);
			if (moPublicBroadcast == null) {
				// fetch the broadcast
				PublicBroadcastManager.getInstance().fetchBroadcastDetails(null, false, publicBroadcastId);
			}
			((ChatSessionPublicBroadcast) this.session).setPublicBroadcastId(publicBroadcastId);
			flags = flags | 0x1L;
		} else {
			super.parseTLVField(tag, valueBytes);
		}
	}
}
