/*
 * Records how many units of one gift item the user holds, keyed by item id. doParse builds it from
 * a server WalletItem and rejects entries that lack an id or an amount. cursor2WalletItem builds
 * it from a database row, and toContentValues writes the same two columns back. Equality and
 * hashing use the item id alone.
 */
package fentario.mchatcore.model.gift;

import android.content.ContentValues;
import android.database.Cursor;

import com.fentario.proto.wallet.WalletItem;

import java.io.Serializable;

public class MoWalletItem implements Serializable {
    private static final long serialVersionUID = 5588856823824791611L;
    private String mItemId = "";
    private int mItemAmount = 0;

    ////////////////////////////////////////////////////////////////////////////
    private MoWalletItem() {
    }


    ////////////////////////////////////////////////////////////////////////////
    public static MoWalletItem doParse(WalletItem aSrc) {
        MoWalletItem ret = null;
        ret = new MoWalletItem();

        // Both fields are required: a missing id or a missing amount returns null instead of a
        // partial item with a zero count.
        if (aSrc.item_id != null) {
            ret.mItemId = aSrc.item_id;
            if (aSrc.item_amount != null) {
                ret.mItemAmount = aSrc.item_amount;
            } else {
                ret = null;
            }
        } else {
            ret = null;
        }
        return ret;
    }

    /**
     * The cursor must sit on a row with the gift_item_id and gift_item_count columns written by
     * toContentValues.
     */
    public static MoWalletItem cursor2WalletItem(Cursor aCursor) {
        MoWalletItem ret = new MoWalletItem();
        ret.mItemId = aCursor.getString(aCursor.getColumnIndex("gift_item_id"));
        ret.mItemAmount = aCursor.getInt(aCursor.getColumnIndex("gift_item_count"));
        return ret;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Public Methods
    @Override
    public boolean equals(Object aObj) {
        if (aObj == null) {
            return false;
        }
        if (aObj instanceof MoWalletItem) {
            MoWalletItem p = (MoWalletItem) aObj;
            // Amounts are ignored, so two holdings of the same item compare equal even with
            // different counts.
            return this.mItemId.equals(p.mItemId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return 16337 + this.mItemId.hashCode();
    }

    public String getItemId() {
        return mItemId;
    }

    public int getItemAmount() {
        return mItemAmount;
    }

    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();

        cv.put("gift_item_id", mItemId);
        cv.put("gift_item_count", mItemAmount);

        return cv;
    }
}
