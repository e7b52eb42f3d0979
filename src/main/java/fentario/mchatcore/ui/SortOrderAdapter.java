package fentario.mchatcore.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.logic.enumtype.TSortOrderType;

/**
 * Rows of the sort drop-down; row i stands for the sort order with code i, and the chosen one is
 * ticked.
 */
public final class SortOrderAdapter extends BaseAdapter {

    private final List<String> options;
    private TSortOrderType sortOrder;

    public SortOrderAdapter(List<String> options, TSortOrderType sortOrder) {
        this.options = options;
        this.sortOrder = sortOrder;
    }

    public void setSortOrder(TSortOrderType sortOrder) {
        this.sortOrder = sortOrder;
        // Redraws, so the tick moves to the new order.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(parent.getContext());
            // The row is 48 dp converted to pixels. At density 2.0 that is 96 px.
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * CoreApp.getInstance().getResources().getDisplayMetrics().density)));
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Left padding is a third of the row height, e.g. 32 px for a 96 px row.
            row.setPadding(row.getLayoutParams().height / 3, 0, 0, 0);
        }
        // The row position is compared with the order's code, so options must be listed in code
        // order. A null order ticks no row.
        boolean chosen = sortOrder != null && sortOrder.getValue() == position;
        row.setText(chosen ? options.get(position) + "  \u2713" : options.get(position));
        row.setTextColor(chosen ? Color.parseColor("#2c2c30") : Color.parseColor("#8e8e93"));
        return row;
    }
}
