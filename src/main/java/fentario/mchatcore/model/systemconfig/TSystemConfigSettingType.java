/*
 * Enumerates the kinds of system configuration setting, each paired with an int code and a string
 * id, and converts either form back into a constant. Both lookups scan values() and fall back to
 * EUnknown, so parseInt and parseStr never return null. The string id doubles as toString, which
 * is what SettingVersionInfo sends as settingId.
 */
package fentario.mchatcore.model.systemconfig;

import fentario.mchatcore.util.CommonUtils;

public enum TSystemConfigSettingType {
    /** Unknown. */
    EUnknown(0),
    // ---------------------------------------------------------------------------------------
    /** Notifications setting. */
    ENotification(3),
    // ---------------------------------------------------------------------------------------
    /** General setting. */
    EGeneral(5),
    /** Invitation setting. */
    EInvitationObject(6),
    /** Abuse setting. */
    EAbuseObject(7),
    /** Check version setting. */
    ECheckVersionObject(8),
    /** Broadcast channel setting. */
    EBroadcastChannelObject(13),
    /** Gift setting. */
    EGiftObject(14);

    // ---------------------------------------------------------------------------------------
    /** int value of the setting type. */
    private final int mIntValue;

    /**
     * TSystemConfigSettingType.
     * @param intValue int value of the setting type.
     */
    TSystemConfigSettingType(final int intValue) {
        // Codes are not contiguous (0, 3, 5 to 8, 13, 14). They must stay unique, since parseInt
        // returns the first constant whose code matches.
        this.mIntValue = intValue;
    }

    /**
     * parse Int.
     * @param intValue int value of the TSystemConfigSettingType.
     * @return TSystemConfigSettingType.
     */
    public static TSystemConfigSettingType parseInt(final int intValue) {
        // Example: parseInt(13) returns EBroadcastChannelObject, while parseInt(4) matches nothing
        // and returns EUnknown.
        TSystemConfigSettingType type = TSystemConfigSettingType.EUnknown;

        for (TSystemConfigSettingType setting : TSystemConfigSettingType.values()) {
            if (setting.getIntValue() == intValue) {
                type = setting;
                break;
            }
        }

        return type;
    }

    /**
     * parse Str.
     * @param typeStr String value of the TSystemConfigSettingType.
     * @return TSystemConfigSettingType.
     */
    public static TSystemConfigSettingType parseStr(final String typeStr) {
        // Null or empty input skips the scan and yields EUnknown. Matching ignores case, so "GIFT"
        // and "BroadcastChannel" both resolve.
        TSystemConfigSettingType type = TSystemConfigSettingType.EUnknown;

        if (!CommonUtils.isNullOrEmpty(typeStr)) {
            for (TSystemConfigSettingType setting : TSystemConfigSettingType.values()) {
                // EUnknown takes part in the scan too, so its own id "unknow" resolves to
                // EUnknown, the same result as unmatched text.
                if (setting.toTypeStr().equalsIgnoreCase(typeStr)) {
                    type = setting;
                    break;
                }
            }
        }
        return type;
    }

    // ---------------------------------------------------------------------------------------
    // get methods
    /**
     * get int value.
     * @return int
     */
    public final int getIntValue() {
        return this.mIntValue;
    }

    /**
     * Overridden so string concatenation and JSON output use the wire id rather than the constant
     * name, e.g. "checkversion" instead of ECheckVersionObject.
     */
    @Override
    public final String toString() {
        return toTypeStr();
    }
    // ---------------------------------------------------------------------------------------

    /***
     * Get Type Str.
     *
     * @return String
     */
    final String toTypeStr() {
        // Each constant has a distinct id so parseStr can invert this mapping. The default branch
        // runs only for a constant that has no case here.
        String ret;
        switch (this) {
            case ENotification:
                ret = "newnotification";
                break;
            case EGeneral:
                ret = "general";
                break;
            case EAbuseObject:
                ret = "abuse";
                break;
            case ECheckVersionObject:
                ret = "checkversion";
                break;
            case EInvitationObject:
                ret = "invitation";
                break;
            case EBroadcastChannelObject:
                ret = "broadcastChannel";
                break;
            case EGiftObject:
                ret = "gift";
                break;
            case EUnknown:
                ret = "unknow";
                break;
            default:
                ret = "unknow";
                break;
        }

        return ret;
    }
    // ---------------------------------------------------------------------------------------

}
