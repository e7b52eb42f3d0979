/*
 * Holds one gift from the wallet catalogue and converts it between three forms. doParse builds it
 * from a server Item, cursor2GiftObject and toContentValues read and write it as a database row,
 * and the getters supply what the UI needs. doParse derives the type and animation direction from
 * the id suffix, then lets gift_type override the type. Locale-aware getters pick the Chinese,
 * Arabic or English text and read one JSON key from it. Image URLs join the wallet picture base
 * URL from SystemConfigManager with the id, and identity rests on the id alone.
 */
package fentario.mchatcore.model.gift;

import android.content.ContentValues;
import android.database.Cursor;

import com.fentario.proto.wallet.Item;

import java.io.Serializable;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.logic.config.SystemConfigManager;

import org.json.JSONObject;

public class GiftObject implements Serializable {
    private static final long serialVersionUID = -3486340899569612728L;
    /**
     * equals and hashCode dereference this, so it must be non-null; doParse returns null rather
     * than build a gift without an id.
     */
    private String mId = "";
    private int mCoins = 0;
    private String mEngMsg = "";
    private String mArMsg = "";
    /**
     * Stays ENormal unless doParse finds a known id suffix or a gift_type value.
     */
    private TGiftType mGiftType = TGiftType.ENormal;
    /**
     * Only the value gif, in any case, gives a .gif small image; any other value, including null,
     * gives .png.
     */
    private String mImageType = "png";
    /**
     * Each of the three language texts is expected to be a JSON object with description and hint
     * keys, read by getProperMsg and getProperHint.
     */
    private String mChinese = "";
    private String mArabic = "";
    private String mEnglish = "";


    /**
     * Only doParse sets EUp, for ids ending in spe-up; every other path leaves EDown.
     */
    private TAnimationDir mAnimationDir = TAnimationDir.EDown;

    /**
     * Used by the factory methods, which assign the fields directly.
     */
    private GiftObject() {
    }

    /**
     * All other fields keep their defaults: zero coins, empty texts, ENormal and png.
     */
    public GiftObject(String aGiftId) {
        mId = aGiftId;
    }

    ////////////////////////////////////////////////////////////////////////////
    public static GiftObject doParse(Item aSrc) {
        GiftObject ret = null;
        ret = new GiftObject();

        if (aSrc.id != null) {
            ret.mId = aSrc.id;

            // Example: an id ending in spe-up gives ESpecial with EUp, one ending in gif gives
            // EGif, and an id with none of these suffixes stays ENormal.
            if (aSrc.id.endsWith("gif"))
            {
                ret.mGiftType = TGiftType.EGif;
            } else if (aSrc.id.endsWith("spe-down"))
            {
                ret.mGiftType = TGiftType.ESpecial;
            }else if (aSrc.id.endsWith("spe-up"))
            {
                ret.mGiftType = TGiftType.ESpecial;
                ret.mAnimationDir = TAnimationDir.EUp;
            }else if (aSrc.id.endsWith("spe"))
            {
                ret.mGiftType = TGiftType.ESpecial;
            }

            // the server's gift_type, when present, overrides the type derived from the id suffix
            if (aSrc.gift_type != null && aSrc.gift_type == 0x01)
            {
                // The server value 1 gives ESpecial and any other present value gives ENormal, so
                // EGif survives only when gift_type is absent.
                ret.mGiftType = TGiftType.ESpecial;
            } else if (aSrc.gift_type != null)
            {
                ret.mGiftType = TGiftType.ENormal;
            }


            // Optional fields the server leaves null keep the object's defaults instead of being
            // overwritten with null.
            if (aSrc.coins != null)
            {
                ret.mCoins = aSrc.coins;
            }
            if (aSrc.eng_msg != null)
            {
                ret.mEngMsg = aSrc.eng_msg;
            }
            if (aSrc.ar_msg != null)
            {
                ret.mArMsg = aSrc.ar_msg;
            }
            if (aSrc.ar_msg != null)
            {
                ret.mArMsg = aSrc.ar_msg;
            }
            if(aSrc.english != null)
                ret.mEnglish = aSrc.english;
            if(aSrc.image_type != null)
                ret.mImageType = aSrc.image_type;
            if(aSrc.chinese != null)
                ret.mChinese = aSrc.chinese;
            if(aSrc.arabic != null)
                ret.mArabic = aSrc.arabic;
        } else
        {
            // Without an id there is no usable gift, so callers receive null.
            ret = null;
        }
        return ret;
    }

