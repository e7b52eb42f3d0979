/*
 * Abstract base for system-config settings, each tagged with a TSystemConfigSettingType and a
 * version. The static factories pick the concrete subclass from the setting type and fill it
 * either from a database row (setting_type, version and a TLV blob in _blob) or from a JSON
 * object. toContentValues writes the same three columns back, so a saved object can be reloaded
 * through cursor2ConfigBaseObject. Subclasses supply doParseJSONObject, getTLVShorts and
 * parseTLVField for their own fields; mIsForce is neither stored in a row nor copied.
 */
package fentario.mchatcore.model.systemconfig;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.ParseException;
import fentario.mchatcore.util.tlv.TlvFieldHandler;
import fentario.mchatcore.util.tlv.TlvInputStream;
import fentario.mchatcore.util.tlv.TlvItem;
import fentario.mchatcore.util.tlv.TlvOutputStream;

import org.json.JSONObject;

public abstract class ConfigBaseObject implements Serializable, TlvFieldHandler {

    private static final long serialVersionUID = -3394245716987371143L;

    /**
     * Each subclass constructor overwrites this through the constructor below.
     */
    private TSystemConfigSettingType mSystemConfigSettingType = TSystemConfigSettingType.EUnknown;
    private int mVersion = 0;
    private int mIsForce = 0;

    ConfigBaseObject(TSystemConfigSettingType type) {
        mSystemConfigSettingType = type;
    }

    /**
     * Columns are looked up by name, so the cursor must include setting_type, version and _blob.
     * EUnknown returns null without reading the blob. An absent or empty blob leaves the subclass
     * fields at their defaults, and a ParseException is only printed, so the object may come back
     * partly filled.
     */
    public static ConfigBaseObject cursor2ConfigBaseObject(Cursor cursor) {

        ConfigBaseObject objConfig = null;

        TSystemConfigSettingType systemConfigSettingType = TSystemConfigSettingType.parseInt(cursor.getInt(cursor.getColumnIndex("setting_type")));
        int version = cursor.getInt(cursor.getColumnIndex("version"));

        switch (systemConfigSettingType) {
            case EGeneral:
                objConfig = new ConfigGeneralObject();
                break;
            case EInvitationObject:
                objConfig = new ConfigInvitationObject();
                break;
            case EBroadcastChannelObject:
                objConfig = new ConfigBroadcastChannelObject();
                break;
            case EUnknown:
                break;
            case EGiftObject:
                objConfig = new ConfigGiftObject();
                break;
            case ECheckVersionObject:
                objConfig = new ConfigCheckVersionObject();
                break;
            case EAbuseObject:
                objConfig = new ConfigAbuseObject();
                break;
            case ENotification:
                objConfig = new ConfigNotificationObject();
                break;
        }

        if (objConfig != null) {
            // The version comes from its own column; the getTLVShorts methods in the subclasses
            // here do not write it into the blob.
            objConfig.mVersion = version;

            byte[] blobValue = cursor.getBlob(cursor.getColumnIndex("_blob"));
            if (blobValue != null && blobValue.length > 0) {
                TlvInputStream settingConfigTlvInputStream = new TlvInputStream(blobValue);
                try {
                    CommonUtils.parseTlvFields(settingConfigTlvInputStream, objConfig);
                } catch (ParseException e) {
                    e.printStackTrace();
                } finally {
                    settingConfigTlvInputStream.closeQuietly();
                }
            }
        }

        return objConfig;
    }

    /**
     * Returns null for EUnknown. A missing "version" key gives version 0 through optInt, and the
     * whole JSON object is then passed to the subclass's doParseJSONObject.
     */
    public static ConfigBaseObject parseJSONObject(TSystemConfigSettingType systemConfigSettingType, JSONObject objJson) {
        ConfigBaseObject objConfig = null;
        int version = objJson.optInt("version");

        switch (systemConfigSettingType) {
            case EBroadcastChannelObject:
                objConfig = new ConfigBroadcastChannelObject();
                break;
            case EGeneral:
                objConfig = new ConfigGeneralObject();
                break;
            case EInvitationObject:
                objConfig = new ConfigInvitationObject();
                break;
            case EGiftObject:
                objConfig = new ConfigGiftObject();
                break;
            case ECheckVersionObject:
                objConfig = new ConfigCheckVersionObject();
                break;
            case EAbuseObject:
                objConfig = new ConfigAbuseObject();
                break;
            case ENotification:
                objConfig = new ConfigNotificationObject();
                break;
            case EUnknown:
            default:
                break;
        }

        if (objConfig != null) {
            objConfig.mVersion = version;
            objConfig.doParseJSONObject(objJson);
        }

        return objConfig;
    }

    public static ConfigBaseObject parseJSONObject(JSONObject objJson) {
        // Without settingId the result is null; otherwise the string is mapped by
        // TSystemConfigSettingType.parseStr and passed to the typed overload.
        if( !objJson.has("settingId") ){
            return null;
        }
        String strSettingId = objJson.optString("settingId");
        TSystemConfigSettingType systemConfigSettingType = TSystemConfigSettingType.parseStr(strSettingId);
        return parseJSONObject(systemConfigSettingType, objJson);
    }

    /**
     * Copies the type and version, but not mIsForce.
     */
    void copyFromParameter(ConfigBaseObject config) {
        this.mSystemConfigSettingType = config.mSystemConfigSettingType;
        this.mVersion = config.mVersion;
    }

    protected abstract void doParseJSONObject(JSONObject objJson);

    public int getIsForce() {
        return mIsForce;
    }

    public TSystemConfigSettingType getSystemConfigSettingType() {
        return mSystemConfigSettingType;
    }

    protected abstract void getTLVShorts(ArrayList<TlvItem> tlvItemsList);

    public int getVersion() {
        return mVersion;
    }

    public void setIsForce(int isForce) {
        this.mIsForce = isForce;
    }

    /**
     * The blob holds only what getTLVShorts adds. If writing throws IOException, the stack trace
     * is printed and _blob is stored as null; cursor2ConfigBaseObject then skips parsing, leaving
     * default fields.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("setting_type", mSystemConfigSettingType.getIntValue());
        contentValues.put("version", mVersion);

        ArrayList<TlvItem> tlvItemsList = new ArrayList<TlvItem>();

        getTLVShorts(tlvItemsList);

        byte[] valueBlob = null;

        TlvOutputStream tlvOutputStream = new TlvOutputStream();
        try {
            CommonUtils.writeTlvList(tlvOutputStream, tlvItemsList);
            valueBlob = tlvOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            tlvOutputStream.closeQuietly();
        }

        contentValues.put("_blob", valueBlob);
        return contentValues;
    }

    /**
     * Uses the isForce argument rather than mIsForce, together with the stored type and version.
     */
    public SettingVersionInfo toReqSettingObject(int isForce) {
        return new SettingVersionInfo(mSystemConfigSettingType, mVersion, isForce);
    }
}
