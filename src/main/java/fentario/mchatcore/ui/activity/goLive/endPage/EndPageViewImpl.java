/*
 * Renders the end-of-broadcast screen. bindView wires the layout through ButterKnife, hides the
 * page, shows the loading spinner and sets localized labels. show reveals the page, and updateInfo
 * later swaps the spinner for the statistics block and fills in viewers, likes, gifts, coins and
 * the duration. The close button forwards to the presenter's tryClose. bindView must run before
 * updateInfo, because updateInfo touches the bound views without null checks.
 */
package fentario.mchatcore.ui.activity.goLive.endPage;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentario.proto.broadcast.session.SessionStatistics;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.ui.activity.goLive.EVideoType;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class EndPageViewImpl implements EndPageContract.View {

    private EndPageContract.Presenter mPresenter;
    @BindView(R.id.end_page_container)
    public View mRoot;
    @BindView(R.id.watched_count)
    public TextView mWatchedCount;
    @BindView(R.id.like_label)
    public TextView mLikeLabel;
    @BindView(R.id.like_count)
    public TextView mLikeCount;
    @BindView(R.id.gift_label)
    public TextView mGiftLabel;
    @BindView(R.id.gift_count)
    public TextView mGiftCount;
    @BindView(R.id.receive_label)
    public TextView mReceiveLabel;
    @BindView(R.id.receive_count)
    public TextView mReceiveCount;
    @BindView(R.id.duration_label)
    public TextView mDurationLabel;
    @BindView(R.id.duration)
    public TextView mDurationText;
    @BindView(R.id.end_page_bt)
    public TextView mClose;
    @BindView(R.id.info_wrap)
    public View mInfoWrap;
    @BindView(R.id.end_loading)
    public ProgressBar mLoading;
    private EVideoType mEVideoType = EVideoType.EVertical;
    private Activity mActivity;

    public EndPageViewImpl(Activity activity) {
        mActivity = activity;
    }

    /**
     * Formats seconds as HH:MM:SS and caps input at 30 days (2592000 s). Hours do not wrap at 24,
     * so 3725 gives 01:02:05 and the cap gives 720:00:00.
     */
    private String toStringTime(int i) {
        if (i > 30 * 24 * 60 * 60) {
            i = 30 * 24 * 60 * 60;
        }
        long hours = i / 3600;
        long minutes = (i / 60) % 60;
        long seconds = i % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }


    @Override
    public void bindView(View v) {
        ButterKnife.bind(this, v);
        // The page starts hidden, with only the spinner visible until statistics arrive.
        hide();
        mInfoWrap.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
        mLikeLabel.setText(Localizer.translate("Likes"));
        mGiftLabel.setText(Localizer.translate("Gifts"));
        mReceiveLabel.setText(Localizer.translate("Coins received"));
        mClose.setText(Localizer.translate("Close"));
        mDurationLabel.setText(Localizer.translate("Duration"));

    }

    @Override
    public void onConfigFinish() {

    }

    @Override
    public void clear() {

    }

    @Override
    public void setPresenter(EndPageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateInfo(SessionStatistics statistics) {
        mInfoWrap.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        if (statistics != null) {
            // The viewer count fills the %s of the translated pattern; counts become text by
            // string concatenation, so no digit grouping is applied.
            String showViewer = String.format(Localizer.translate("%s WATCHED"), statistics.viewers + "");
            mWatchedCount.setText(showViewer);
            mLikeCount.setText(statistics.like_count + "");
            mGiftCount.setText(statistics.gifts + "");
            mReceiveCount.setText(statistics.coins + "");
            mDurationText.setText(toStringTime(statistics.duration_in_seconds));
        } else {
            // The info block still becomes visible but keeps the text it had before.
            CoreApp.showToast(Localizer.translate("No Internet Connection"));
        }
    }


    @Override
    public void updateDurationText(String text) {
        // Guarded because unbinding sets the bound fields to null.
        if (mDurationText != null) {
            mDurationText.setText(text);
        }
    }

    @Override
    public void setOrientation(EVideoType type) {
        // Only stores the value; the layout is not changed here.
        mEVideoType = type;
    }

    @Override
    public void show() {
        if (mRoot != null) {
            mRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        if (mRoot != null) {
            mRoot.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭此页面，并且退出当前主播activity
     */
    @OnClick(R.id.end_page_bt)
    public void onClickEndPageBtn() {
        // Does nothing if setPresenter has not been called.
        if (mPresenter != null) {
            mPresenter.tryClose();
        }
    }
}
