/*
 * Domain kinds with fixed integer codes 1 to 5, which DomainRecord stores. parseInt maps a code
 * back by linear search and returns FREE_HTTP for any code not listed.
 */
package fentario.mchatcore.model.domain;

public enum TDomainType {
	FREE_HTTP(1), FREE_SOCKET(2), CHARGE_HTTP(3), CHARGE_SOCKET(4), SYSTEM_CONFIG_HTTP(5);

	private int mIntValue = -1;

	private TDomainType(int intVAlue) {
		mIntValue = intVAlue;
	}

	public final int getIntValue() {
		return mIntValue;
	}

	public static TDomainType parseInt(int intValue) {
		TDomainType[] arrTypes = TDomainType.values();
		int iSize = arrTypes.length;
		for (int i = 0; i < iSize; ++i) {
			if (arrTypes[i].mIntValue == intValue) {
				return arrTypes[i];
			}
		}
		return FREE_HTTP;
	}
}
