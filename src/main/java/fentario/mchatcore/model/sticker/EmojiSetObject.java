/*
 * An emotion set of type EEmoji that holds EmojiObject entries, with its storage and list
 * operations inherited from EmotionSetBase.
 */
package fentario.mchatcore.model.sticker;

public class EmojiSetObject extends EmotionSetBase<EmojiObject> {

    private static final long serialVersionUID = -4070653026723555300L;

    public EmojiSetObject() {
        super(TEmotionSetType.EEmoji);
    }

    public EmojiSetObject copy() {
        return null;
    };
}
