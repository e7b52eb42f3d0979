/*
 * Carries one setting's version and force flag and serialises them as a small JSON object whose
 * settingId is the type's string form. The fields are set only in the constructor, and toJson is
 * the only output path.
 */
package fentario.mchatcore.model.systemconfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Setting Version.
 */
public final class SettingVersionInfo {
    // ---------------------------------------------------------------------------------------
    // json key constant variables
    /** json key of setting id. */
    private static final String JSON_KEY_SETTING_VERSION_SETTINGID = "settingId";
    /** json key of is force. */
    private static final String JSON_KEY_SETTING_VERSION_ISFORCE = "isForce";
    /** json key of version. */
    private static final String JSON_KEY_SETTING_VERSION_VERSION = "version";

    // ---------------------------------------------------------------------------------------
    // data element member
    /** setting type. */
    private TSystemConfigSettingType settingType = TSystemConfigSettingType.EUnknown;
    /** version. */
    private int version = 0;
    /** isForce flag. */
    private int isForce = 0;

    // ---------------------------------------------------------------------------------------
    // constructor
    /**
     * Constructor.
     */
    public SettingVersionInfo(final TSystemConfigSettingType settingType, final int version, final int isForce) {
        // settingType must be non-null, because toJson calls toString on it without a check and
        // that call is outside the caught JSONException.
        this.settingType = settingType;
        this.version = version;
        this.isForce = isForce;
    }

    // ---------------------------------------------------------------------------------------
    /**
     * transfer object to json.
     *
     * @return JSONObject
     */
    public final JSONObject toJson() {
        // Example: (ENotification, 12, 1) gives
        // {"settingId":"newnotification","isForce":1,"version":12}. A JSONException is printed,
        // and the keys put so far are returned.
        JSONObject jsonObject = new JSONObject();
        // ---------------------------------------------------------------------------------------
        try {
            jsonObject.put(JSON_KEY_SETTING_VERSION_SETTINGID, this.settingType.toString());
            jsonObject.put(JSON_KEY_SETTING_VERSION_ISFORCE, this.isForce);
            jsonObject.put(JSON_KEY_SETTING_VERSION_VERSION, this.version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // ---------------------------------------------------------------------------------------
        return jsonObject;
    }

}
