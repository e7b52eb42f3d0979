/*
 * Represents one emoji by its Unicode text. It encodes that text as TLV tag 101 ahead of the base
 * type and key fields, decodes it back through parseTLVField, and looks up its icon bitmap by the
 * first character.
 */
package fentario.mchatcore.model.sticker;

import android.graphics.Bitmap;
import android.util.SparseArray;

import java.util.ArrayList;

import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.SmileyHelper;
import fentario.mchatcore.util.tlv.TlvItem;

public class EmojiObject extends EmotionBase {
    private static final long serialVersionUID = -5670060078626040491L;
    private String mUnicode;

    /**
     * This package-private form leaves mUnicode null until parseTLVField fills in tag 101. equals,
     * hashCode and getIcon all need it to be set.
     */
    EmojiObject() {
        super(TEmotionType.EEmoji);
    }

    public EmojiObject(String aUnicode) {
        super(TEmotionType.EEmoji);
        mUnicode = aUnicode;
    }

    @Override
    protected void getTLVShorts(ArrayList<TlvItem> aArray) {
        final EmojiObject that = this;
        // The value is read when getValue runs, not when the item is added, so it reflects
        // mUnicode at the moment of writing.
        aArray.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 101;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(that.mUnicode);
            }
        });

        super.getTLVShorts(aArray);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends on the text alone, and so does hashCode.
        return obj instanceof EmojiObject && ((EmojiObject) obj).mUnicode.equals(mUnicode);
    }

    public String getUnicode() {
        return mUnicode;
    }

    @Override
    public int hashCode() {
        return 527 * 31 + mUnicode.hashCode();
    }

    @Override
    public void parseTLVField(byte tag, byte[] bytes) {
        switch (tag) {
            case 101:
                mUnicode = CommonUtils.decodeUtf8(bytes);
                break;
            default:
                // Any tag other than 101 goes to the base class, which handles the type and the
                // primary key.
                super.parseTLVField(tag, bytes);
                break;
        }
    }

    public Bitmap getIcon() {
        // Only the first char is looked up, so a text that starts with a surrogate pair is keyed
        // by its high surrogate, and an empty text throws. The method returns null when the
        // dictionary has no bitmap for that char.
        char icon = mUnicode.charAt(0);
        SparseArray<Bitmap> dictionary = SmileyHelper.getSmileyBitmaps();
        return dictionary.get(icon);
    }
}