    /**
     * Reads the columns written by toContentValues, and the cursor must be positioned on a row.
     * gift_item_type is used as an index into TGiftType.values(), which works because each
     * constant's value equals its ordinal. mAnimationDir is not read here, so it keeps EDown.
     */
    public static GiftObject cursor2GiftObject(Cursor aCursor) {
        GiftObject ret = new GiftObject();
        ret.mId = aCursor.getString(aCursor.getColumnIndex("gift_item_id"));
        ret.mCoins = aCursor.getInt(aCursor.getColumnIndex("gift_item_coins"));
        ret.mEngMsg = aCursor.getString(aCursor.getColumnIndex("gift_item_eng_name"));
        ret.mArMsg = aCursor.getString(aCursor.getColumnIndex("gift_item_ar_name"));
        ret.mGiftType = TGiftType.values()[aCursor.getInt(aCursor.getColumnIndex("gift_item_type"))];
        ret.mEnglish = aCursor.getString(aCursor.getColumnIndex("gift_english_text"));
        ret.mArabic = aCursor.getString(aCursor.getColumnIndex("gift_arabic_text"));
        ret.mChinese = aCursor.getString(aCursor.getColumnIndex("gift_chinese_text"));
        ret.mImageType = aCursor.getString(aCursor.getColumnIndex("gift_image_type"));
        return ret;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Public Methods
    public String getProperMsg() {
        // Falls back to the English text unless the locale string starts with zh or ar; for
        // example, zh_CN selects mChinese.
        String msg = mEnglish;

        if (AppConfig.getLocale().toString().toLowerCase().startsWith("zh"))
        {
            msg = mChinese;
        } else if (AppConfig.getLocale().toString().toLowerCase().startsWith("ar"))
        {
            msg = mArabic;
        }
        String strArray = "";
        JSONObject jsonObject = null;
        // If the text is not valid JSON or lacks a description key, the exception is swallowed and
        // an empty string is returned.
        try {
            jsonObject = new JSONObject(msg);
            strArray = jsonObject.getString("description");
        } catch (Exception e) {

        }


        return strArray;
    }
    /**
     * Uses the same locale choice as getProperMsg but reads the hint key, and returns an empty
     * string on any parse failure.
     */
    public String getProperHint() {
        String msg = mEnglish;

        if (AppConfig.getLocale().toString().toLowerCase().startsWith("zh"))
        {
            msg = mChinese;
        } else if (AppConfig.getLocale().toString().toLowerCase().startsWith("ar"))
        {
            msg = mArabic;
        }
        String strArray = "";
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(msg);
            strArray = jsonObject.getString("hint");
        } catch (Exception e) {

        }


        return strArray;
    }

    @Override
    public boolean equals(Object aObj) {
        if (aObj == null) {
            return false;
        }
        if (aObj instanceof GiftObject) {
            GiftObject p = (GiftObject) aObj;
            // Only ids are compared, so gifts with equal ids are equal whatever their coins or
            // texts.
            return this.mId.equals(p.mId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Depends only on mId, which keeps it consistent with equals.
        return 16337 + this.mId.hashCode();
    }


    public String getChinese() {
        return mChinese;
    }

    public String getArabic() {
        return mArabic;
    }

    public String getEnglish() {
        return mEnglish;
    }

    public String getImageType() {
        return mImageType;
    }

    public TAnimationDir getAnimationDir() {
        return mAnimationDir;
    }

    @Override
    public String toString() {
        return "mId = " + mId;
    }

    public String getId() {
        return mId;
    }

    /**
     * Example: id abc with image type GIF gives base/gift/small/abc.gif, and with png or null it
     * gives base/gift/small/abc.png.
     */
    public String getGiftImageSmallURL() {
        String giftUrl = "";
        if (mImageType != null && mImageType.toLowerCase().equals("gif"))
        {
            giftUrl = SystemConfigManager.getInstance().getGiftConfig().getWalletPicBaseUrl() + "/gift/small/" + mId + ".gif";
        } else
        {
            giftUrl = SystemConfigManager.getInstance().getGiftConfig().getWalletPicBaseUrl() + "/gift/small/" + mId + ".png";
        }
        return giftUrl;
    }

    public String getGiftImageOriginalURL() {
        String giftUrl = "";
        if (mImageType != null && mImageType.toLowerCase().equals("gif"))
        {
            giftUrl = SystemConfigManager.getInstance().getGiftConfig().getWalletPicBaseUrl() + "/gift/original/" + mId + ".png";
        } else
        {
            giftUrl = SystemConfigManager.getInstance().getGiftConfig().getWalletPicBaseUrl() + "/gift/original/" + mId + ".png";
        }
        return giftUrl;
    }

    public int getCoins() {
        return mCoins;
    }

    public TGiftType getGiftType() {
        return mGiftType;
    }

    /**
     * Right-to-left layouts get the Arabic chat message and all others get the English one.
     */
    public String getChatMsg() {
        return (AppConfig.isRtl()) ? mArMsg : mEngMsg;
    }

    /**
     * Column names must match those read by cursor2GiftObject; the type is stored as getValue(),
     * which that method maps back through values().
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();

        cv.put("gift_item_id", mId);
        cv.put("gift_item_coins", mCoins);
        cv.put("gift_item_eng_name", mEngMsg);
        cv.put("gift_item_ar_name", mArMsg);
        cv.put("gift_item_type", mGiftType.getValue());
        cv.put("gift_image_type", mImageType);
        cv.put("gift_type", mGiftType.getValue());

        cv.put("gift_english_text", mEnglish);
        cv.put("gift_arabic_text", mArabic);
        cv.put("gift_chinese_text", mChinese);
        return cv;
    }

    /**
     * Each numeric value equals the constant's ordinal, which cursor2GiftObject relies on when it
     * indexes values().
     */
    public enum TGiftType {
        ENormal(0x00), EGif(0x01), ESpecial(0x02);

        private final int value;

        TGiftType(int aValue) {
            value = aValue;
        }

        public final int getValue() {
            return value;
        }
    }

    public enum TAnimationDir {
        EDown(0x00), EUp(0x01);

        private final int value;

        TAnimationDir(int aValue) {
            value = aValue;
        }

        public final int getValue() {
            return value;
        }
    }
}
