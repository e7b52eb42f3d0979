// Stand-in for the Wi-Fi hotspot control (the platform's hidden WifiManager hotspot calls reached by
// reflection), which a test machine does not have. It keeps the hotspot state and configuration in
// memory; while enabled, the hotspot's address is this machine's (the named interface if it exists,
// else the loopback address).
package com.fentario.rings;

import android.content.Context;
import android.net.wifi.WifiConfiguration;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class WifiApControl {

    private static WifiApControl instance;

    private boolean enabled = false;
    private WifiConfiguration configuration = null;

    private WifiApControl() {
    }

    public static synchronized WifiApControl getInstance(Context context) {
        if (instance == null) {
            instance = new WifiApControl();
        }
        return instance;
    }

    public static boolean isSupported() {
        return true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isWifiApEnabled() {
        return enabled;
    }

    public WifiConfiguration getWifiApConfiguration() {
        return configuration;
    }

    public WifiConfiguration getConfiguration() {
        return configuration;
    }

    public boolean enable() {
        enabled = true;
        return true;
    }

    public boolean disable() {
        enabled = false;
        return true;
    }

    public boolean setEnabled(WifiConfiguration config, boolean enabled) {
        if (config != null) {
            configuration = config;
        }
        this.enabled = enabled;
        return true;
    }

    public Inet4Address getInet4Address(String interfaceName) {
        if (!enabled) {
            return null;
        }
        try {
            if (interfaceName != null) {
                NetworkInterface ni = NetworkInterface.getByName(interfaceName);
                if (ni == null) {
                    return null;
                }
                for (Enumeration<InetAddress> e = ni.getInetAddresses(); e.hasMoreElements(); ) {
                    InetAddress a = e.nextElement();
                    if (a instanceof Inet4Address) {
                        return (Inet4Address) a;
                    }
                }
                return null;
            }
            InetAddress loopback = InetAddress.getLoopbackAddress();
            return loopback instanceof Inet4Address ? (Inet4Address) loopback : null;
        } catch (Exception e) {
            return null;
        }
    }
}
