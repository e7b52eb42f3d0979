/*
 * Holds the notification entry of the system configuration: an action page name, a name, an icon
 * URL and an int show flag. Values arrive either from JSON through doParseJSONObject or from TLV
 * fields through parseTLVField, and leave again as TLV items from getTLVShorts, so the same four
 * values move between both formats. The constructor tags the object with ENotification. copyFrom
 * clones another instance's fields and hands the rest to the parent's copyFromParameter.
 */
package fentario.mchatcore.model.systemconfig;

import java.io.Serializable;
import java.util.ArrayList;

import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.TlvFieldHandler;
import fentario.mchatcore.util.tlv.TlvItem;

import org.json.JSONObject;

public class ConfigNotificationObject extends ConfigBaseObject implements Serializable, TlvFieldHandler {
    /** serial version id. */
    private static final long serialVersionUID = 969421380424575749L;
    // ---------------------------------------------------------------------------------------
    // follow constants for json parse, response constants filed name from server.
    /** json key of actionPageName. */
    private static final String JSON_KEY_CONFIG_NOTIFICATION_OBJECT_ACTIONPAGENAME = "actionPageName";
    /** json key of name. */
    private static final String JSON_KEY_CONFIG_NOTIFICATION_OBJECT_NAME = "name";
    /** json key of iconUrl. */
    private static final String JSON_KEY_CONFIG_NOTIFICATION_OBJECT_ICON_URL = "iconUrl";
    /** json key of show. */
    private static final String JSON_KEY_CONFIG_NOTIFICATION_OBJECT_SHOW = "show";
    // ---------------------------------------------------------------------------------------
    // follow constants specail for TLV profile
    /** field - action page name. */
    private final static int TLV_FIELD_ACTION_PAGE_NAME = 0x01;
    /** field - name. */
    private final static int TLV_FIELD_NAME = 0x02;
    /** field - icon url. */
    private final static int TLV_FIELD_ICON_URL = 0x03;
    /** field - show. */
    private final static int TLV_FIELD_SHOW = 0x04;
    // ---------------------------------------------------------------------------------------
    // follow variables - json variables part
    /** variable - action page name. */
    private String mActionPageName = "";
    /** variable - name. */
    private String mName = "";
    /** variable - icon url. */
    private String mIconUrl = "";
    /** variable - show. */
    private int mShow = 0;

    /**
     * ConfigNotificationObject constructor.
     */
    public ConfigNotificationObject() {
        // Fixes the setting type to ENotification, which TSystemConfigSettingType.toTypeStr
        // renders as "newnotification".
        super(TSystemConfigSettingType.ENotification);
    }

    /**
     * Copies the four notification fields from object, then lets the parent copy its own
     * parameters. object must not be null, because its fields are read directly.
     */
    public void copyFrom(final ConfigNotificationObject object) {
        this.mActionPageName = object.mActionPageName;
        this.mName = object.mName;
        this.mIconUrl = object.mIconUrl;
        this.mShow = object.mShow;

        super.copyFromParameter(object);
    }

    /**
     * Missing keys do not fail: org.json's optString yields an empty string and optInt yields 0. A
     * partial payload therefore resets absent fields to these defaults rather than keeping earlier
     * values.
     */
    @Override
    protected void doParseJSONObject(final JSONObject jsonObject) {
        // -----parse element--------------------------------------------------------------------------------------------
        this.mActionPageName = jsonObject.optString(JSON_KEY_CONFIG_NOTIFICATION_OBJECT_ACTIONPAGENAME);
        this.mName = jsonObject.optString(JSON_KEY_CONFIG_NOTIFICATION_OBJECT_NAME);
        this.mIconUrl = jsonObject.optString(JSON_KEY_CONFIG_NOTIFICATION_OBJECT_ICON_URL);
        // A show value that is not a number also falls back to 0 through optInt, while a numeric
        // string such as "1" is parsed to 1.
        this.mShow = jsonObject.optInt(JSON_KEY_CONFIG_NOTIFICATION_OBJECT_SHOW);
    }

    /**
     * Get Action Page Name.
     *
     * @return String
     */
    public String getActionPageName() {
        return this.mActionPageName;
    }

    public String getIconUrl() {
        return this.mIconUrl;
    }

    public String getName() {
        return this.mName;
    }

    public int getShow() {
        return this.mShow;
    }

    /**
     * Emits one item per field in tag order 1 to 4. The anonymous items read the outer fields when
     * getValue is called, not when they are added, so a later setShow is reflected in items
     * already in the list.
     */
    @Override
    protected void getTLVShorts(final ArrayList<TlvItem> shorts) {
        shorts.add(new TlvItem() {

            @Override
            public byte getTag() {
                return TLV_FIELD_ACTION_PAGE_NAME;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mActionPageName);
            }
        });
        shorts.add(new TlvItem() {

            @Override
            public byte getTag() {
                return TLV_FIELD_NAME;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mName);
            }
        });
        shorts.add(new TlvItem() {

            @Override
            public byte getTag() {
                return TLV_FIELD_ICON_URL;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mIconUrl);
            }
        });
        shorts.add(new TlvItem() {

            @Override
            public byte getTag() {
                return TLV_FIELD_SHOW;
            }

            @Override
            public byte[] getValue() {
                // show is written with CommonUtils.intToBytes and read back in parseTLVField with
                // bytesToIntBigEndian, so both must use the same byte layout for a value to
                // survive a round trip.
                return CommonUtils.intToBytes(mShow);
            }
        });
    }

    /**
     * Applies one decoded TLV field. The byte tag is matched against int constants, which compiles
     * only while every tag constant stays within the byte range. Tags not listed leave the object
     * unchanged.
     */
    @Override
    public void parseTLVField(final byte tag, final byte[] data) {
        switch (tag) {
            case TLV_FIELD_ACTION_PAGE_NAME:
                mActionPageName = CommonUtils.decodeUtf8(data);
                break;
            case TLV_FIELD_NAME:
                mName = CommonUtils.decodeUtf8(data);
                break;
            case TLV_FIELD_ICON_URL:
                mIconUrl = CommonUtils.decodeUtf8(data);
                break;
            case TLV_FIELD_SHOW:
                mShow = CommonUtils.bytesToIntBigEndian(data);
                break;
            default:
                break;
        }
    }

    /**
     * set show.
     * @param show set show.
     */
    public void setShow(final int show) {
        // The only setter; the other fields change only through JSON or TLV parsing or copyFrom.
        this.mShow = show;
    }
}
