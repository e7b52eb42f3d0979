/*
 * Holds an operation message shown in the inbox: an id, a sender name, a body, open and icon URLs,
 * and a default title. It is created either from a server OperationMsg, unread and with local id
 * 0, or empty by MoInboxMsgBase.fromCursor, which then fills it through parseTLVField. toBytes and
 * parseTLVField share tags 1 to 6, one per field, so a stored blob reads back into the same
 * fields.
 */
package fentario.mchatcore.model.inbox;

import com.fentario.proto.inbox.OperationMsg;

import java.io.IOException;
import java.util.ArrayList;

import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.BytesTlvItem;
import fentario.mchatcore.util.tlv.TlvFieldHandler;
import fentario.mchatcore.util.tlv.TlvItem;
import fentario.mchatcore.util.tlv.TlvOutputStream;

public final class OperationInboxMsg extends MoInboxMsgBase implements TlvFieldHandler {
	private String messageId;
	private String senderName;
	private String msgBody;
	private String iconUrl;
	private String openUrl;
	private String defaultTitle;

	/**
	 * Leaves every text field null until parseTLVField fills it from the stored blob.
	 */
	protected OperationInboxMsg(long aLocalId, TInboxMsgReadStatus aReadStatus, long aTimeStamp) {
		super(TInboxMsgType.EOperationMsg, aLocalId, aReadStatus, aTimeStamp);
	}

	public OperationInboxMsg(OperationMsg operationMsg) {
		// The local id is 0 here; only fromCursor supplies a row id.
		super(TInboxMsgType.EOperationMsg, 0, TInboxMsgReadStatus.EUnread, operationMsg.timestamp);
		messageId = operationMsg.msg_id;
		senderName = operationMsg.sender_name;
		msgBody = operationMsg.msg_body;
		openUrl = operationMsg.open_url;
		iconUrl = operationMsg.icon_url;
		defaultTitle = operationMsg.default_title;
	}

	@Override
	protected final byte[] toBytes() throws IOException {
		TlvOutputStream oStream = new TlvOutputStream();
		ArrayList<TlvItem> itemList = new ArrayList<>();
		// Tag numbers must match parseTLVField, since changing one would stop blobs already stored
		// from reading back into the right field.
		itemList.add(new BytesTlvItem((byte) 1, CommonUtils.stringToUtf8Bytes(messageId)));
		itemList.add(new BytesTlvItem((byte) 2, CommonUtils.stringToUtf8Bytes(senderName)));
		itemList.add(new BytesTlvItem((byte) 3, CommonUtils.stringToUtf8Bytes(msgBody)));
		itemList.add(new BytesTlvItem((byte) 4, CommonUtils.stringToUtf8Bytes(openUrl)));
		itemList.add(new BytesTlvItem((byte) 5, CommonUtils.stringToUtf8Bytes(iconUrl)));
		itemList.add(new BytesTlvItem((byte) 6, CommonUtils.stringToUtf8Bytes(defaultTitle)));

		CommonUtils.writeTlvList(oStream, itemList);
		byte[] ret = oStream.toByteArray();
		oStream.closeQuietly();
		return ret;
	}

	public final String getMessageId() {
		return messageId;
	}

	public final String getSenderName() {
		return senderName;
	}

	public final String getMsgBody() {
		return msgBody;
	}

	public final String getOpenUrl() {
		return openUrl;
	}

	public final String getIconUrl() {
		return iconUrl;
	}

	@Override
	public final void parseTLVField(byte aTag, byte[] aFieldBytes) {
		// Unknown tags are ignored so blobs with extra fields still load, and a tag that never
		// appears leaves its field null.
		switch (aTag) {
			case 1:
				messageId = CommonUtils.decodeUtf8(aFieldBytes);
				break;
			case 2:
				senderName = CommonUtils.decodeUtf8(aFieldBytes);
				break;
			case 3:
				msgBody = CommonUtils.decodeUtf8(aFieldBytes);
				break;
			case 4:
				openUrl = CommonUtils.decodeUtf8(aFieldBytes);
				break;
			case 5:
				iconUrl = CommonUtils.decodeUtf8(aFieldBytes);
				break;
			case 6:
				defaultTitle = CommonUtils.decodeUtf8(aFieldBytes);
				break;
		}
	}

	@Override
	public final String toString() {
		return super.toString() + " mMsgId " + messageId + " mSenderName " + senderName + " mMsgBody " + msgBody + " mOpenUrl " + openUrl + " mIconUrl " + iconUrl;
	}
}
