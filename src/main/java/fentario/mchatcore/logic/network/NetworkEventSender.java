/*
 * Shared, lazily created dispatcher for network changes: NetworkMonitor posts a NetworkStateObject
 * snapshot as event 43 for connectivity, 44 for a Wi-Fi level change and 45 for a GSM strength
 * change.
 */
package fentario.mchatcore.logic.network;

import fentario.mchatcore.event.EventDispatcher;

public final class NetworkEventSender extends EventDispatcher
{
	private static NetworkEventSender instance = null;

	public static synchronized NetworkEventSender getInstance()
	{
		if (instance == null)
	    {
			instance = new NetworkEventSender();
	    }
	    return instance;
	}

	public final void postNetworkState(NetworkStateObject nso)
	{
		notifyListenersFrom(this, 43, new Object[]{nso});
	}

	public final void postWifiLevel(NetworkStateObject nso)
	{
		notifyListenersFrom(this, 44, new Object[]{nso});
	}
	
	public final void postGsmStrength(NetworkStateObject nso)
	{
		notifyListenersFrom(this, 45, new Object[]{nso});
	}
}
