/*
 * Shows event categories as RecyclerView rows, each with a name and a mark that is visible only
 * while the category's id is in selectedIds. setCategories and setSelectedIds replace the contents
 * of the internal lists and redraw every row. Tapping a row adds or removes its id in the same
 * list and redraws again. getSelectedIds hands out that list itself, so callers read the current
 * selection.
 */
package fentario.mchatcore.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.a.d;
import com.fentario.proto.category.EventCategoryInfo;

import java.util.ArrayList;
import java.util.List;

import fentario.rings.R;

public final class CategoryAdapter extends RecyclerView.Adapter {
    private List<EventCategoryInfo> categories = new ArrayList<>();
    /**
     * Shared by the row click listeners and getSelectedIds; each tap toggles one id here, so the
     * list is the only record of what is chosen.
     */
    List<Integer> selectedIds = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * Returns the adapter's own list rather than a copy, so changes made by the caller show as
     * selected rows after the next redraw.
     */
    public final List<Integer> getSelectedIds() {
        return selectedIds;
    }

    /**
     * The elements are copied into the adapter's list, so a later change to the caller's list does
     * not alter the rows until this is called again.
     */
    public final void setCategories(List<EventCategoryInfo> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    public final void setSelectedIds(List<Integer> selectedIds) {
        this.selectedIds.clear();
        this.selectedIds.addAll(selectedIds);
        notifyDataSetChanged();
    }

    public CategoryAdapter(Context context, d drawableRequestManager) {
        inflater = LayoutInflater.from(context);
    }

    public final int getItemCount() {
        return categories.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final EventCategoryInfo info = categories.get(position);

        if (info != null) {
            viewHolder.name.setText(info.name);
        }

        // The mark is set on every bind, both shown and hidden, because a recycled holder may
        // still show the mark from another category.
        if (selectedIds.contains(info.id)) viewHolder.select.setVisibility(View.VISIBLE);
        else viewHolder.select.setVisibility(View.GONE);

        viewHolder.itemView.setOnClickListener(null);
        // Each bind installs a new listener that captures this row's info, so a recycled holder
        // toggles the category it now shows and not the one it showed before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (selectedIds.contains(info.id)) selectedIds.remove(info.id);
                else selectedIds.add(info.id);

                notifyDataSetChanged();
            }
        });
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_category, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name) TextView name;
        @BindView(R.id.select) ImageView select;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
