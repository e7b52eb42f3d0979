/*
 * Floats colored like icons up from the bottom center of the view. spawn picks one of five bitmaps
 * at random, adds a LikeParticle that starts at (width / 2, height), and restarts a 10 ms Handler
 * loop. Each tick moves every particle's clock forward and calls invalidate, and draw then drops
 * any particle whose drawFrame returns false. A particle runs a short ScaleStep "pop" and then a
 * PathStep along a random cubic curve toward the top edge. The items list is shared by the frame
 * loop and draw.
 */
package fentario.mchatcore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import fentario.rings.R;

public class LikeAnimationView extends View {
    /**
     * One decoded bitmap per color; spawn picks an index from 0 to 4.
     */
    private Bitmap[] bitmaps;

    /**
     * Live particles: spawn appends them and draw removes them once they finish.
     */
    private List<LikeParticle> items;
    private Handler handler;
    /**
     * Advances all particles by one tick, redraws and reposts itself, so it keeps running until
     * release removes it.
     */
    private Runnable frameRunnable = new Runnable() {
        public final void run() {
            for (LikeParticle likeParticle : LikeAnimationView.this.items) {
                likeParticle.advance(10);
            }
            LikeAnimationView.this.invalidate();
            LikeAnimationView.this.handler.postDelayed(this, 10);
        }
    };

    public LikeAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LikeAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LikeAnimationView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Every constructor calls this, so each instance decodes its own five bitmaps; the no-arg
     * Handler binds to the looper of the thread that builds the view.
     */
    private void init(Context context) {
        items = new ArrayList<>();
        handler = new Handler();
        bitmaps = new Bitmap[5];
        bitmaps[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.bt_watch_input_like_blue);
        bitmaps[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.bt_watch_input_like_brown);
        bitmaps[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.bt_watch_input_like_green);
        bitmaps[3] = BitmapFactory.decodeResource(context.getResources(), R.drawable.bt_watch_input_like_red);
        bitmaps[4] = BitmapFactory.decodeResource(context.getResources(), R.drawable.bt_watch_input_like_yellow);
    }

    /**
     * Stops the frame loop and nulls handler and frameRunnable, which spawn and the loop both use,
     * so this has to be the last call on the view.
     */
    public final void release() {
        this.handler.removeCallbacks(this.frameRunnable);
        this.frameRunnable = null;
        this.handler = null;
    }

    /**
     * The particle's half size is half the chosen bitmap's pixel size.
     */
    public final void spawn(int duration) {
        int n = Math.abs(new Random().nextInt()) % this.bitmaps.length;
        LikeParticle like = new LikeParticle(this, new BitmapDrawable(this.bitmaps[n]), getWidth() / 2, getHeight(), 0, duration, this.bitmaps[n].getWidth() / 2, this.bitmaps[n].getHeight() / 2);
        this.items.add(like);
        // Removing before posting keeps a single loop running when spawn is called in quick
        // succession, instead of one extra chain per call.
        this.handler.removeCallbacks(this.frameRunnable);
        this.handler.postDelayed(this.frameRunnable, 10);
    }

