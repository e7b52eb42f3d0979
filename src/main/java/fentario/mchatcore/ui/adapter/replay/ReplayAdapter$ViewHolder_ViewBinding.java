/*
 * Fills the eight view fields of a ReplayAdapter.ViewHolder from the inflated replay card by
 * resource id. This lets onBindViewHolder use those fields without any further lookups.
 */
package fentario.mchatcore.ui.adapter.replay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentario.rings.R;

public class ReplayAdapter$ViewHolder_ViewBinding<T extends ReplayAdapter.ViewHolder> implements Unbinder {
  public ReplayAdapter$ViewHolder_ViewBinding(T target, View source) {
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.mUserInfo = Utils.findRequiredView(source, R.id.user_info_wrap, "field 'mUserInfo'");
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mWatchCount = Utils.findRequiredViewAsType(source, R.id.watcher_count, "field 'mWatchCount'", TextView.class);
    target.mLikeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'mLikeCount'", TextView.class);
    // The replay_price_and_paid view is later passed as both the container and the text view to
    // bindTicketPriceWithContainer.
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.replay_price_and_paid, "field 'mPrice'", TextView.class);
    // Must be a LinearLayout; ReplayAdapter reads its layout params as margin params to set the
    // spacing for each position.
    target.mRootWrap = Utils.findRequiredViewAsType(source, R.id.root_wrap, "field 'mRootWrap'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
