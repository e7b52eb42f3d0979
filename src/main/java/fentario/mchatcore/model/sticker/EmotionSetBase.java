/*
 * A typed list of emotion items tagged with a set type. Its methods forward to one ArrayList and
 * follow that list's index and equality rules.
 */
package fentario.mchatcore.model.sticker;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class EmotionSetBase<T extends EmotionBase> implements Serializable {

    private static final long serialVersionUID = -4870725483289072523L;
    private final ArrayList<T> mEmotionArray = new ArrayList<T>();
    protected TEmotionSetType mEmotionSetType;

    EmotionSetBase(TEmotionSetType aEmotionSetType) {
        mEmotionSetType = TEmotionSetType.ESticker;

        mEmotionSetType = aEmotionSetType;
    }

    public void add(int index, T obj) {
        mEmotionArray.add(index, obj);
    }

    public void add(T obj) {
        mEmotionArray.add(obj);
    }

    /**
     * Accepts only ArrayList arguments, and returns true if any element was added.
     */
    public boolean addAll(ArrayList<T> collection) {
        return mEmotionArray.addAll(collection);
    }

    public void clear() {
        mEmotionArray.clear();
    }

    /**
     * contains and remove(T) rely on equals, so for EmojiObject two entries with the same text
     * match each other.
     */
    public boolean contains(T object) {
        return mEmotionArray.contains(object);
    }

    public T get(int index) {
        return mEmotionArray.get(index);
    }

    /**
     * Returns the backing list itself, so changes made through it alter the set.
     */
    public ArrayList<T> getDataList() {
        return mEmotionArray;
    }

    /**
     * The int overload removes by position, while a T argument selects remove(T), which removes by
     * value.
     */
    public T remove(int index) {
        return mEmotionArray.remove(index);
    }

    public boolean remove(T object) {
        return mEmotionArray.remove(object);
    }

    public int size() {
        return mEmotionArray.size();
    }

}
