/*
 * Looks up each EndPageViewImpl view field by its layout id and throws if a required view is
 * missing or has the wrong type. It also wires the close button to onClickEndPageBtn.
 * ButterKnife.bind in EndPageViewImpl.bindView builds this binding from the given root view.
 * unbind reverses the work: it sets every field to null, detaches the click listener and forgets
 * the target, so a second unbind throws. After unbind, the view's null-guarded methods such as
 * show and updateDurationText become no-ops, while updateInfo would fail.
 */
package fentario.mchatcore.ui.activity.goLive.endPage;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentario.rings.R;

public class EndPageViewImpl_ViewBinding<T extends EndPageViewImpl> implements Unbinder {
    protected T target;

    /**
     * Kept separately so unbind can still detach the listener after target.mClose has been set to
     * null.
     */
    private View closeButton;

    public EndPageViewImpl_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRoot = Utils.findRequiredView(source, R.id.end_page_container, "field 'mRoot'");
        target.mWatchedCount = Utils.findRequiredViewAsType(source, R.id.watched_count, "field 'mWatchedCount'", TextView.class);
        target.mLikeLabel = Utils.findRequiredViewAsType(source, R.id.like_label, "field 'mLikeLabel'", TextView.class);
        target.mLikeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'mLikeCount'", TextView.class);
        target.mGiftLabel = Utils.findRequiredViewAsType(source, R.id.gift_label, "field 'mGiftLabel'", TextView.class);
        target.mGiftCount = Utils.findRequiredViewAsType(source, R.id.gift_count, "field 'mGiftCount'", TextView.class);
        target.mReceiveLabel = Utils.findRequiredViewAsType(source, R.id.receive_label, "field 'mReceiveLabel'", TextView.class);
        target.mReceiveCount = Utils.findRequiredViewAsType(source, R.id.receive_count, "field 'mReceiveCount'", TextView.class);
        target.mDurationLabel = Utils.findRequiredViewAsType(source, R.id.duration_label, "field 'mDurationLabel'", TextView.class);
        target.mDurationText = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDurationText'", TextView.class);
        View view;
        // A single lookup serves both the field and the click handler, and the description names
        // both for the error message.
        view = Utils.findRequiredView(source, R.id.end_page_bt, "field 'mClose' and method 'onClickEndPageBtn'");
        target.mClose = Utils.castView(view, R.id.end_page_bt, "field 'mClose'", TextView.class);
        closeButton = view;
        // The debouncing listener collapses rapid repeat taps, so a quick double tap does not call
        // tryClose twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEndPageBtn();
            }
        });
        target.mInfoWrap = Utils.findRequiredView(source, R.id.info_wrap, "field 'mInfoWrap'");
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.end_loading, "field 'mLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Stops a second unbind, which would otherwise hit a null closeButton.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRoot = null;
        target.mWatchedCount = null;
        target.mLikeLabel = null;
        target.mLikeCount = null;
        target.mGiftLabel = null;
        target.mGiftCount = null;
        target.mReceiveLabel = null;
        target.mReceiveCount = null;
        target.mDurationLabel = null;
        target.mDurationText = null;
        target.mClose = null;
        target.mInfoWrap = null;
        target.mLoading = null;

        // Detaching the listener drops the anonymous listener's reference to the target.
        closeButton.setOnClickListener(null);
        closeButton = null;

        this.target = null;
    }
}
