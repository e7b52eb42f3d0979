/*
 * Holds one banner's two image URLs, two operation strings and an integer type. doParseJSONObject
 * fills it from a JSON object and parseTLVField fills it from tag/value pairs, while getTLVShorts
 * writes it back out as tag/value pairs. The tag numbers 1 to 5 used when writing match those read
 * in parseTLVField, which lets a banner survive a TLV round trip. getImageUrl and
 * getImageOperation pick one string of each pair by AppConfig.isRtl(), falling back to the other
 * when the preferred one is null or empty.
 */
package fentario.mchatcore.model.systemconfig;

import java.io.Serializable;
import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.TlvFieldHandler;
import fentario.mchatcore.util.tlv.TlvItem;

import org.json.JSONObject;

public class ChannelBannerObject implements Serializable, TlvFieldHandler {

    /**
     * These are the named values of mType; parsing stores whatever integer arrives, so other
     * numbers can also appear.
     */
    public static final int TYPE_OPEN_PAGE = 0;
    public static final int TYPE_JUMP_CHANNEL = 1;

    private static final long serialVersionUID = 8058362843956191810L;
    private String mImageUrl = "";
    private String mImageUrlEn = "";
    private String mImageOperation = "";
    private String mImageOperationEn = "";
    private int mType = TYPE_OPEN_PAGE;

    /**
     * Missing keys leave the strings empty and the type 0, which is TYPE_OPEN_PAGE, because
     * optString and optInt default to those values; a null objJson throws NullPointerException.
     */
    public static ChannelBannerObject doParseJSONObject(JSONObject objJson) {
        ChannelBannerObject channelBannerObject = new ChannelBannerObject();
        channelBannerObject.mImageUrl = objJson.optString("imageUrl");
        channelBannerObject.mImageUrlEn = objJson.optString("imageUrl_en");
        channelBannerObject.mImageOperation = objJson.optString("imageOperation");
        channelBannerObject.mImageOperationEn = objJson.optString("imageOperation_en");
        channelBannerObject.mType = objJson.optInt("type");
        return channelBannerObject;
    }

    /**
     * Each anonymous item reads its field inside getValue, so the bytes reflect the field's value
     * when the list is written, not when it is built. Items are added in tag order 1, 4, 2, 5, 3,
     * but parseTLVField dispatches on the tag alone, so this order does not matter when reading
     * back.
     */
    void getTLVShorts(ArrayList<TlvItem> tlvItemsList) {

        final ChannelBannerObject channelBannerObject = this;

        tlvItemsList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 1;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(channelBannerObject.mImageUrl);
            }
        });

        tlvItemsList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 4;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(channelBannerObject.mImageUrlEn);
            }
        });

        tlvItemsList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 2;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(channelBannerObject.mImageOperation);
            }
        });

        tlvItemsList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 5;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(channelBannerObject.mImageOperationEn);
            }
        });

        tlvItemsList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 3;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.intToBytes(channelBannerObject.mType);
            }
        });
    }

    @Override
    public void parseTLVField(byte tag, byte[] value) {
        // Tags not listed are ignored and the field keeps its earlier value. Tags 1, 2, 4 and 5
        // are decoded as UTF-8 and tag 3 as a big-endian int, so each tag must keep the same
        // encoding as in getTLVShorts.
        switch (tag) {
            case (byte) 1:
                this.mImageUrl = CommonUtils.decodeUtf8(value);
                break;
            case (byte) 4:
                this.mImageUrlEn = CommonUtils.decodeUtf8(value);
                break;
            case (byte) 2:
                this.mImageOperation = CommonUtils.decodeUtf8(value);
                break;
            case (byte) 5:
                this.mImageOperationEn = CommonUtils.decodeUtf8(value);
                break;
            case (byte) 3:
                this.mType = CommonUtils.bytesToIntBigEndian(value);
                break;
        }
    }

    /**
     * Example: with isRtl() true and mImageUrl empty, mImageUrlEn is returned; with isRtl() false,
     * mImageUrlEn wins unless it is null or empty. If both are empty the result is empty too.
     * getImageOperation applies the same rule to its pair.
     */
    public String getImageUrl() {

        if (AppConfig.isRtl()){
            if (!CommonUtils.isNullOrEmpty(mImageUrl)) {
                return mImageUrl;
            } else {
                return mImageUrlEn;
            }
        } else {
            if (!CommonUtils.isNullOrEmpty(mImageUrlEn)) {
                return mImageUrlEn;
            } else {
                return mImageUrl;
            }
        }
    }

    public String getImageOperation(){
        if (AppConfig.isRtl()){
            if (!CommonUtils.isNullOrEmpty(mImageOperation)) {
                return mImageOperation;
            } else {
                return mImageOperationEn;
            }
        } else {
            if (!CommonUtils.isNullOrEmpty(mImageOperationEn)) {
                return mImageOperationEn;
            } else {
                return mImageOperation;
            }
        }
    }

    public int getType() {
        return mType;
    }

    /**
     * Copies all five fields; a null argument throws NullPointerException.
     */
    public void copyFrom(ChannelBannerObject channelBanner) {
        this.mImageUrl = channelBanner.mImageUrl;
        this.mImageUrlEn = channelBanner.mImageUrlEn;
        this.mImageOperation = channelBanner.mImageOperation;
        this.mImageOperationEn = channelBanner.mImageOperationEn;
        this.mType = channelBanner.mType;
    }
}
