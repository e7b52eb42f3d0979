/*
 * Keeps abuse report reasons as parallel key and value lists taken from a nested JSON object, and
 * also keeps the whole source JSON text. Only that text is serialized, under tag 1. parseTLVField
 * decodes it and re-runs doParseJSONObject, so the lists are rebuilt from the text rather than
 * stored themselves.
 */
package fentario.mchatcore.model.systemconfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.TlvItem;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigAbuseObject extends ConfigBaseObject implements Serializable {

    private static final long serialVersionUID = 6593131185929148181L;

    /**
     * Entry i of the value list belongs to entry i of the key list.
     */
    private final ArrayList<String> mAbuseValueList = new ArrayList<String>();
    private final ArrayList<String> mAbuseKeyList = new ArrayList<String>();
    private String mJsonStr = "";

    public ConfigAbuseObject() {
        super(TSystemConfigSettingType.EAbuseObject);
    }

    /**
     * mJsonStr is copied too, so a later toContentValues on the copy stores the source's JSON.
     */
    public void copyFrom(ConfigAbuseObject configAbuseObject) {
        this.mAbuseValueList.clear();
        this.mAbuseValueList.addAll(configAbuseObject.mAbuseValueList);

        this.mAbuseKeyList.clear();
        this.mAbuseKeyList.addAll(configAbuseObject.mAbuseKeyList);

        this.mJsonStr = configAbuseObject.mJsonStr;

        // Also takes over the setting type and version held by the base class.
        super.copyFromParameter(configAbuseObject);
    }

    @Override
    protected void doParseJSONObject(JSONObject objJson) {
        // The plain key is preferred; the _en key is read only when the first is absent or is not
        // an object.
        JSONObject objJson_abuseReportReason = objJson.optJSONObject("abuseReportReason");
        if (objJson_abuseReportReason == null) {
            objJson_abuseReportReason = objJson.optJSONObject("abuseReportReason_en");
        }

        // Both lists are appended to and never cleared, so parsing twice into one object leaves
        // duplicated entries.
        if (objJson_abuseReportReason != null) {
            Iterator<String> keys = objJson_abuseReportReason.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                mAbuseKeyList.add(key);

                String value = objJson_abuseReportReason.optString(key);
                mAbuseValueList.add(value);
            }
        }
        // The text is stored even when neither reason object is present, so serialization keeps
        // the full input.
        mJsonStr = objJson.toString();
    }

    /**
     * Returns the live list, so a caller's changes alter this object.
     */
    public ArrayList<String> getAbuseKeyList() {
        return mAbuseKeyList;
    }

    public ArrayList<String> getAbuseValueList() {
        return mAbuseValueList;
    }

    @Override
    protected void getTLVShorts(ArrayList<TlvItem> tlvItemsList) {

        final ConfigAbuseObject configAbuseObject = this;

        tlvItemsList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 1;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(configAbuseObject.mJsonStr);
            }
        });
    }

    @Override
    public void parseTLVField(byte tag, byte[] value) {
        switch (tag) {
            case (byte) 1:
                this.mJsonStr = CommonUtils.decodeUtf8(value);

                try {
                    JSONObject objJson = new JSONObject(mJsonStr);
                    doParseJSONObject(objJson);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                break;
        }
    }
}
