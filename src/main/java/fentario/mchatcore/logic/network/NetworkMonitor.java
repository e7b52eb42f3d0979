/*
 * Tracks connectivity, Wi-Fi signal level, GSM signal strength and the local IP address in one
 * shared NetworkStateObject and announces changes. start takes an initial reading, then registers
 * two broadcast receivers and a telephony listener; each callback updates the shared state and
 * posts a copy through NetworkEventSender. Wi-Fi and GSM events are posted only when their
 * bucketed level actually changes, while every connectivity broadcast is posted. The static
 * accessors read the singleton's state, so getInstance must have created it before they are
 * called.
 */
package fentario.mchatcore.logic.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;

public final class NetworkMonitor
{
	private static NetworkMonitor     instance               = null;

	private final NetworkStateObject  stateObject         = new NetworkStateObject();
	private       String              ipAddress           = "";

	private final BroadcastReceiver   connectivityReceiver;
	private final BroadcastReceiver   wifiReceiver;
	private final PhoneStateListener  signalListener;

	public NetworkMonitor()
	{
		this.connectivityReceiver = new BroadcastReceiver()
		{
			@Override
			public final void onReceive(Context context, Intent intent)
			{
				// The state and IP are refreshed before the copy is taken, so listeners see the
				// new connection values.
				if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
				{
					updateNetworkState();
					ipAddress = fetchLocalIp();
					// A copy is posted so later updates to stateObject do not change what
					// listeners already hold.
					NetworkEventSender.getInstance().postNetworkState(stateObject.copy());
				}
			}
		};
		this.wifiReceiver = new BroadcastReceiver()
		{
			@Override
			public final void onReceive(Context context, Intent intent)
			{
				if (WifiManager.RSSI_CHANGED_ACTION.equals(intent.getAction()))
				{
					if (updateWifiLevel())
					{
						NetworkEventSender.getInstance().postWifiLevel(stateObject.copy());
					}
				}
			}
		};
		this.signalListener = new PhoneStateListener()
		{
			@Override
			public final void onSignalStrengthsChanged(SignalStrength ss)
			{
				super.onSignalStrengthsChanged(ss);
				boolean gsm = false;
				// getGsmSignalStrength gives an ASU value that parseInt buckets into five levels;
				// an event goes out only when the bucket differs from the stored one.
				TMoGSMSignalStrength mss = TMoGSMSignalStrength.parseInt(ss.getGsmSignalStrength());
				if (stateObject.getGsmSignalStrength() != mss)
				{
					stateObject.setGsmSignalStrength(mss);
					gsm = true;
				}
				if (gsm)
				{
					NetworkEventSender.getInstance().postGsmStrength(stateObject.copy());
				}
			}
		};
	}

	public static synchronized NetworkMonitor getInstance()
	{
		if (instance == null)
	    {
	    	instance = new NetworkMonitor();
	    }
		return instance;
	}

	/**
	 * Reads the singleton field directly; calling this or any static accessor below before
	 * getInstance throws NullPointerException.
	 */
	public static boolean isNetworkConnected()
	{
		return instance.stateObject.isConnected();
	}

	public static boolean isWifiConnected()
	{
		return instance.stateObject.isWifi();
	}
	
	/**
	 * @return the active network's type from ConnectivityManager, or -1 if there is none
	 */
	public static int getNetworkType()
	{
		return instance.stateObject.getNetworkType();
	}
	
	/**
	 * @return the active network's subtype, or -1 if there is none
	 */
	public static int getNetworkSubtype()
	{
		return instance.stateObject.getNetworkSubtype();
	}
	
	public static NetworkStateObject.TNetwork getNetwork()
	{
		return instance.stateObject.getNetwork();
	}
	
	/**
	 * Delegates to NetworkStateObject.getConnectTimeout, giving 10000 or 30000 ms depending on the
	 * current link.
	 */
	public static int getConnectTimeout()
	{
		return instance.stateObject.getConnectTimeout();
	}

	private void updateNetworkState()
	{
		int networkType    = -1;
		int networkSubType = -1;
		boolean networkConnected = false;
		ConnectivityManager cm = CoreApp.getConnectivityManager();
		NetworkInfo ni = cm.getActiveNetworkInfo();
        // With no active network, type and subtype stay -1 and connected stays false.
        if (ni != null)
        {
        	networkType    = ni.getType();
            networkSubType = ni.getSubtype();
            networkConnected = ni.isConnected();
        }
        this.stateObject.setNetworkType(networkType);
        this.stateObject.setNetworkSubtype(networkSubType);
        if (!networkConnected)
        {
        	// Stat event 242392 is logged on each update that finds no connection, including the
        	// initial reading in start.
        	StatLoggers.getLoginLogger().log(new StatEvent(242392));
        }
        this.stateObject.setConnected(networkConnected);
	}

	private boolean updateWifiLevel()
	{
		boolean wifiLevel = false;
		WifiManager wm = (WifiManager) CoreApp.getInstance().getSystemService(Context.WIFI_SERVICE);
		WifiInfo wi = wm.getConnectionInfo();
		TMoWifiSignalLevel wsl = TMoWifiSignalLevel.EMoWifiSignalLevel_0;
        // A null BSSID means no access point is connected, so the level is forced to 0 rather than
        // derived from the RSSI.
        if (wi.getBSSID() != null)
        {
        	wsl = TMoWifiSignalLevel.parseInt(wi.getRssi());
        }
        // Returns true only on a change, so repeated RSSI broadcasts at the same level post
        // nothing.
        if (this.stateObject.getWifiSignalLevel() != wsl)
        {
        	this.stateObject.setWifiSignalLevel(wsl);
        	wifiLevel = true;
        }
		return wifiLevel;
	}

	// Returns the first non-loopback address found on any interface.
	private static String fetchLocalIp()
	{
		try
		{
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();)
			{
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();)
				{
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress())
					{
						// The address may be IPv4 or IPv6, whichever the interfaces list first.
						return inetAddress.getHostAddress();
					}
				}
			}
		}
		catch (SocketException ex)
		{
			ex.printStackTrace();
		}
		// Empty when no interface has a non-loopback address or enumeration throws.
		return "";
	}

	public final void start()
	{
		// The first reading is taken before any receiver is registered, so the state is filled
		// even before a broadcast arrives; no event is posted for it.
		updateNetworkState();
		updateWifiLevel();
		updateWifiLevel();
		ipAddress = fetchLocalIp();

		IntentFilter cif = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		CoreApp.getInstance().registerReceiver(this.connectivityReceiver, cif);

		IntentFilter wif = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION);
		CoreApp.getInstance().registerReceiver(this.wifiReceiver, wif);

		TelephonyManager telephonyManager = (TelephonyManager)CoreApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		// LISTEN_SIGNAL_STRENGTHS makes the telephony service call onSignalStrengthsChanged on
		// signalListener.
		telephonyManager.listen(this.signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	}

	public final void stop()
	{
		// Unregistering needs start to have registered these receivers first; otherwise Android
		// throws IllegalArgumentException.
		CoreApp.getInstance().unregisterReceiver(this.connectivityReceiver);
		CoreApp.getInstance().unregisterReceiver(this.wifiReceiver);
	}

	public final String getIpAddress()
	{
		// Empty until start or a connectivity broadcast fills it.
		return this.ipAddress;
	}
}
