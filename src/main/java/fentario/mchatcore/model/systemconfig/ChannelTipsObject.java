/*
 * Holds a tip's two text strings, a tip type and a sequence number. doParseJSONObject loads them
 * from JSON and parseTLVField from tag/value pairs, while getTLVShorts writes them out with the
 * matching tags 1 to 4. The sequence number has no getter here but is still serialized and copied.
 */
package fentario.mchatcore.model.systemconfig;

import java.io.Serializable;
import java.util.ArrayList;

import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.TlvFieldHandler;
import fentario.mchatcore.util.tlv.TlvItem;

import org.json.JSONObject;

public class ChannelTipsObject implements Serializable, TlvFieldHandler {

    private static final long serialVersionUID = 8058362843956191251L;
    private String mText = "";
    private String mTextEN = "";
    private int mTipType = 0;
    private int mSequence = 0;

    /**
     * tip_type and sequence arrive as strings and go through Integer.parseInt. A missing key
     * yields the empty string from optString and, like any non-numeric value, throws
     * NumberFormatException out of this method. Example: "sequence": "3" gives mSequence 3.
     */
    public static ChannelTipsObject doParseJSONObject(JSONObject objJson) {
        ChannelTipsObject tips = new ChannelTipsObject();
        tips.mText = objJson.optString("text_ar");
        tips.mTextEN = objJson.optString("text_en");
        tips.mTipType = Integer.parseInt(objJson.optString("tip_type"));
        tips.mSequence = Integer.parseInt(objJson.optString("sequence"));
        return tips;
    }

    /**
     * Each item reads its field only when getValue is called, so later changes to this object are
     * still written. Strings go out as UTF-8 and the two ints through intToBytes, while
     * parseTLVField reads tags 3 and 4 with bytesToIntBigEndian, so the two helpers must agree on
     * byte order.
     */
    void getTLVShorts(ArrayList<TlvItem> tlvItemsList) {

        final ChannelTipsObject tips = this;

        tlvItemsList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 1;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(tips.mText);
            }
        });

        tlvItemsList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 2;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(tips.mTextEN);
            }
        });

        tlvItemsList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 3;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.intToBytes(tips.mTipType);
            }
        });

        tlvItemsList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 4;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.intToBytes(tips.mSequence);
            }
        });
    }

    @Override
    public void parseTLVField(byte tag, byte[] value) {
        // Unknown tags are skipped without error, and the field keeps its current value.
        switch (tag) {
            case (byte) 1:
                this.mText = CommonUtils.decodeUtf8(value);
                break;
            case (byte) 2:
                this.mTextEN = CommonUtils.decodeUtf8(value);
                break;
            case (byte) 3:
                this.mTipType = CommonUtils.bytesToIntBigEndian(value);
                break;
            case (byte) 4:
                this.mSequence = CommonUtils.bytesToIntBigEndian(value);
                break;
        }
    }

    public String getArText() {
        return mText;
    }

    public String getEnText() {
        return mTextEN;
    }

    public int getType() {
        return mTipType;
    }

    /**
     * Copies all four fields, including mSequence, which has no getter.
     */
    public void copyFrom(ChannelTipsObject tipsObject) {
        this.mText = tipsObject.mText;
        this.mTextEN = tipsObject.mTextEN;
        this.mTipType = tipsObject.mTipType;
        this.mSequence = tipsObject.mSequence;
    }
}
