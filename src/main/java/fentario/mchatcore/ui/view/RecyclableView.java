package fentario.mchatcore.ui.view;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Grid page of a gift pager that is kept and redrawn in place when the pager's data changes,
 * instead of being rebuilt.
 */
public class RecyclableView extends GridView {

    private static final int DEFAULT_COLUMNS = 4;

    public RecyclableView(Context context) {
        // A null layout gives the default 4 columns.
        this(context, null);
    }

    /**
     * @param layout "rows,columns" of the grid, e.g. "1,6"; null keeps the default column count
     */
    public RecyclableView(Context context, String layout) {
        super(context);
        int columns = DEFAULT_COLUMNS;
        // Only the part after the comma is used, e.g. "1,6" gives 6 columns. The comma must not be
        // first, and a non-numeric column part makes parseInt throw NumberFormatException.
        if (layout != null && layout.indexOf(',') > 0) {
            columns = Integer.parseInt(layout.substring(layout.indexOf(',') + 1).trim());
        }
        setNumColumns(columns);
    }

    public void setContent(ListAdapter adapter, int firstPosition, int selectedPosition) {
        setAdapter(adapter);
        // Scrolls the grid so firstPosition is shown.
        setSelection(firstPosition);
    }

    public void setAdapter(ListAdapter adapter, int firstPosition, int selectedPosition) {
        setContent(adapter, firstPosition, selectedPosition);
    }

    /** Redraws the page with the adapter's current data. */
    public void refresh() {
        // Adapters that are not BaseAdapter are left as they are.
        if (getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Same as refresh: the page is kept and only redrawn.
     */
    public void recycle() {
        refresh();
    }
}
