/*
 * Value holder for one snapshot of network conditions: ConnectivityManager type and subtype, a
 * connected flag, and bucketed Wi-Fi and GSM signal levels. NetworkMonitor mutates one instance
 * and hands out copies, while getConnectTimeout and getNetwork derive a socket timeout and a
 * coarse 2G/3G/4G/Wi-Fi class from the type and subtype. Until set, type and subtype are -1 and
 * both signal levels are EUnknow.
 */
package fentario.mchatcore.logic.network;

import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

public final class NetworkStateObject
{
	private int                  mNetworkType          = -1;
	private int                  mNetworkSubtype       = -1;
	private boolean              mIsConnected          = false;
	private TMoWifiSignalLevel   mMoWifiSignalLevel    = TMoWifiSignalLevel.EUnknow;
	private TMoGSMSignalStrength mMoGSMSignalStrength  = TMoGSMSignalStrength.EUnknow;
	
	public enum TNetwork
	{
		NETWORK_2G,
		NETWORK_3G,
		NETWORK_4G,
		NETWORK_WIFI,
		NETWORK_NO_NETWORK
	}

	public final int getNetworkType()
	{
		return this.mNetworkType;
	}
	public final void setNetworkType(int nd)
	{
		this.mNetworkType = nd;
	}
	public final void setGsmSignalStrength(TMoGSMSignalStrength ss)
	{
		this.mMoGSMSignalStrength = ss;
	}
	public final void setWifiSignalLevel(TMoWifiSignalLevel wsl)
	{
		this.mMoWifiSignalLevel = wsl;
	}
	public final void setConnected(boolean isc)
	{
		this.mIsConnected = isc;
	}
	public final int getNetworkSubtype()
	{
		return this.mNetworkSubtype;
	}
	public final void setNetworkSubtype(int ntype)
	{
		this.mNetworkSubtype = ntype;
	}
	public final boolean isConnected()
	{
		return this.mIsConnected;
	}
	public final TMoWifiSignalLevel getWifiSignalLevel()
	{
		return this.mMoWifiSignalLevel;
	}
	public final TMoGSMSignalStrength getGsmSignalStrength()
	{
		return this.mMoGSMSignalStrength;
	}
	/**
	 * True whenever Wi-Fi is the active type, even if it is not connected.
	 */
	public final boolean isWifi()
	{
		return this.mNetworkType == ConnectivityManager.TYPE_WIFI;
	}
	public final int getConnectTimeout()
	{
		// 30000 ms applies when not connected, for the slow 2G subtypes listed and for any
		// connected type other than mobile or Wi-Fi; for example connected mobile LTE gives 10000
		// and EDGE gives 30000.
		int timeout = 30000;
		if (this.mIsConnected)
		{
			if (this.mNetworkType == ConnectivityManager.TYPE_MOBILE)
			{
				switch (this.mNetworkSubtype)
				{
					case TelephonyManager.NETWORK_TYPE_GPRS: // 1
				    case TelephonyManager.NETWORK_TYPE_CDMA: // 4
				    case TelephonyManager.NETWORK_TYPE_EDGE: // 2
				    {
				    	timeout = 30000;
				    	break;
				    }
				    default:
				    {
				    	timeout = 10000;
				    }
				}
			}
			else if (this.mNetworkType == ConnectivityManager.TYPE_WIFI)
			{
				timeout = 10000;
			}
		}
		return timeout;
	}
	public final TNetwork getNetwork()
	{
		// mIsConnected is not consulted here, so a Wi-Fi type reports NETWORK_WIFI even when
		// disconnected; any type other than Wi-Fi or mobile, including -1, gives
		// NETWORK_NO_NETWORK.
		TNetwork nt = TNetwork.NETWORK_NO_NETWORK;
		if (this.mNetworkType == ConnectivityManager.TYPE_WIFI)
		{
			nt = TNetwork.NETWORK_WIFI;
		}
		else if (this.mNetworkType == ConnectivityManager.TYPE_MOBILE)
		{
			switch (this.mNetworkSubtype)
			{
			    case TelephonyManager.NETWORK_TYPE_EVDO_B: // 12
				case TelephonyManager.NETWORK_TYPE_HSDPA: // 8
				case TelephonyManager.NETWORK_TYPE_HSPA: // 10
				case TelephonyManager.NETWORK_TYPE_HSPAP: // 15
				case TelephonyManager.NETWORK_TYPE_HSUPA: // 9
				case TelephonyManager.NETWORK_TYPE_UMTS: // 3
				case TelephonyManager.NETWORK_TYPE_EVDO_0: // 5
				case TelephonyManager.NETWORK_TYPE_EVDO_A: // 6
				case TelephonyManager.NETWORK_TYPE_EHRPD: // 14
				{
					nt = TNetwork.NETWORK_3G;
					break;
				}
				case TelephonyManager.NETWORK_TYPE_LTE: // 13
				{
					nt = TNetwork.NETWORK_4G;
					break;
				}
			    case TelephonyManager.NETWORK_TYPE_GPRS: // 1
			    case TelephonyManager.NETWORK_TYPE_1xRTT: // 7
			    case TelephonyManager.NETWORK_TYPE_CDMA: // 4
			    case TelephonyManager.NETWORK_TYPE_EDGE: // 2
			    case TelephonyManager.NETWORK_TYPE_IDEN: // 11
			    {
			    	nt = TNetwork.NETWORK_2G;
			    	break;
			    }
			    // Subtype 0 and any mobile subtype not listed above fall through to
			    // NETWORK_NO_NETWORK.
			    case 0: // unknown
			    default:
			    {
			    	nt = TNetwork.NETWORK_NO_NETWORK;
			    }
			}
		}
		return nt;
	}
	public final NetworkStateObject copy()
	{
		// Field-by-field copy; the signal fields hold enum constants, so sharing them gives the
		// same result as copying.
		NetworkStateObject nso = new NetworkStateObject();
		nso.mNetworkType = this.mNetworkType;
		nso.mNetworkSubtype = this.mNetworkSubtype;
		nso.mIsConnected = this.mIsConnected;
		nso.mMoWifiSignalLevel = this.mMoWifiSignalLevel;
		nso.mMoGSMSignalStrength = this.mMoGSMSignalStrength;
		return nso;
	}
	@Override
	public final String toString()
	{
		// The last part is derived from the current fields through getConnectTimeout.
		return "mNetworkType = " + this.mNetworkType + "; " +
                "mNetworkSubtype = " + this.mNetworkSubtype + "; " + 
                "mIsConnected = " + this.mIsConnected + "; " +
                "mMoWifiSignalLevel = " + this.mMoWifiSignalLevel + "; " +
                "mMoGSMSignalStrength = " + this.mMoGSMSignalStrength + "; " +
                "getSocketConnectTimeOut = " + this.getConnectTimeout();
	}
}
