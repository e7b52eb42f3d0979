/*
 * The image is measured against its width constraint in both directions, so an exact width gives a
 * square of that side.
 */
package fentario.mchatcore.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Square ImageView: its height follows its width (grid cells).
 */
public class RectImageView extends ImageView {

    public RectImageView(Context context) {
        super(context);
    }

    public RectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored; the height is resolved under the same constraint as the
        // width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
