/*
 * Builds a vertical feed of category sections, followed by one trailing button row that opens
 * AllReplayActivity. Each section is a title with a see-all link above a horizontal strip of
 * replays. Each section holder owns its own ReplayAdapter, which is refilled from the combo bound
 * to that position. See-all taps go to the shared ReplayClickListener. The same listener is handed
 * to each inner adapter when its holder is built.
 */
package fentario.mchatcore.ui.adapter.replay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentario.proto.event.CategoryInfoMini;
import com.fentario.proto.event.CategoryReplayCombo;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.ui.activity.AllReplay.AllReplayActivity;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class CategoryReplayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CategoryReplayCombo> combos = new ArrayList<>();
    private LayoutInflater inflater;
    private final Context context;
    /**
     * Shared with every inner ReplayAdapter, but copied into one only when its holder is
     * constructed, so set it before rows are created.
     */
    private ReplayClickListener listener;

    public enum ItemType {
        ENormal(0),
        EAddButton(1);

        private final int value;

        ItemType(int v) {
            value = v;
        }

        public int getValue() {
            return value;
        }
    }

    public CategoryReplayAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list with a copy of the given combos and redraws; a null list keeps the
     * current content.
     */
    public void setCombos(List<CategoryReplayCombo> combos, boolean notify) {
        if (combos == null) {
            return;
        }
        this.combos.clear();
        this.combos.addAll(combos);
        notifyDataSetChanged();
    }

    public void setClickListener(ReplayClickListener listener) {
        this.listener = listener;
    }

    public boolean isEmpty() {
        return combos.size() == 0;
    }

    /**
     * Clears the data without any notify call, so the RecyclerView is not told of the change here.
     */
    public void clearCombos() {
        combos.clear();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the trailing button row: with 3 combos the count is 4 and position 3
        // is the button; with no combos only the button shows.
        return combos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position always maps to EAddButton, so every other position indexes combos
        // directly.
        if (position == getItemCount() - 1) {
            return ItemType.EAddButton.getValue();
        } else {
            return ItemType.ENormal.getValue();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // The index is valid because getItemViewType gives the button type only to the final
            // position, which is one past the combos.
            CategoryReplayCombo combo = combos.get(position);
            final ViewHolder vHolder = (ViewHolder) holder;
            if (combo.category_info != null) {
                vHolder.mTitle.setText(combo.category_info.name);
                // The category info is kept on the view's tag so ViewHolder.onClick can pass it to
                // onCategoryClick.
                vHolder.mSeeAllWrap.setTag(combo.category_info);
                vHolder.mSeeAllWrap.setOnClickListener(vHolder);
            }

            // A missing see_all flag counts as true, so the link shows unless the combo sets it to
            // false.
            if (combo.see_all == null ? true : combo.see_all) {
                vHolder.mSeeAllWrap.setVisibility(View.VISIBLE);
            } else {
                vHolder.mSeeAllWrap.setVisibility(View.GONE);
            }

            // The first section gets 20dp of top padding and later ones 30dp, all with 15dp below
            // the title.
            if (position == 0) {
                vHolder.mTitleWrap.setPadding(0, CommonUtils.dpToPx(context, 20), 0, CommonUtils.dpToPx(context, 15));

            } else {
                vHolder.mTitleWrap.setPadding(0, CommonUtils.dpToPx(context, 30), 0, CommonUtils.dpToPx(context, 15));
            }

            if (combo.replays != null) {
                vHolder.replayAdapter.setReplays(combo.replays, true);
                // The last section gets a 15dp bottom margin on its strip, leaving space above the
                // button row.
                if (position == combos.size() - 1) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vHolder.mRecyclerView.getLayoutParams();
                    params.setMargins(0, 0, 0, CommonUtils.dpToPx(context, 15));
                    vHolder.mRecyclerView.setLayoutParams(params);
                }
                // Rewinds the strip, because a recycled holder would otherwise keep the scroll
                // offset of the section it showed before.
                vHolder.mRecyclerView.scrollToPosition(0);
            }
        } else if (holder instanceof AddButtonViewHolder) {
            AddButtonViewHolder vHolder = (AddButtonViewHolder) holder;
            vHolder.itemView.findViewById(R.id.watch_all).setOnClickListener(vHolder);
            TextView textView = (TextView) vHolder.itemView.findViewById(R.id.watch_all);
            textView.setText(Localizer.translate("Watch recent videos"));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == ItemType.EAddButton.getValue()) {
            View view = inflater.inflate(R.layout.item_category_replay_add_button, parent, false);
            holder = new AddButtonViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_category_replay, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.title_wrap)
        View mTitleWrap;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.see_all_wrap)
        View mSeeAllWrap;
        @BindView(R.id.replay_list)
        RecyclerView mRecyclerView;

        ReplayAdapter replayAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each section holder keeps one inner adapter for its lifetime; only that adapter's
            // data changes on rebind.
            replayAdapter = new ReplayAdapter(context);
            replayAdapter.setListener(listener);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(replayAdapter);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.see_all_wrap:
                    // Needs both a listener and a tag; the tag is set only when the combo had
                    // category_info.
                    if (listener != null && view.getTag() != null) {
                        listener.onCategoryClick((CategoryInfoMini) view.getTag());
                    }
                    break;
            }
        }
    }

    public final class AddButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CategoryReplayAdapter owner;
        public AddButtonViewHolder(final View itemView) {
            super(itemView);
            // Keeps the enclosing adapter so the click handler can reach its context.
            owner = CategoryReplayAdapter.this;
        }

        @Override
        public final void onClick(final View view) {
            switch (view.getId()) {
                case R.id.watch_all:
                    if (owner.context != null) {
                        Intent intent = new Intent(owner.context, AllReplayActivity.class);
                        owner.context.startActivity(intent);
                        // The slide transition is applied only when the context is an Activity;
                        // any other context just starts the activity.
                        if (owner.context instanceof Activity) {
                            ((Activity) owner.context).overridePendingTransition(R.anim.push_left_in,
                                    R.anim.push_left_out);
                        }
                    }
                    break;
            }
        }
    }
}
