package fentario.mchatcore.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Full-screen gift overlay: lets a number of copies of one gift image fall from the top of the
 * view to the bottom. One play at a time; isReady tells when the next may start.
 */
public class EmotionsView extends View {

    /**
     * Length of one play in milliseconds. All copies move down together by the same fall distance.
     */
    private static final long DURATION = 3000L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private Bitmap bitmap;
    private float[] startX = new float[0];
    private float[] startY = new float[0];
    private int itemWidth;
    private int itemHeight;
    private int areaHeight;
    private float progress;
    private ValueAnimator animator;

    public EmotionsView(Context context) {
        super(context);
    }

    public EmotionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True before the first play, after release, and once the animator has ended or been
     * cancelled.
     */
    public boolean isReady() {
        return animator == null || !animator.isRunning();
    }

    /**
     * Places count copies of the image, each width x height scaled by scale, spread over the
     * area's width with the given padding at the sides and spacing between their start heights.
     */
    public void setEmotion(Bitmap image, int areaWidth, int areaHeight, int count, int spacing, int padding,
                           int width, int height, float scale, int radius) {
        this.bitmap = image;
        // Sizes are truncated to whole pixels, e.g. 100 * 1.5 = 150 and 75 * 0.5 = 37.
        this.itemWidth = (int) (width * scale);
        this.itemHeight = (int) (height * scale);
        this.areaHeight = areaHeight;
        startX = new float[count];
        startY = new float[count];
        // Random.nextInt needs a positive bound, so too narrow an area still gets span 1 and every
        // copy starts at x = padding. E.g. 1080 - 2 * 20 - 150 = 890 gives x in 20..909.
        int span = Math.max(1, areaWidth - 2 * padding - itemWidth);
        for (int i = 0; i < count; i++) {
            startX[i] = padding + random.nextInt(span);
            // Every copy starts above the view, copy i another i * spacing higher. E.g. item 150,
            // spacing 60, i = 2: -270 minus 0..radius-1; a radius of 0 or 1 adds nothing.
            startY[i] = -itemHeight - i * spacing - random.nextInt(Math.max(1, radius));
        }
    }

    public void play() {
        // Ignored while a play is running or no image is set.
        if (bitmap == null || !isReady()) {
            return;
        }
        setVisibility(VISIBLE);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * With the animator cleared, onDraw draws nothing and isReady becomes true.
     */
    public void release() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        bitmap = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || animator == null) {
            return;
        }
        // Start of the highest copy (most negative y); stays 0 when there are no copies.
        float lowest = 0f;
        for (float y : startY) {
            lowest = Math.min(lowest, y);
        }
        // The fall is at least areaHeight - lowest, so at progress 1 every copy's top is at or
        // below the bottom edge and the final frame shows nothing. E.g. area 1920, item 150, 5
        // copies, lowest -600: max(1920 + 300 + 750, 2520) = 2970.
        float fall = progress * Math.max(areaHeight + itemHeight * 2 + startX.length * itemHeight,
                areaHeight - lowest);
        RectF rect = new RectF();
        for (int i = 0; i < startX.length; i++) {
            float top = startY[i] + fall;
            rect.set(startX[i], top, startX[i] + itemWidth, top + itemHeight);
            canvas.drawBitmap(bitmap, null, rect, paint);
        }
    }
}
