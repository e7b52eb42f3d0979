/*
 * Holds an update-check setting made of an integer status plus latest-version, url and description
 * strings. doParseJSONObject reads them from the JSON keys status, latestVersion, url and
 * description, getTLVShorts writes them as tags 1 to 4, and parseTLVField reads the same tags
 * back, so tag numbers must stay in step across those two methods. Type and version live in the
 * base class, and copyFrom copies them through copyFromParameter.
 */
package fentario.mchatcore.model.systemconfig;

import java.io.Serializable;
import java.util.ArrayList;

import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.TlvItem;

import org.json.JSONObject;

public class ConfigCheckVersionObject extends ConfigBaseObject implements Serializable {

    private static final long serialVersionUID = 1744476762586493830L;
    private int mStatus = 0;
    private String mLatestVersion = "";
    private String mUrl = "";
    private String mDescription = "";

    public ConfigCheckVersionObject() {
        super(TSystemConfigSettingType.ECheckVersionObject);
    }

    /**
     * Copies the four fields, then the base class's type and version; mIsForce stays as it was.
     */
    public void copyFrom(ConfigCheckVersionObject configCheckVersionObject) {
        this.mStatus = configCheckVersionObject.mStatus;
        this.mLatestVersion = configCheckVersionObject.mLatestVersion;
        this.mUrl = configCheckVersionObject.mUrl;
        this.mDescription = configCheckVersionObject.mDescription;

        super.copyFromParameter(configCheckVersionObject);
    }

    @Override
    protected void doParseJSONObject(JSONObject objJson) {
        // Absent keys yield 0 for status and the empty string for the others, since optInt and
        // optString default to those values.
        this.mStatus = objJson.optInt("status");
        this.mLatestVersion = objJson.optString("latestVersion");
        this.mUrl = objJson.optString("url");
        this.mDescription = objJson.optString("description");
    }

    public String getDescription() {
        return mDescription;
    }

    public String getLatestVersion() {
        return mLatestVersion;
    }

    public int getStatus() {
        return mStatus;
    }

    @Override
    protected void getTLVShorts(ArrayList<TlvItem> tlvItemsList) {
        // Items read the fields lazily in getValue, so the bytes reflect this object's state at
        // write time. Tag 1 is encoded with intToBytes and the rest as UTF-8 strings.
        final ConfigCheckVersionObject configCheckVersionObject = this;

        tlvItemsList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 1;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.intToBytes(configCheckVersionObject.mStatus);
            }
        });

        tlvItemsList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 2;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(configCheckVersionObject.mLatestVersion);
            }
        });

        tlvItemsList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 3;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(configCheckVersionObject.mUrl);
            }
        });

        tlvItemsList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 4;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(configCheckVersionObject.mDescription);
            }
        });
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public void parseTLVField(byte tag, byte[] value) {
        // Tag 1 is decoded as a big-endian int and tags 2 to 4 as UTF-8 strings, mirroring
        // getTLVShorts; any other tag is ignored.
        switch (tag) {
            case (byte) 1:
                this.mStatus = CommonUtils.bytesToIntBigEndian(value);
                break;
            case (byte) 2:
                this.mLatestVersion = CommonUtils.decodeUtf8(value);
                break;
            case (byte) 3:
                this.mUrl = CommonUtils.decodeUtf8(value);
                break;
            case (byte) 4:
                this.mDescription = CommonUtils.decodeUtf8(value);
                break;
        }
    }
}
