/*
 * Base class for inbox messages kept in a local database table. The fields every message shares
 * live here, while each subclass serialises its own fields into a TLV blob through toBytes.
 * fromCursor reads the shared columns, picks the subclass from inbox_msg_type, and fills it by
 * passing the blob to CommonUtils.parseTlvFields with the subclass as handler. toContentValues
 * writes the same columns back, so the two methods must stay in step.
 */
package fentario.mchatcore.model.inbox;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.IOException;

import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.TlvInputStream;

public abstract class MoInboxMsgBase {
	public enum TInboxMsgReadStatus {
		EUnread(0x00), ERead(0x01);
		private int mIntValue = 0x00;

		private TInboxMsgReadStatus(int aIntValue) {
			mIntValue = aIntValue;
		}

		public final int getIntValue() {
			return mIntValue;
		}

		public static TInboxMsgReadStatus parseInt(int aTypeInt) {
			// Unknown codes fall back to EUnread, so a corrupt value shows the message as unread.
			TInboxMsgReadStatus ret = EUnread;
			for (TInboxMsgReadStatus type : TInboxMsgReadStatus.values()) {
				if (type.mIntValue == aTypeInt) {
					ret = type;
					break;
				}
			}
			return ret;
		}
	}

	public enum TInboxMsgType {
		EOperationMsg(0x02);
		private int mTypeIntValue = 0x00;

		private TInboxMsgType(int aTypeIntValue) {
			mTypeIntValue = aTypeIntValue;
		}

		public final int getTypeIntValue() {
			return mTypeIntValue;
		}

		public static TInboxMsgType parseInt(int aTypeInt) {
			// With a single constant, every code maps to EOperationMsg, including unknown ones.
			TInboxMsgType ret = EOperationMsg;
			for (TInboxMsgType type : TInboxMsgType.values()) {
				if (type.mTypeIntValue == aTypeInt) {
					ret = type;
					break;
				}
			}
			return ret;
		}
	}

	private final TInboxMsgType type;
	/**
	 * Comes from the _id column and is not part of toContentValues.
	 */
	private final long localId;
	private final long timestamp;
	/**
	 * Along with publicGroupRequestId, this is the only mutable state, and markRead changes it.
	 */
	private TInboxMsgReadStatus readStatus;
	private String publicGroupRequestId;

	protected MoInboxMsgBase(TInboxMsgType aType, long aLocalId, TInboxMsgReadStatus aReadStatus, long aTimeStamp) {
		// Public construction always starts with an empty public group request id.
		this(aType, aLocalId, aReadStatus, aTimeStamp, "");
	}

	private MoInboxMsgBase(TInboxMsgType aType, long aLocalId, TInboxMsgReadStatus aReadStatus, long aTimeStamp, String aPublicGroupRequestId) {
		this.type = aType;
		localId = aLocalId;
		readStatus = aReadStatus;
		timestamp = aTimeStamp;
		publicGroupRequestId = aPublicGroupRequestId;
	}

	public static MoInboxMsgBase fromCursor(Cursor aCursor) {
		MoInboxMsgBase ret = null;
		// parseInt never fails, so the switch below always takes the EOperationMsg branch.
		TInboxMsgType typeInt = TInboxMsgType.parseInt(aCursor.getInt(aCursor.getColumnIndex("inbox_msg_type")));

		TlvInputStream iStream = null;
		long localId = aCursor.getLong(aCursor.getColumnIndex("_id"));

		TInboxMsgReadStatus readStatus = TInboxMsgReadStatus.parseInt(aCursor.getInt(aCursor.getColumnIndex("_read")));

		long timestamp = aCursor.getLong(aCursor.getColumnIndex("_timestamp"));
		switch (typeInt) { 
			case EOperationMsg:
				ret = new OperationInboxMsg(localId, readStatus, timestamp);
				// A missing or malformed blob is logged, and the message is still returned with
				// whatever fields were parsed before the failure, possibly none.
				try { 
					iStream = new TlvInputStream(aCursor.getBlob(aCursor.getColumnIndex("_blob")));
					CommonUtils.parseTlvFields(iStream, (OperationInboxMsg) ret);
				} catch (Exception e) { 
					e.printStackTrace();
				} finally {
					// The stream is closed even when parsing throws.
					if (iStream != null) {
						iStream.closeQuietly();
					}
				}
		}
        
		return ret;
	}

	public final void markRead() {
		readStatus = TInboxMsgReadStatus.ERead;
	}

	public final TInboxMsgType getType() {
		return type;
	}

	public final long getLocalId() {
		return localId;
	}

	public final boolean isRead() {
		return readStatus == TInboxMsgReadStatus.ERead;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final ContentValues toContentValues() {
		ContentValues ret = new ContentValues();
		ret.put("inbox_msg_type", type.getTypeIntValue());
		ret.put("_read", readStatus.getIntValue());
		ret.put("_timestamp", timestamp);
		try { 
			// If serialisation fails, the _blob column is left out and the other values are still
			// returned.
			ret.put("_blob", toBytes());
		} catch (IOException e) { 
			e.printStackTrace();
		}
		ret.put("public_group_request_id", publicGroupRequestId);
		return ret; 
	}

	protected abstract byte[] toBytes() throws IOException;

	@Override
	public String toString() {
		return "mLocalId " + localId + " mInboxMsgReadStatus " + readStatus + " mTimeStamp " + timestamp;
	} 
}
