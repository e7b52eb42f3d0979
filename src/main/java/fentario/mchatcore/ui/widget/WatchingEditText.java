/*
 * Three ways of ending input reach one optional listener: an IME action of done, go or send; enter
 * released; and back released while the keyboard still sees it. Editor actions and back keep their
 * default handling. Releasing enter is consumed here.
 */
package fentario.mchatcore.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * EditText that tells its listener when the input is complete: the keyboard's action key or enter
 * is pressed, or the keyboard is closed with back.
 */
public class WatchingEditText extends EditText {

    public interface CompleteListener {
        void onComplete();
    }

    private CompleteListener completeListener;

    public WatchingEditText(Context context) {
        super(context);
    }

    public WatchingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCompleteListener(CompleteListener listener) {
        this.completeListener = listener;
    }

    @Override
    public void onEditorAction(int actionCode) {
        // The default action runs before the listener. Other actions, such as next, do not
        // complete.
        super.onEditorAction(actionCode);
        if (actionCode == EditorInfo.IME_ACTION_DONE || actionCode == EditorInfo.IME_ACTION_GO
                || actionCode == EditorInfo.IME_ACTION_SEND) {
            complete();
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme sees back before the keyboard consumes it to close itself. Only the up event
        // counts, so each press completes once, and super still handles back as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            complete();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the release is caught and consumed. Key-down still goes through EditText's own
        // handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            complete();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void complete() {
        // Does nothing while no listener is set.
        if (completeListener != null) {
            completeListener.onComplete();
        }
    }
}
