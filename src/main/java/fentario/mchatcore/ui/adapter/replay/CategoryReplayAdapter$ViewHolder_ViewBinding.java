/*
 * Looks up the title wrapper, title text, see-all wrapper and replay strip in a
 * CategoryReplayAdapter row by resource id and stores them in the holder's fields. The required
 * lookups throw when a view is missing or has the wrong type.
 */
package fentario.mchatcore.ui.adapter.replay;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentario.rings.R;

public class CategoryReplayAdapter$ViewHolder_ViewBinding<T extends CategoryReplayAdapter.ViewHolder> implements Unbinder {
  public CategoryReplayAdapter$ViewHolder_ViewBinding(T target, View source) {
    target.mTitleWrap = Utils.findRequiredView(source, R.id.title_wrap, "field 'mTitleWrap'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSeeAllWrap = Utils.findRequiredView(source, R.id.see_all_wrap, "field 'mSeeAllWrap'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.replay_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
