/*
 * The image is measured normally and then cut to a square on its smaller side. onDraw clips the
 * canvas to a rounded rectangle before ImageView draws the picture, so the picture's corners are
 * cut.
 */
package fentario.mchatcore.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A square image (an avatar) drawn with rounded corners.
 */
public class SquareRoundImageView extends ImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public SquareRoundImageView(Context context) {
        super(context);
    }

    public SquareRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, 200 x 150 measured becomes 150 x 150.
        int side = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        // The corner radius is a quarter of the side, so a 160 px view gets 40 px corners.
        float radius = getWidth() / 4f;
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The clip has to be in place before super.onDraw, or the picture would be drawn
        // unclipped.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
