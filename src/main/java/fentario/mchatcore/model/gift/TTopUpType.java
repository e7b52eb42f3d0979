/*
 * Maps top-up methods to integer codes; parseInt returns EGoogleWallet for 0 and ENone for any
 * other value.
 */
package fentario.mchatcore.model.gift;

public enum TTopUpType {
	EGoogleWallet(0x00), ENone(-1);
	private int mIntValue = -1;

	private TTopUpType(int aIntValue) {
		mIntValue = aIntValue;
	}

	public final int getIntValue() {
		return mIntValue;
	}

	public static TTopUpType parseInt(int aTypeInt) {
		TTopUpType ret = ENone;
		for (TTopUpType type : TTopUpType.values()) {
			if (type.mIntValue == aTypeInt) {
				ret = type;
				break;
			}
		}
		return ret;
	}
}
