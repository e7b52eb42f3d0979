/*
 * Session types with an int code; parseInt maps a code back to its constant and falls back to
 * SESSION_TYPE_PUBLIC_BROADCAST for any unknown code.
 */
package fentario.mchatcore.model.chatsession;

public enum TSessionType {
	SESSION_TYPE_PUBLIC_BROADCAST(0, 16384); // 2^14

	public static TSessionType parseInt(int value) {
		TSessionType[] types = TSessionType.values();
		TSessionType result = SESSION_TYPE_PUBLIC_BROADCAST;

		for (TSessionType type : types) {
			if (type.mIntValue == value) {
				result = type;
				break;
			}
		}

		return result;
	}
	

	
	private int mIntValue = 0;


	private TSessionType(int bitshift, int offset) {
		// The stored code is offset, 16384 here.
		this.mIntValue = offset;
	}

	public final int getIntValue() {
		return mIntValue;
	}
}
