package fentario.mchatcore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Avatar image of a chat row: its left side is rounded to a half circle and a translucent mask
 * colour, one per sender, is laid over the picture.
 */
public class LeftRoundedImageView extends ImageView {

    private final Path mClip = new Path();
    private final RectF mRect = new RectF();
    private int mMaskColor = 0;
    private int mImageWidth = 0;
    private int mImageHeight = 0;

    public LeftRoundedImageView(Context context) {
        super(context);
    }

    public LeftRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaskColor(int color) {
        mMaskColor = color;
        invalidate();
    }

    /**
     * Size of the loaded picture; it is scaled to fill the view.
     */
    public void setImageSize(int width, int height) {
        mImageWidth = width;
        mImageHeight = height;
        setScaleType(ScaleType.CENTER_CROP);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        mClip.reset();
        // The rectangle reaches r past the right edge, so the right-hand corners fall outside the
        // view. Only the left side is rounded, e.g. height 80 gives a half circle of radius 40.
        mRect.set(0, 0, getWidth() + r, getHeight());
        mClip.addRoundRect(mRect, r, r, Path.Direction.CW);
        // save/restore keeps the clip from applying to anything drawn after this view.
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        // 0 means no mask; the mask is clipped to the same shape as the picture.
        if (mMaskColor != 0) {
            canvas.drawColor(mMaskColor);
        }
        canvas.restore();
    }
}
