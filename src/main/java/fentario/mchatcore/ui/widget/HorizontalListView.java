/*
 * Every item of the adapter becomes a child of one horizontal row; nothing is recycled off screen.
 * The observer rebuilds the row through fillViews whenever the current adapter reports a change or
 * invalidation. Scrolling moves this view's own scrollX, clamped by scrollToOffset. setSelection
 * and getLastVisiblePosition read child edges, so they only give meaningful answers after layout.
 */
package fentario.mchatcore.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A horizontal strip of the views of an adapter, rebuilt when the adapter's data changes, and
 * scrolled by offset.
 */
public class HorizontalListView extends LinearLayout {
    private BaseAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Kept in a field so the same instance can be unregistered when the adapter is replaced.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public HorizontalListView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStripAdapter(BaseAdapter stripAdapter) {
        // Unregistering stops a replaced adapter from rebuilding this row.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = stripAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A null adapter gives a count of 0, which removes every child.
        fillViews();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void fillViews() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            // The child already at this index is offered to the adapter for reuse.
            View view = adapter.getView(i, old, this);
            if (view != old) {
                if (old != null) {
                    // Removing before inserting at the same index keeps the later children at
                    // their indexes.
                    removeViewAt(i);
                }
                addView(view, i);
            }
            final int position = i;
            // The listener is reset on every pass, even for reused views, so the reported position
            // always matches the current index. No AdapterView is passed to it.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                    }
                }
            });
        }
        // Trims children left over from a larger data set. For example, 5 children with a count of
        // 3 loses indexes 4 and 3.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
    }

    public View getViewAtPosition(int position) {
        return position >= 0 && position < getChildCount() ? getChildAt(position) : null;
    }

    public int getLastVisiblePosition() {
        // Scans from the right for the first child whose left edge lies before the visible right
        // edge. With scrollX 200 and width 300, the edge is 500, and children starting at 0, 150,
        // 300, 450 and 600 give 3. Returns -1 when there are no children.
        int right = getScrollX() + getWidth();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).getLeft() < right) {
                return i;
            }
        }
        return -1;
    }

    public void setSelection(int position) {
        View view = getViewAtPosition(position);
        // Scrolls only when the view lies partly or fully outside the visible span, and then
        // brings its left edge to the start.
        if (view != null && (view.getLeft() < getScrollX() || view.getRight() > getScrollX() + getWidth())) {
            scrollToOffset(view.getLeft());
        }
    }

    public void scrollToOffset(int offset) {
        int max = 0;
        if (getChildCount() > 0) {
            // The maximum scroll puts the last child's right edge at this view's right edge, and
            // it is 0 when the content fits. With a last right of 900 and a width of 400, the
            // maximum is 500, so 700 becomes 500 and -20 becomes 0.
            max = Math.max(0, getChildAt(getChildCount() - 1).getRight() - getWidth());
        }
        scrollTo(Math.max(0, Math.min(offset, max)), 0);
    }
}
