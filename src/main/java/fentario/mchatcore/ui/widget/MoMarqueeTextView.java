/*
 * Single-line text view that scrolls its text back and forth with a linear Scroller when the text
 * is wider than the view. onDraw measures the text and sets scrollDistance, and startMarquee
 * scrolls from the current scrollX by that distance, negated on reverse passes. computeScroll
 * records the position and, once a pass ends, flips reverse and schedules the next pass after
 * restartDelay; init schedules the first pass the same way.
 */
package fentario.mchatcore.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import fentario.mchatcore.util.CommonUtils;

public class MoMarqueeTextView extends TextView{

    private Scroller scroller;
    /**
     * Null until the first onDraw measures the text; startMarquee then still runs and uses a fixed
     * 2000 ms pass.
     */
    private Integer textWidth;

    private int scrollDuration = 8000;
    /**
     * Tracks the scroller's current x so each pass starts where the previous one stopped.
     */
    private int scrollX = 0;
    private int scrollDistance;
    private boolean canStart = true;
    private boolean reverse = false ;
    private boolean cycleFinished = false;
    private int restartDelay = 3000;

    public MoMarqueeTextView(Context context) {
        this(context, null);
        setSingleLine();
        setEllipsize(null);
    }

    public MoMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
        setSingleLine();
        setEllipsize(null);
        init();
    }

    public MoMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSingleLine();
        setEllipsize(null);
        init();
    }

    private void init(){

        setHorizontallyScrolling(true);

        // Constant speed
        scroller = new Scroller(getContext(), new LinearInterpolator());
        setScroller(scroller);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                startMarquee();
            }
        }, restartDelay);
    }

    public final void startMarquee(){

        // Text that fits inside the view is never scrolled.
        if (textWidth == null || textWidth > getWidth()) {

            canStart = true;
            cycleFinished = false;

            if (canStart && scroller != null) {

                if (reverse) {
                    // onDraw keeps setting scrollDistance to a positive value, so negating it here
                    // sends reverse passes back toward the start.
                    scrollDistance = 0 - scrollDistance;
                }

                // The scrolling duration is proportional to the distance to scroll
                int durationNow = textWidth == null ? 2000 : new Double((double)(scrollDuration * Math.abs(scrollDistance)) / textWidth).intValue();

                // With text 600 px wide and a distance of 204 px, the pass takes 8000 × 204 / 600
                // = 2720 ms.
                scroller.startScroll(scrollX, 0, scrollDistance, 0, durationNow);
                invalidate();

                canStart = false;
            }
        }
    }

    @Override
    public void computeScroll(){

        super.computeScroll();

        if(scroller!=null){

            scrollX = scroller.getCurrX();

            // computeScroll runs on every frame, so cycleFinished lets only the first call after a
            // pass ends schedule the next one.
            if (scroller.isFinished() && !canStart && !cycleFinished) {

                cycleFinished = true;

                reverse = reverse ? false : true;

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startMarquee();
                    }
                }, restartDelay);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas){

        super.onDraw(canvas);

        if (cycleFinished) {
            // Holds the finished scroller's final x at the recorded position between passes.
            scroller.setFinalX(scrollX);
        }

        TextPaint textPaint = getPaint();
        Rect rect = new Rect();
        String text = getText().toString();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        textWidth = rect.width();

        // '2' means to place 1 dp padding at each end;
        scrollDistance =  textWidth - getWidth() + CommonUtils.dpToPx(getContext(), 2);

    }

}
