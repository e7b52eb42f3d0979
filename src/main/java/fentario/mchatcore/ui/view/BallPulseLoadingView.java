/*
 * Draws three filled circles in a row whose sizes pulse, as a loading indicator.
 * onAttachedToWindow builds one repeating animator per circle. Each animator writes its circle's
 * scale into the shared scales array and requests a redraw, and onDraw reads that array. The
 * started flag records whether startAnimations was last called, so a view that is reattached
 * resumes pulsing on its own. Detaching or release cancels and drops the animators, so
 * startAnimations called before attachment only sets the flag.
 */
package fentario.mchatcore.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.util.CommonUtils;
import fentario.rings.Styleable;

public class BallPulseLoadingView extends View {

  /**
   * Start delays in milliseconds for circles 0 to 2, so the pulses run left to right instead of
   * together.
   */
  private static final int[] START_DELAYS = new int[]{120, 240, 360};
  private int color;
  private Paint paint;
  /**
   * Current scale of each circle, written by the update listeners and read in onDraw. It starts at
   * 1 so the circles draw at full size before any animation runs.
   */
  float[] scales = new float[]{1, 1, 1};
  private List<Animator> animators;
  private boolean started = false;

  public BallPulseLoadingView(Context context) {
    super(context);
    setupAttributes(context, null);
  }

  public BallPulseLoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupAttributes(context, attrs);
  }

  public BallPulseLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupAttributes(context, attrs);
  }

  private void setupAttributes(Context context, AttributeSet attrs) {
    animators = new ArrayList<>(3);
    paint = new Paint();
    paint.setColor(Color.WHITE);
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);

    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.BallPulseLoadingView);
      // Index 0 is the first entry of the Styleable array; white is used when the attribute is not
      // set.
      color = typedArray.getColor(0, Color.WHITE);
      typedArray.recycle();
    } else {
      color = Color.WHITE;
    }
    paint.setColor(color);
  }

  /**
   * Removing the listeners after cancel stops a discarded animator from writing into scales or
   * invalidating. Clearing the list lets onAttachedToWindow rebuild it.
   */
  private void cancelAnimators() {
    for (Animator animator : animators) {
      animator.cancel();
      animator.removeAllListeners();
    }
    animators.clear();
  }

  public final void startAnimations() {
    for (Animator animator : animators) {
      if (!animator.isRunning()) {
        animator.start();
      }
    }
    started = true;
  }

  public final void stopAnimations() {
    for (Animator animator : animators) {
      if (animator.isStarted()) {
        animator.end();
      }
    }
    started = false;
  }

  /**
   * Discards the animators without changing started, so a later attach still rebuilds them and
   * resumes if started is true.
   */
  public final void release() {
    cancelAnimators();
  }

  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Clears any animators left from an earlier attach, so repeated attaches do not pile up
    // duplicates.
    cancelAnimators();
    for (int i = 0; i < 3; i++) {
      final int index = i;
      // Each scale goes 1 → 0.3 → 1 over 750 ms and repeats forever; for example, the third circle
      // begins 360 ms after start.
      final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0.3f, 1);
      valueAnimator.setDuration(750);
      valueAnimator.setStartDelay(START_DELAYS[index]);
      valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
      valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        public final void onAnimationUpdate(ValueAnimator animation) {
          float scale = (float) animation.getAnimatedValue();
          scales[index] = scale;
          postInvalidate();
        }
      });
      animators.add(valueAnimator);
    }
    if (started) {
      startAnimations();
    }
  }

  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    cancelAnimators();
  }

  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // With 1 px per dp and a 42 px width, the leftmost centre is 21 − 6 − 10 = 5, and the others
    // follow every 2·5 + 6 = 16 px, at 21 and 37.
    float space = (float) CommonUtils.dpToPx(CoreApp.getInstance(), 6);
    int height = getHeight();
    float circleRadius = (float) CommonUtils.dpToPx(CoreApp.getInstance(), 5);
    // Leftmost ball so that the three balls are centred horizontally
    float x = (float) (getWidth() / 2) - space - 2 * circleRadius;
    float y = (float) (height / 2);

    for (int i = 0; i < 3; i++) {
      canvas.save();
      float translateX = x + (2 * circleRadius + space) * i;
      canvas.translate(translateX, y);
      // The scale is applied after translating, so each circle shrinks about its own centre and
      // not about the view's corner.
      canvas.scale(scales[i], scales[i]);
      canvas.drawCircle(0.0F, 0.0F, circleRadius, paint);
      canvas.restore();
    }
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The view is always 42 dp square, whatever the parent's measure specs ask for.
    int size = CommonUtils.dpToPx(getContext(), 42);
    setMeasuredDimension(size, size);
  }

}
