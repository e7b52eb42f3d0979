/*
 * Lists emotion item types, of which EEmoji with code 1 is the only one, and maps an integer code
 * back to a constant. Every unknown code also yields EEmoji, so parseIntValue never returns null.
 */
package fentario.mchatcore.model.sticker;

public enum TEmotionType {
    EEmoji(1),;

    public static TEmotionType parseIntValue(int field) {
        TEmotionType[] values = TEmotionType.values();

        for (TEmotionType value : values) {
            if (value.mIntValue == field) {
                return value;
            }
        }

        return TEmotionType.EEmoji;
    }

    private final int mIntValue;

    private TEmotionType(int aIntValue) {
        mIntValue = aIntValue;
    }

    public final int getIntValue() {
        return mIntValue;
    }
}
