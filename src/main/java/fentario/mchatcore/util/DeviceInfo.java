package fentario.mchatcore.util;

import android.telephony.TelephonyManager;

import fentario.mchatcore.CoreApp;

/**
 * Lazily created singleton wrapping the system TelephonyManager.
 */
public final class DeviceInfo {
    private static DeviceInfo me = null;
    private TelephonyManager tm = null;

    private DeviceInfo() {
        tm = (TelephonyManager) CoreApp.getSystemService2("phone");
        // This call is skipped when the telephony service is absent, because tm would be
        // null.
        if (tm != null) {
            tm.getDataState();
        }
    }

    public synchronized static DeviceInfo getInstance() {
        if (me == null) {
            me = new DeviceInfo();
        }
        return me;
    }
    /**
     * SIM serial number, or "6.0" if it cannot be read
     */
    public final String getSimSerial() {
        // The default is returned only when reading throws. If the manager returns null, the
        // caller gets null.
        String simSerial = "6.0";
        try{
            simSerial = tm.getSimSerialNumber();
        }catch(Exception e){}
        return simSerial;
    }
    /**
     * device id, or "6.0Device" if it cannot be read
     */
    public final String getDeviceId() {
        String deviceId ="6.0Device";
        try{
            deviceId = tm.getDeviceId();
        }catch(Exception e){}
        return deviceId;
    }

    // network mcc && mnc, only read on GSM phones
    public final String getNetworkMnc() {
        String operator = null;
        // get network operator
        if (tm != null) {
            // Only GSM phones are queried. Other phone types give an empty string.
            if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                operator = tm.getNetworkOperator();
            }
        }
        // The operator string is the MCC (first 3 digits) followed by the MNC. For example,
        // "310260" gives the MNC "260". Strings shorter than 5 characters give an empty result.
        return operator!=null && operator.length()>=5?operator.substring(3):"";
    }

    public final String getNetworkMcc() {
        String operator = null;
        // get network operator
        if (tm != null) {
            if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                operator = tm.getNetworkOperator();
            }
        }
        
        return operator!=null && operator.length()>=5?operator.substring(0, 3):"";
    }

    // sim card mcc && mnc
    /**
     * get phone SIM card mcc && mnc
     */
    public final String getSimMnc()
    {
        String operator = null;
        // get sim operator
        if (tm != null) {
            // The SIM operator is read only when the SIM is ready. Otherwise the result is an
            // empty string.
            if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                operator = tm.getSimOperator();
            }
        }
        
        return operator!=null && operator.length()>=5?operator.substring(3):"";
    }
    public final String getSimMcc() {
        String operator = null;
        // get sim operator
        if (tm != null) {
            if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                operator = tm.getSimOperator();
            }
        }
        return operator!=null && operator.length()>=5?operator.substring(0, 3):"";
    }
    
    public final String getSubscriberId() {
        // This may return null when the manager has no subscriber ID. An empty string is returned
        // only when tm is null.
        if (tm != null)
            return tm.getSubscriberId();
        else
            return "";
    }
}
