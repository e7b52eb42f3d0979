/*
 * Maps broadcast item kinds to integer codes and back; parseInt returns ENone for any code it does
 * not know, so 5 gives ENone, and -1 gives ENone as well.
 */
package fentario.mchatcore.model.gift;

public enum TBroadcastItemType {
	EFree(0x00), EPriced(0x01), EAll(0x02), ENone(-1);
	private int mIntValue = -1;

	private TBroadcastItemType(int aIntValue) {
		mIntValue = aIntValue;
	}

	public final int getIntValue() {
		return mIntValue;
	}

	public static TBroadcastItemType parseInt(int aTypeInt) {
		TBroadcastItemType ret = ENone;
		for (TBroadcastItemType type : TBroadcastItemType.values()) {
			if (type.mIntValue == aTypeInt) {
				ret = type;
				break;
			}
		}
		return ret;
	}
}
