/*
 * HorizontalScrollView that keeps the standard touch handling and only logs each touch event's
 * action together with the result the superclass returned.
 */
package fentario.mchatcore.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MoHorizontalScrollView extends HorizontalScrollView {
    public MoHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The superclass runs first, so scrolling is unchanged and its result can be logged and
        // returned as is.
        boolean aRet = super.onTouchEvent(ev);
        // Masking strips the pointer index from the action, so a secondary finger lifting still
        // matches ACTION_POINTER_UP.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                Log.d("12321321313", "case MotionEvent.ACTION_DOWN: aRet = " + aRet);
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("12321321313", "case MotionEvent.ACTION_MOVE: aRet = " + aRet);
                break;
            case MotionEvent.ACTION_UP:
                Log.d("12321321313", "case MotionEvent.ACTION_UP: aRet = " + aRet);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                Log.d("12321321313", "case MotionEvent.ACTION_POINTER_UP: aRet = " + aRet);
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.d("12321321313", "case MotionEvent.ACTION_CANCEL: aRet = " + aRet);
                break;
            default:
                // Any other masked action, such as ACTION_POINTER_DOWN, falls through to this log.
                Log.d("12321321313", "ev.getAction() & MotionEvent.ACTION_MASK aRet = " + aRet);
            break;
        }
        return aRet;
    }
}
