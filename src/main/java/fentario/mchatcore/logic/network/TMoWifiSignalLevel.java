/*
 * Maps a Wi-Fi RSSI to one of five levels through WifiManager.calculateSignalLevel, with EUnknow
 * as the starting value in NetworkStateObject.
 */
package fentario.mchatcore.logic.network;

import android.net.wifi.WifiManager;

public enum TMoWifiSignalLevel
{
	EUnknow(-1),
	EMoWifiSignalLevel_0(0),
	EMoWifiSignalLevel_1(1),
	EMoWifiSignalLevel_2(2),
	EMoWifiSignalLevel_3(3),
	EMoWifiSignalLevel_4(4),;
	
	private int mIntValue = -1;

	private TMoWifiSignalLevel(int intValue)
	{
	    this.mIntValue = intValue;
	}

	public final int getIntValue()
	{
	    return this.mIntValue;
	}

	/**
	 * values().length is 6; excluding EUnknow gives 5 levels, so calculateSignalLevel returns 0 to 4,
	 * each matching a constant.
	 */
	public static TMoWifiSignalLevel parseInt(int rssi)
	{
		int levelInt = WifiManager.calculateSignalLevel(rssi, TMoWifiSignalLevel.values().length - 1);
	    for (TMoWifiSignalLevel wsl : TMoWifiSignalLevel.values())
	    {
	        if (wsl.getIntValue() == levelInt)
	        {
	            return wsl;
	        }
	    }
	    // Reached only if calculateSignalLevel returns a number with no matching constant.
	    return EUnknow;
	}
}
