/*
 * Tab presses and pager events both drive this layout. onPageScrolled and onPageSelected store the
 * indicator's tab index and fraction, and dispatchDraw reads them to paint a bar under the
 * children, sliding it toward the next tab while a swipe is in progress. A scroll that comes to
 * rest at offset 0 counts as a selection. Every controller call is skipped while no controller is
 * set, so setOverlayController must come before setTabs for new tabs to be styled, although taps
 * look the controller up only when they happen.
 */
package fentario.mchatcore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import fentario.mchatcore.ui.callback.OverlayController;

/**
 * Tab strip over a page's ViewPager, with an indicator line under the current tab. A tap on a tab
 * asks the controller to show that page (setVisibilityState); when a page is selected every tab is
 * restyled through the controller (setViewAt for the current one, showViewAt for the others) and
 * the controller is asked to bring the current tab into view (setBounds).
 */
public class FragHomeHeaderBarLayout extends LinearLayout {

    private OverlayController controller;
    private final Paint indicatorPaint = new Paint();
    private int indicatorPosition = 0;
    private float indicatorOffset = 0f;

    public FragHomeHeaderBarLayout(Context context) {
        this(context, null);
    }

    public FragHomeHeaderBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.rgb(13, 184, 246));
    }

    public void setOverlayController(OverlayController controller) {
        this.controller = controller;
    }

    /**
     * Replaces the tabs from index start on with the given views.
     */
    public void setTabs(int start, List<View> tabs) {
        // Views are removed from the end, so tabs below start keep their views and indexes. With
        // start 0 every tab is replaced, and a start past the child count removes nothing.
        while (getChildCount() > start) {
            removeViewAt(getChildCount() - 1);
        }
        for (View tab : tabs) {
            // The index is the tab's child position when it is added. With start 2 and two new
            // tabs, taps report 2 and 3.
            final int index = getChildCount();
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (controller != null) {
                        controller.setVisibilityState(index);
                    }
                }
            });
            addView(tab);
        }
        // Restyles with the stored indicator position, so new tabs match the current selection.
        styleTabs(indicatorPosition);
    }

    public void onPageScrolled(int position, float offset) {
        indicatorPosition = position;
        indicatorOffset = offset;
        invalidate();
        // An offset of exactly 0 means the pager rests on a page, so selection styling and
        // setBounds run here too. If the pager also reports the selection, they run twice.
        if (offset == 0f) {
            onPageSelected(position);
        }
    }

    public void onPageSelected(int position) {
        indicatorPosition = position;
        indicatorOffset = 0f;
        invalidate();
        // The indicator still moves without a controller; only styling and the bounds request are
        // skipped.
        if (controller == null) {
            return;
        }
        styleTabs(position);
        // A position past the last tab gets no bounds request.
        if (position < getChildCount()) {
            View tab = getChildAt(position);
            controller.setBounds(new Rect(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom()));
        }
    }

    private void styleTabs(int position) {
        if (controller == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            // A tab the controller does not report as attached is left as it is.
            if (!controller.isAttached(tab)) {
                continue;
            }
            if (i == position) {
                controller.setViewAt(i, tab);
            } else {
                controller.showViewAt(i, tab);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn while the stored position has no tab, for example before any tabs are
        // added.
        if (indicatorPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(indicatorPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Interpolates both edges toward the next tab. With tab 0 at 0..100, tab 1 at 100..250 and
        // offset 0.5, the bar spans 50..175.
        if (indicatorOffset > 0f && indicatorPosition + 1 < getChildCount()) {
            View next = getChildAt(indicatorPosition + 1);
            left += (next.getLeft() - left) * indicatorOffset;
            right += (next.getRight() - right) * indicatorOffset;
        }
        // The bar is 3 dp thick and sits on the layout's bottom edge.
        float height = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - height, right, getHeight(), indicatorPaint);
    }
}
