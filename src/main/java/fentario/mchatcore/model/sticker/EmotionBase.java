/*
 * Base for emotion items. It holds a type and a database key, encodes them as TLV tags 1 and 2,
 * and decodes them in parseTLVField. serialize gathers TLV items through getTLVShorts, where an
 * override adds its own tags and then calls super, and writes the resulting list to a byte array.
 * Subclasses handle their own tags in parseTLVField and pass the rest up to this class.
 */
package fentario.mchatcore.model.sticker;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.TlvFieldHandler;
import fentario.mchatcore.util.tlv.TlvItem;
import fentario.mchatcore.util.tlv.TlvOutputStream;

public abstract class EmotionBase implements Serializable, TlvFieldHandler {
    private static final long serialVersionUID = 314421937487939235L;
    static final int TAG_STAT = 100;
    private TEmotionType mEmotionType;
    public int mDBPrimaryKey;

    EmotionBase(TEmotionType aEmotionType) {
        mDBPrimaryKey = 0;
        mEmotionType = TEmotionType.EEmoji;

        mEmotionType = aEmotionType;
    }

    @Override
    public boolean equals(Object obj) {
        // For subclasses that keep this equals, two items are equal exactly when their hashCode
        // values match.
        if (obj instanceof EmotionBase) {
            EmotionBase aBase = (EmotionBase) obj;
            return this.hashCode() == aBase.hashCode();
        }
        return false;
    }

    /**
     * The list order is the write order, so an override that adds its items before calling super
     * puts its tags ahead of these two.
     */
    void getTLVShorts(ArrayList<TlvItem> aArray) {
        final EmotionBase that = this;
        aArray.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 1;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.intToBytes(that.mEmotionType.getIntValue());
            }
        });

        aArray.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 2;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.intToBytes(that.mDBPrimaryKey);
            }
        });
    }

    public TEmotionType getType() {
        return mEmotionType;
    }

    @Override
    public int hashCode() {
        // Adds 527 to Object's identity hash, so distinct instances that do not override it
        // usually differ.
        return super.hashCode() + 527;
    }

    @Override
    public void parseTLVField(byte tag, byte[] bytes) {
        switch (tag) {
            case 1:
                // An unknown type code falls back to EEmoji through parseIntValue.
                mEmotionType = TEmotionType.parseIntValue(CommonUtils.bytesToIntBigEndian(bytes));
                break;
            case 2:
                mDBPrimaryKey = CommonUtils.bytesToIntBigEndian(bytes);
                break;
            default:
                // Unknown tags are ignored rather than rejected.
                break;
        }
    }

    /**
     * If writing fails, the method prints the stack trace and returns null. The stream is closed
     * quietly in either case.
     */
    final byte[] serialize() {
        ArrayList<TlvItem> array = new ArrayList<TlvItem>();
        getTLVShorts(array);

        byte[] data = null;
        TlvOutputStream output = new TlvOutputStream();
        try {
            CommonUtils.writeTlvList(output, array);
            data = output.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            output.closeQuietly();
        }

        return data;
    }

}
