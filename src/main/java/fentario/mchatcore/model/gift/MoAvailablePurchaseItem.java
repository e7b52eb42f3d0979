/*
 * Describes one top-up product offered for purchase: a product id, a picture name on the wallet
 * server, English and Arabic names and descriptions, and a price string. Items are equal when
 * their product ids match. setPrice can replace the price after construction. getPicUrl joins the
 * wallet picture base URL from SystemConfigManager with /topup/original/ and the picture name.
 */
package fentario.mchatcore.model.gift;

import com.fentario.proto.wallet.WalletItem;

import java.io.Serializable;

import fentario.mchatcore.logic.config.SystemConfigManager;

public class MoAvailablePurchaseItem implements Serializable {
    private static final long serialVersionUID = -4307391195517414608L;
    private String mProductId = "";
    private String mPicName = "";    // picture name on wallet server
    private String mEnglishName = "";
    private String mEnglishDescription = "";
    private String mArabicName = "";
    private String mArabicDescription = "";
    private String mPurchasePrice = "";


    ////////////////////////////////////////////////////////////////////////////
    private MoAvailablePurchaseItem() {
    }

    /**
     * Stores the arguments as given; a null product id would make equals and hashCode throw.
     */
    public MoAvailablePurchaseItem(String aProductId, String aPicName,
                                   String aEngName, String aEngDes, String aArName,
                                   String aArDes, String aPurchasePrice) {
        mProductId = aProductId;
        mPicName = aPicName;
        mEnglishName = aEngName;
        mEnglishDescription = aEngDes;
        mArabicName = aArName;
        mArabicDescription = aArDes;
        mPurchasePrice = aPurchasePrice;
    }

    ////////////////////////////////////////////////////////////////////////////
    public static MoAvailablePurchaseItem doParse(WalletItem aSrc) {
        return new MoAvailablePurchaseItem();
    }

    /**
     * Example: picture name coins100.png gives base/topup/original/coins100.png, so the name must
     * carry its own extension because none is added.
     */
    public String getPicUrl() {
        return SystemConfigManager.getInstance().getGiftConfig().getWalletPicBaseUrl() + "/topup/original/" + mPicName;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Public Methods
    @Override
    public boolean equals(Object aObj) {
        if (aObj == null) {
            return false;
        }
        if (aObj instanceof MoAvailablePurchaseItem) {
            MoAvailablePurchaseItem p = (MoAvailablePurchaseItem) aObj;
            // Identity is the product id only, so changing the price with setPrice does not affect
            // equality or the hash.
            return this.mProductId.equals(p.mProductId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return 16337 + this.mProductId.hashCode();
    }

    public String getProductId() {
        return mProductId;
    }

    public String getPicName() {
        return mPicName;
    }

    public String getEnglishName() {
        return mEnglishName;
    }

    public String getEnglishDescription() {
        return mEnglishDescription;
    }

    public String getArabicName() {
        return mArabicName;
    }

    public String getArabicDescription() {
        return mArabicDescription;
    }

    public String getPurchasePrice() {
        return mPurchasePrice;
    }

    /**
     * This is the only field that can change after construction.
     */
    public void setPrice(String aPrice) {
        mPurchasePrice = aPrice;
    }

}
