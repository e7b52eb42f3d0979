package fentario.mchatcore.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root layout of the viewer screen: reports each size change (e.g. when the soft keyboard opens)
 * to its listener.
 */
public class ResizeFrameLayout extends FrameLayout {

    public interface ResizeListener {
        void onResize(int width, int height);
    }

    private ResizeListener resizeListener;

    public ResizeFrameLayout(Context context) {
        super(context);
    }

    public ResizeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(ResizeListener listener) {
        resizeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This also fires on the first layout, when the old size is 0 x 0; the listener gets only
        // the new size.
        if (resizeListener != null) {
            resizeListener.onResize(w, h);
        }
    }
}
