/*
 * A RelativeLayout subclass whose layout and size overrides only call the superclass, so it lays
 * out exactly like RelativeLayout. Only the three-argument constructor is declared.
 */
package fentario.mchatcore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;


public class MoRelativeLayout extends RelativeLayout {

    public MoRelativeLayout(Context context, AttributeSet attributeSet,
                            int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }
}
