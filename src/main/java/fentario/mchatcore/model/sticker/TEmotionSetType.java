/*
 * Lists the emotion set kinds with fixed integer codes and maps a code back to its constant,
 * falling back to ESticker for any code without a match.
 */
package fentario.mchatcore.model.sticker;

public enum TEmotionSetType {
    ESticker(0), EEmoji(1), ERecent(2), ;

    public static TEmotionSetType parseIntValue(int field) {
        TEmotionSetType[] values = TEmotionSetType.values();

        for (TEmotionSetType value : values) {
            if (value.mIntValue == field) {
                return value;
            }
        }

        return TEmotionSetType.ESticker;
    }

    private final int mIntValue;

    private TEmotionSetType(int aIntValue) {
        mIntValue = aIntValue;
    }

    public final int getIntValue() {
        return mIntValue;
    }
}
