/*
 * Orders sessions newest first: by timestamp descending, then by last-chat timestamp descending,
 * then by name ignoring case. For example, timestamps 5 and 3 give -1, so the session with 5 sorts
 * first.
 */
package fentario.mchatcore.model.chatsession;

import java.util.Comparator;

public final class ChatSessionComparator implements Comparator {

	@Override
	public final int compare(Object thisObject, Object thatObject) {
		int result = -1;
		
		ChatSessionBase session1 = (ChatSessionBase) thisObject;
		ChatSessionBase session2 = (ChatSessionBase) thatObject;

		long timestamp1 = session1.getTimestamp();
		long timestamp2 = session2.getTimestamp();

		if (timestamp1 > timestamp2) {
			result = -1;
		} else if (timestamp1 == timestamp2) {
			timestamp1 = session1.getLastChatTimeStamp();
			timestamp2 = session2.getLastChatTimeStamp();
			if (timestamp1 > timestamp2) {
				result = -1;
			} else if (timestamp1 == timestamp2) {
				String name1 = session1.getName();
				String name2 = session2.getName();
				// Returns 0 only here, when both timestamps tie and the names match ignoring case.
				result = name1.compareToIgnoreCase(name2);
			} else {
				result = 1;
			}
		} else {
			result = 1;
		}

		return result;
	}

}