    /**
     * super.draw paints the view's own content first, so particles appear on top of it.
     */
    public void draw(Canvas canvas) {
        super.draw(canvas);
        List<LikeParticle> removedItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            LikeAnimationView.LikeParticle portLoader = items.get(i);
            if (!portLoader.drawFrame(canvas)) {
                removedItems.add(portLoader);
            }
        }
        // Removal happens after the index loop so the list is not changed while it is being
        // walked.
        for (LikeAnimationView.LikeParticle portLoader : removedItems) {
            items.remove(portLoader);
        }
    }

    /**
     * A single icon with its own clock (elapsed, in ms) and an ordered list of steps, each owning
     * an absolute time window on that clock.
     */
    static final class LikeParticle {
        private List<Step> steps;
        private int duration;
        private Drawable drawable;
        private int elapsed;

        protected LikeParticle(View view, Drawable drawable1, int x, int y, int ignored, int duration, int halfWidth, int halfHeight) {
            this.duration = duration;
            this.elapsed = 0;
            this.drawable = drawable1;
            this.steps = new ArrayList<>();
            // Example: halfHeight 40 gives (int) 60 / 2 = 30, so the pop is centered 30 px above
            // the bottom edge.
            int lift = (int) (halfHeight * 1.5) / 2;
            this.steps.add(new ScaleStep(x, y - lift, 30, halfWidth, halfHeight));
            int contentWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
            // Example: content width 300 and halfWidth 40 give maxDrift 110 and minDrift 22. The
            // random remainder keeps its sign, so drift falls between -65 and 109. The equality
            // check avoids a remainder by zero.
            int maxDrift = (contentWidth - (halfWidth << 1)) / 2;
            int minDrift = (int) ((double) maxDrift * 0.2);
            int drift = minDrift + (maxDrift != minDrift ? new Random().nextInt() % (maxDrift - minDrift) : 0);
            boolean nextBoolean = new Random().nextBoolean();
            int direction = nextBoolean ? 1 : -1;
            int endX = x + drift * direction;
            // The path ends half of halfHeight below the top edge. It starts 30 px above the pop's
            // center, where ScaleStep's 30 px rise leaves the icon.
            int endY = 0 + halfHeight / 2;
            this.steps.add(new PathStep((float) x, (float) (y - lift - 30), endX, endY, halfWidth, halfHeight));
            int totalLength = 0;
            Iterator iterator = this.steps.iterator();
            while (iterator.hasNext()) {
                // ScaleStep reports 0, so this total is the PathStep's vertical distance alone.
                totalLength += ((Step) iterator.next()).getDuration();
            }
            // The first step gets a fixed 120 ms; the remaining time is split by path length.
            int start = 0;
            for (int i = 0; i < this.steps.size(); i++) {
                Step step = this.steps.get(i);
                int length;
                if (i == 0) {
                    length = 120;
                    // Only the local parameter shrinks; the field keeps the full duration for
                    // drawFrame. With 2000 ms, the pop runs 0 to 120 and the path runs 120 to
                    // 2000.
                    duration -= 120;
                } else {
                    length = (int) ((float) step.getDuration() / totalLength * duration);
                }
                step.setRange(start, start + length);
                start += length;
            }
        }

        /**
         * frameRunnable calls this once per frame.
         */
        protected final void advance(int delta) {
            this.elapsed = (int) ((long) this.elapsed + 10);
        }

        /**
         * Returns false once elapsed passes duration, or when no step covers it. Only the first
         * step with a rect is drawn, so at the shared boundary (120) the pop wins.
         */
        protected final boolean drawFrame(Canvas canvas) {
            if (this.elapsed <= this.duration) {
                Iterator iterator = this.steps.iterator();
                while (iterator.hasNext()) {
                    LikeAnimationView.Step step = (LikeAnimationView.Step) iterator.next();
                    Rect rect = step.getRect(this.elapsed);
                    if (rect != null) {
                        this.drawable.setBounds(rect);
                        this.drawable.draw(canvas);
                        // Fades over the last 20%. With duration 2000, fading starts after 1600;
                        // at 1800, fade = 200 / 400 = 0.5, giving alpha 114. The alpha is set
                        // after drawing, so it shows on the next frame.
                        if (this.elapsed > this.duration * 0.8) {
                            float fade = (float) (this.duration - this.elapsed) / (float) (this.duration - this.duration * 0.8);
                            this.drawable.setAlpha((int) (0.9 * fade * 255.0));
                            return true;
                        }
                        // A steady 229, about 90% of 255, before the fade window.
                        this.drawable.setAlpha(229);
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * The pop: the half sizes grow from 0.8x to 1.5x over the first half of the window, then
     * shrink back to 1.0x, while the center rises by the duration field (30) in pixels.
     */
    static final class ScaleStep extends Step {
        private int duration;
        private int width;
        private int height;
        private int x;
        private int y;
        private int startTime;
        private int endTime;

        public ScaleStep(int x, int y, int rise, int width, int height) {
            this.x = x;
            this.y = y;
            this.duration = 30;
            this.width = width;
            this.height = height;
        }

        /**
         * A weight of 0 keeps it out of the path-length split; its 120 ms slot is fixed by
         * LikeParticle.
         */
        protected final int getDuration() {
            return 0;
        }

        protected final Rect getRect(int currentTime) {
            int relativeTime = currentTime - this.startTime;
            int totalDuration = this.endTime - this.startTime;
            // Outside its window it returns null, so drawFrame moves on to the next step.
            if (relativeTime >= 0 && relativeTime <= totalDuration) {
                float progress = (float) relativeTime / totalDuration;
                int yOffset = (int) ((float) this.duration * progress);
                int halfWidth;
                int halfHeight;
                // Example with width 40: at progress 0.25 the factor is 1.15, giving halfWidth 46
                // and a 7 px rise. At 0.75 the factor is 1.25, giving 50.
                if (progress < 0.5) {
                    halfWidth = (int) (this.width * (0.8 + (double) progress * 1.4));
                    halfHeight = (int) (this.height * (0.8 + (double) progress * 1.4));
                } else {
                    halfWidth = (int) (this.width * (1.0f - progress + 1.0f));
                    halfHeight = (int) (this.height * (1.0f - progress + 1.0f));
                }
                return new Rect(this.x - halfWidth, this.y - halfHeight - yOffset, halfWidth + this.x, halfHeight + this.y - yOffset);
            }
            return null;
        }
        protected final void setRange(int start, int end) {
            this.startTime = start;
            this.endTime = end;
        }
    }

    /**
     * Moves the icon along a cubic Bezier curve. Its vertical distance in pixels serves as its
     * timing weight.
     */
    static final class PathStep extends Step {
        private Path path;
        private int halfWidth;
        private int halfHeight;
        private int startTime;
        private int endTime;
        private int duration;

        protected PathStep(float startX, float startY, float endX, float endY, int width, int height) {
            this.halfWidth = width;
            this.halfHeight = height;
            this.path = new Path();
            this.duration = (int) Math.abs(endY - startY);
            // Both control points sit 90% of the way back toward the start height. Example: from
            // 500 to 20, both are at 452, so the curve bends sideways low down and climbs later.
            int controlY1 = (int) (endY + (startY - endY) * 0.9);
            int controlY2 = (int) (endY + (startY - endY) * 0.9);
            // The extra 10 keeps spread positive, so the remainders below never divide by zero
            // when startX equals endX. Each remainder carries a random sign.
            int spread = (int) (Math.abs(startX - endX) * 0.5 * 0.8) + 10;
            int controlX1;
            int controlX2;
            if (endY < startY) {
                controlX1 = (int) (((startX + endX) / 2.0f + new Random().nextInt() % spread));
                controlX2 = (int) (((startX + endX) / 2.0f - new Random().nextInt() % spread));
            } else {
                controlX1 = (int) (((startX + endX) / 2.0f - new Random().nextInt() % spread));
                controlX2 = (int) (new Random().nextInt() % spread + ((startX + endX) / 2.0f));
            }
            this.path.moveTo(startX, startY);
            this.path.cubicTo((float) controlX1, (float) controlY1, (float) controlX2, (float) controlY2, endX, endY);
        }

        protected final int getDuration() {
            return this.duration;
        }

        /**
         * Maps the time fraction to the same fraction of the curve's arc length, so speed along
         * the curve is even. Example: at the midpoint of the window, it uses the point halfway
         * along the length. The PathMeasure is rebuilt on every call.
         */
        protected final Rect getRect(int currentTime) {
            Rect rect = null;
            int relativeTime = currentTime - this.startTime;
            int totalDuration = this.endTime - this.startTime;
            if (relativeTime >= 0 && relativeTime <= totalDuration) {
                float fraction = (float) relativeTime / (float) totalDuration;
                PathMeasure pathMeasure = new PathMeasure(this.path, false);
                float len = pathMeasure.getLength() * fraction;
                float[] position = new float[2];
                pathMeasure.getPosTan(len, position, null);
                PointF pointF = new PointF(position[0], position[1]);
                rect = new Rect((int) pointF.x - this.halfWidth, (int) pointF.y - this.halfHeight, (int) pointF.x + this.halfWidth, (int) pointF.y + this.halfHeight);
            }
            return rect;
        }

        protected final void setRange(int startTime, int endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    /**
     * Contract for a particle stage: getDuration is its weight in the time split, setRange sets
     * its window on the particle clock, and getRect returns null outside that window.
     */
    abstract static class Step {
        protected abstract int getDuration();

        protected abstract Rect getRect(int currentTime);

        protected abstract void setRange(int startTime, int endTime);
    }
}
