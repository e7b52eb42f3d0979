/*
 * Binds the dialog's views to its fields and routes taps on close, submit and buy to the matching
 * handler methods on the target, following ButterKnife's Unbinder contract. It must run on the
 * inflated layout, because every lookup requires its view to be present in source.
 */
package fentario.mchatcore.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentario.mchatcore.ui.widget.WatchingEditText;
import fentario.rings.R;

public class EventWatchingCodeDialog_ViewBinding<T extends EventWatchingCodeDialog> implements Unbinder {

  public EventWatchingCodeDialog_ViewBinding(final T target, View source) {
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method for that error message.
    View R_id_close_1 = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onClickClose'");
    target.mClose = Utils.castView(R_id_close_1, R.id.close, "field 'mClose'", ImageView.class);
    R_id_close_1.setOnClickListener(
        new DebouncingOnClickListener() {
          public void doClick(View p0) {
            target.onClickClose(p0);

          }
        });
    // findRequiredViewAsType combines the required lookup with the type check done separately by
    // castView for the clickable views.
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
    target.mWatchCode = Utils.findRequiredViewAsType(source, R.id.watching_code, "field 'mWatchCode'", WatchingEditText.class);
    View R_id_submit_1 = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClickSubmit'");
    target.mSubmit = Utils.castView(R_id_submit_1, R.id.submit, "field 'mSubmit'", TextView.class);
    R_id_submit_1.setOnClickListener(
        new DebouncingOnClickListener() {
          public void doClick(View p0) {
            target.onClickSubmit(p0);

          }
        });
    target.mOrClick = Utils.findRequiredViewAsType(source, R.id.or_click, "field 'mOrClick'", TextView.class);
    View R_id_buy_1 = Utils.findRequiredView(source, R.id.buy, "field 'mBuy' and method 'onClickBuy'");
    target.mBuy = Utils.castView(R_id_buy_1, R.id.buy, "field 'mBuy'", TextView.class);
    R_id_buy_1.setOnClickListener(
        new DebouncingOnClickListener() {
          public void doClick(View p0) {
            target.onClickBuy(p0);

          }
        });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mProgressBar'", ProgressBar.class);
  }

  /**
   * Does nothing, so the fields and click listeners stay in place after unbind.
   */
  public void unbind() {


  }
}
