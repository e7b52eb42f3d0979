/*
 * Draws a paging indicator in one of two ways: a rounded background bar with a foreground segment
 * one page wide, or, when both drawables are set, a row of active and inactive drawables at their
 * intrinsic sizes. setPageCount and setCurrentPage update the shared page state, redraw, and
 * restart the fade, which keeps the indicator opaque for fadeDelay milliseconds and then fades it
 * out over fadeDuration. setPageCount must run before setCurrentPage, because the page offset
 * divides the view width by pageCount.
 */
package fentario.mchatcore.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import fentario.rings.R;
import fentario.rings.Styleable;

/**
 * custom horizontal page indicator, draw indicator according to the input paging range
 * fade the indicator when indicator position change, fade happen after fade delay time
 */
@SuppressLint("DrawAllocation")
public class HorizontalPageIndicator extends View {
    private int pageCount;
    /**
     * Left edge in pixels of the foreground segment in bar mode; it is computed in setCurrentPage
     * from the width at that moment, not in onDraw.
     */
    private int indicatorOffset;

    private int currentPage;
    private Paint backgroundPaint;
    private Paint foregroundPaint;
    private boolean fadeEnabled = true; //default fade out enable
    private boolean spacerEnabled = false;
    private Animation fadeAnimation;
    private Drawable activeDrawable, inactiveDrawable;

    private final int fadeDelay;
    private final int fadeDuration;
    private float cornerRadius = 0f;

    public HorizontalPageIndicator(Context context) {
        super(context);
        fadeDelay = 2000;
        fadeDuration = 500;
        initPaints(0xFFCECECE, 0xFF777777);
    }

    public HorizontalPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                Styleable.HorizontalPageIndicator);
        // Attributes are read by index from the styleable array: colours at 0 and 1, fade delay
        // and duration at 2 and 3, corner radius at 4, each falling back to the one-argument
        // constructor's defaults.
        int backgroundColor = a.getColor(
                0, 0xFFCECECE);
        int foregroundColor = a.getColor(
                1, 0xFF777777);
        fadeDelay = a.getInteger(2,
                2000);
        fadeDuration = a.getInteger(3,
                500);
        cornerRadius = a.getDimension(4, 0);

        a.recycle();
        // Runs only after fadeDuration is assigned, because the fade animation takes its duration
        // from it here.
        initPaints(backgroundColor, foregroundColor);
    }

    private void initPaints(int backgroundColor, int foregroundColor) {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);

        foregroundPaint = new Paint();
        foregroundPaint.setColor(foregroundColor);

        // Alpha runs once from 1 to 0, and fill-after keeps the view transparent after the fade
        // ends instead of snapping back to opaque.
        fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(fadeDuration);
        fadeAnimation.setRepeatCount(0);
        fadeAnimation.setInterpolator(new LinearInterpolator());
        fadeAnimation.setFillEnabled(true);
        fadeAnimation.setFillAfter(true);
    }

    private boolean hasDrawables() {
        return activeDrawable != null && inactiveDrawable != null;
    }

    private void startFade() {
        // A zero or negative duration, or fadeEnabled false, leaves the indicator visible.
        if (fadeDuration > 0 && fadeEnabled) {
            // Clearing first drops any running or finished fade, so each change shows the
            // indicator at full alpha again.
            clearAnimation();
            // The start is pushed fadeDelay ms ahead, so with the defaults the indicator stays
            // opaque for 2000 ms and then fades over 500 ms.
            fadeAnimation.setStartTime(AnimationUtils
                    .currentAnimationTimeMillis()
                    + fadeDelay);
            setAnimation(fadeAnimation);
        }
    }

    public final void setPageCount(int count) {
        if (count <= 0) {
            throw new IllegalArgumentException("numPages must be positive");
        }
        pageCount = count;

        // measure(0, 0) passes UNSPECIFIED specs, so onMeasure sizes the view from the drawables
        // when both are set.
        measure(0, 0);
        invalidate();
        startFade();
    }

    public final void setDrawables(Drawable active, Drawable inactive) {
        activeDrawable = active;
        inactiveDrawable = inactive;
    }

    public final void disableFade(boolean enable) {
        fadeEnabled = false;
    }

    public final void setCurrentPage(int currentPageIndex) {
        // Out-of-range indexes are clamped: with pageCount 3, -1 becomes 0 and 5 becomes 2.
        if (currentPageIndex < 0) {
            currentPageIndex = 0;
        }
        else if (currentPageIndex >= pageCount) {
            currentPageIndex = pageCount - 1;
        }

        if (currentPage != currentPageIndex) {
            this.currentPage = currentPageIndex;

            // Integer division: with width 300 and 3 pages each segment is 100 px, so page 2
            // starts at 200; with width 301 the extra pixel stays uncovered at the right.
            int drawableWidth = getWidth() / pageCount;
            indicatorOffset = drawableWidth * currentPageIndex;

            invalidate();
            startFade();
        }
    }

    public final void enableSpacers(boolean enable) {
        spacerEnabled = true;
    }

    public final void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // A single page draws nothing.
        if (pageCount > 1) {
            if (!hasDrawables()) {
                RectF background = new RectF(0, 0, getWidth(), getHeight());
                canvas.drawRoundRect(background, cornerRadius, cornerRadius, backgroundPaint);

                RectF indicator = new RectF(indicatorOffset, 0, indicatorOffset
                        + getWidth() / pageCount, getHeight());
                canvas.drawRoundRect(indicator, cornerRadius, cornerRadius, foregroundPaint);
            }
            else {
                int left = 0;
                for (int i = 0; i < pageCount; i++) {
                    if (currentPage == i) {
                        activeDrawable.setBounds(left, 0,
                                left + activeDrawable.getIntrinsicWidth(),
                                activeDrawable.getIntrinsicHeight());
                        activeDrawable.draw(canvas);
                        left += activeDrawable.getIntrinsicWidth();
                    }
                    else {
                        inactiveDrawable.setBounds(left, 0,
                                left + inactiveDrawable.getIntrinsicWidth(),
                                inactiveDrawable.getIntrinsicHeight());
                        inactiveDrawable.draw(canvas);
                        left += inactiveDrawable.getIntrinsicWidth();
                    }
                    if (spacerEnabled) {
                        // The transparent spacer takes the inactive drawable's size, so it only
                        // pushes the next page right by one inactive width, after every page
                        // including the last.
                        Drawable d = getResources().getDrawable(R.drawable.drawable_transparent_drawable);
                        d.setBounds(left, 0,
                                left + inactiveDrawable.getIntrinsicWidth(),
                                inactiveDrawable.getIntrinsicHeight());
                        d.draw(canvas);
                        left += inactiveDrawable.getIntrinsicWidth();
                    }
                }

            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (hasDrawables()) {
            int width;
            if (spacerEnabled) {
                // Matches the onDraw layout: with active 20 px, inactive 10 px and 4 pages,
                // spacers give 20 + 10 × 7 = 90 px (three inactive pages plus four spacers), and
                // without spacers 20 + 10 × 3 = 50 px.
                width = activeDrawable.getIntrinsicWidth() + inactiveDrawable.getIntrinsicWidth()
                        * (pageCount * 2 - 1);
            }
            else {
                width = activeDrawable.getIntrinsicWidth() + inactiveDrawable.getIntrinsicWidth()
                        * (pageCount - 1);
            }
            // The height is the taller drawable, since onDraw places both with their tops at 0.
            int height = Math.max(inactiveDrawable.getIntrinsicHeight(),
                    activeDrawable.getIntrinsicHeight());
            setMeasuredDimension(width, height);
        }
    }
}
