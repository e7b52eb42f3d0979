package fentario.mchatcore.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A TextWatcher for one EditText that only needs the text after each change.
 */
public abstract class SimpleTextWatcher implements TextWatcher {
    /**
     * Kept for subclasses. This class never reads it.
     */
    protected final EditText editText;

    public SimpleTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the text after the change is passed on. The before and during calls are ignored.
        onAfterTextChanged(s);
    }

    public abstract void onAfterTextChanged(Editable s);
}
