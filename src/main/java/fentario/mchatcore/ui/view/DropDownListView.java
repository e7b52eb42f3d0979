/*
 * A LinearLayout that animates its own layout height over 150 ms, shrinking to 1 px or growing
 * from 1 px to a given height. Each frame reports the animated fraction to a DropDownListener.
 * setListener must be called before collapse or expand, because the frame callbacks call the
 * listener directly; only onCollapsed is skipped when no listener is set. The expanded flag is
 * cleared at once by collapse and set by expand when its animation starts.
 */
package fentario.mchatcore.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class DropDownListView extends LinearLayout {

    private boolean expanded = false;
    private DropDownListener listener;

    public DropDownListView(Context context) {
        super(context);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropDownListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void collapse() {
        expanded = false;
        // Shrinks from the current layout height to 1 px rather than to 0.
        ValueAnimator v = ValueAnimator.ofInt(getLayoutParams().height, 1);

        final DropDownListView dropDownList = this;
        v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = dropDownList.getLayoutParams();
                layoutParams.height = height;
                dropDownList.setLayoutParams(layoutParams);
                // The fraction runs from 0 to 1 as the view shrinks, not from 1 to 0.
                listener.onCollapsing(animation.getAnimatedFraction());
            }
        });
        v.addListener(new Animator.AnimatorListener() {
            public final void onAnimationCancel(Animator animation) {
            }

            // This is the only completion callback; expand has none.
            public final void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onCollapsed();
                }
            }

            public final void onAnimationRepeat(Animator animation) {
            }

            public final void onAnimationStart(Animator animation) {
            }
        });
        v.setDuration(150);
        v.start();
    }

    /**
     * targetHeight is in pixels. Growth always starts at 1 px, whatever the current height.
     */
    public final void expand(int targetHeight) {
        ValueAnimator v = ValueAnimator.ofInt(1, targetHeight);

        final DropDownListView dropDownList = this;
        v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = dropDownList.getLayoutParams();
                layoutParams.height = height;
                dropDownList.setLayoutParams(layoutParams);
                listener.onExpanding(animation.getAnimatedFraction());
            }
        });

        v.addListener(new Animator.AnimatorListener() {
            public final void onAnimationCancel(Animator animation) {
            }

            public final void onAnimationEnd(Animator animation) {
            }

            public final void onAnimationRepeat(Animator animation) {
            }

            public final void onAnimationStart(Animator animation) {
                // Because the flag is set at start, isExpanded is already true while the view is
                // still growing.
                expanded = true;
            }
        });
        v.setDuration(150);
        v.start();
    }

    public final void setListener(DropDownListener listener) {
        this.listener = listener;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    /**
     * onExpanding and onCollapsing receive the animated fraction from 0 to 1. onCollapsed fires
     * after the collapse animation ends.
     */
    public interface DropDownListener {

        void onCollapsed();

        void onExpanding(float value);

        void onCollapsing(float value);
    }

}
