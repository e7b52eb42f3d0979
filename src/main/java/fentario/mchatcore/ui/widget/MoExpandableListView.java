/*
 * ExpandableListView that moves its vertical scrollbar to the left edge when the left-scrollbar
 * attribute is true. On API 11 and later the platform setter does it; below that, reflection swaps
 * the scrollbar's thumb drawable for a wrapper that draws at x 0, and the invalidate override
 * moves scrollbar repaint requests to the same strip. leftScrollBarApplied links the two: it is
 * set only when the reflection path succeeds, so the repaint rewrite never runs on newer APIs.
 */
package fentario.mchatcore.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;

import fentario.rings.Styleable;

/**
 * ExpandableListView that can show its vertical scrollbar on the left side. Below API level 11 this is done
 * through a reflection hack on the scrollbar thumb.
 */

public class MoExpandableListView extends ExpandableListView {

    /**
     * True only after the older-API reflection swap succeeds; it gates the invalidate rewrite.
     */
    private boolean leftScrollBarApplied = false;

    /**
     * Two-argument constructor used when inflating from XML; applies the default list style.
     */
    public MoExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    /**
     * Three-argument constructor that reads the left-scrollbar attribute.
     */
    public MoExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        // Without attrs the attribute lookup is skipped and the scrollbar stays at its default
        // position.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.LeftScrollBarListView);
            boolean scrollBarLeft = typedArray.getBoolean(0, false);
            typedArray.recycle();
            if (scrollBarLeft) {
                moveScrollbarToLeft();
            }
        }
    }

    private void moveScrollbarToLeft() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Log.d("ListViewWithLeftScrollBar", "moveVerticalScrollbarToTheLeft: Trying API Level >=11");
                setVerticalScrollbarPosition(SCROLLBAR_POSITION_LEFT);
                Log.d("ListViewWithLeftScrollBar", "moveVerticalScrollbarToTheLeft: API Level >=11 success");
            } catch (Throwable e) {
                Log.d("ListViewWithLeftScrollBar", "moveVerticalScrollbarToTheLeft: API Level >=11 FAILED");
                e.printStackTrace();
            }
        } else {
            // Hack for API Level <11
            try {
                Log.d("ListViewWithLeftScrollBar", "moveVerticalScrollbarToTheLeft: Trying hack for API Level <11");
                // Walks the private chain View.mScrollCache, its scrollBar, then that object's
                // mVerticalThumb; a missing field throws into the catch below and leaves
                // leftScrollBarApplied false.
                Field scrollCacheField = View.class.getDeclaredField("mScrollCache");
                scrollCacheField.setAccessible(true);
                Object scrollCache = scrollCacheField.get(this);
                Log.d("ListViewWithLeftScrollBar", "scrollCache: " + scrollCache);
                Field scrollBarField = scrollCache.getClass().getDeclaredField("scrollBar");
                scrollBarField.setAccessible(true);
                Object scrollBar = scrollBarField.get(scrollCache);
                Log.d("ListViewWithLeftScrollBar", "scrollBar: " + scrollBar);
                Field verticalThumbField = scrollBar.getClass().getDeclaredField("mVerticalThumb");
                verticalThumbField.setAccessible(true);
                Object verticalThumb = verticalThumbField.get(scrollBar);
                Log.d("ListViewWithLeftScrollBar", "verticalThumb: " + verticalThumb);
                Drawable verticalThumbDrawable = (Drawable) verticalThumb;
                verticalThumbField.set(scrollBar, new LayerDrawable(new Drawable[] { verticalThumbDrawable }) {

                    @Override
                    public final void setBounds(int left, int top, int right, int bottom) {
                        // Keeps the thumb width but moves it to x 0: bounds (470, top, 480,
                        // bottom) become (0, top, 10, bottom).
                        super.setBounds(0, top, right - left + 0, bottom);
                    }
                });
                leftScrollBarApplied = true;
                Log.d("ListViewWithLeftScrollBar", "moveVerticalScrollbarToTheLeft: API Level <11 hack success");
            } catch (Throwable e) {
                Log.d("ListViewWithLeftScrollBar", "moveVerticalScrollbarToTheLeft: API Level <11 hack FAILED");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void invalidate(int l, int t, int r, int b) {
        int w = r - l;
        // Moves the scrollbar's invalidation rect from the right edge to the left edge
        if (leftScrollBarApplied && r == getWidth() && t == 0 && b == getHeight() && w < 30) {
            // With width 480 and height 800, the request (470, 0, 480, 800) has w 10 and becomes
            // (0, 0, 10, 800).
            l = 0;
            r = w + l;
            Log.d("ListViewWithLeftScrollBar", "invalidate patched " + " w:" + getWidth() + " h:" + getHeight()
                    + "  rect:" + l + ", " + t + ", " + r + ", " + b);
        }
        super.invalidate(l, t, r, b);
    }

    @Override
    public void invalidate(Rect rect) {
        // Routes the Rect form through the four-int override so both invalidate paths get the same
        // rewrite.
        invalidate(rect.left, rect.top, rect.right, rect.bottom);
    }
}
