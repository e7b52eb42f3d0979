/*
 * Shows a live broadcast's overlay: counters for coins, watchers, likes and broadcast time, a
 * sideways top-fans list, a like animation, and close, share, switch-camera and flash buttons.
 * bindView must run first, because it fills the view fields through ButterKnife and gives the fans
 * list its layout manager. Until then every setter finds its view null and does nothing. Button
 * clicks are passed to the presenter given through setPresenter, and are dropped while no
 * presenter is set.
 */
package fentario.mchatcore.ui.activity.goLive.tinyWidget;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fentario.mchatcore.ui.activity.goLive.EVideoType;
import fentario.mchatcore.ui.adapter.TopFansAdapter;
import fentario.mchatcore.ui.view.LikeAnimationView;
import fentario.rings.R;

public class TinyWidgetViewImpl implements TinyWidgetContract.View {

    /**
     * These public fields are filled by TinyWidgetViewImpl_ViewBinding and set back to null by its
     * unbind, which is why every setter below checks for null first.
     */
    @BindView(R.id.fans_list)
    public RecyclerView mFansListRecyclerView;
    @BindView(R.id.broadcast_coin_count)
    public TextView mCoinCount;
    @BindView(R.id.broadcast_live_count)
    public TextView mWatcherount;
    @BindView(R.id.broadcast_time)
    public TextView mBroadcastTime;
    @BindView(R.id.broadcast_like_count)
    public TextView mLikeCount;
    @BindView(R.id.activity_close)
    public View mClose;
    @BindView(R.id.top_info_container)
    public View mTopInfoContainer;

    @BindView(R.id.bottom_action_share)
    public ImageButton mShareButton;
    @BindView(R.id.bottom_action_switch_camera)
    public ImageButton mSwitchCameraButton;
    @BindView(R.id.bottom_action_flash)
    public ImageButton mFlashButton;
    @BindView(R.id.bottom_action_container)
    public View mBottomActionContainer;

    @BindView(R.id.like_animation_view)
    public LikeAnimationView mLikeAnimationView;

    /**
     * Used here only as the context for the fans list's layout manager.
     */
    private Activity mActivity;
    private View mRoot;

    private TinyWidgetContract.Presenter mPresenter;

    /**
     * Starts as vertical until setOrientation replaces it.
     */
    private EVideoType mEVideoType = EVideoType.EVertical;
    private boolean mAlreadyStartRecord = false;

    public TinyWidgetViewImpl(Activity activity){

        mActivity = activity;
    }

    @Override
    public void bindView(View root) {
        mRoot = root;
        // Fills the @BindView fields from root's views and wires the @OnClick methods to their
        // buttons.
        ButterKnife.bind(this, root);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        // Lays the fans out in a single sideways-scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFansListRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void clear() {

    }

    @Override
    public void onConfigFinish() {
        // Binds again against the root saved by bindView, so the fields and click listeners are
        // looked up afresh; mRoot is set only in bindView, so that call must come first.
        ButterKnife.bind(this, mRoot);
    }

    @Override
    public void playLikeAnimation(int count) {
        // Spawns only while the view is shown, so after setLikeAnimationStatus(false) a call such
        // as playLikeAnimation(3) is skipped, not queued.
        if (mLikeAnimationView != null && mLikeAnimationView.getVisibility() == View.VISIBLE) {
            mLikeAnimationView.spawn(count);
        }
    }

    @Override
    public void setActivityCloseButtonStatus(boolean visible) {
        if(mClose != null){
            if(visible){
                mClose.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the layout also gives back the button's space.
                mClose.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void setBottomActionContainerStatus(boolean visible) {
        if(mBottomActionContainer != null){
            if(visible){
                mBottomActionContainer.setVisibility(View.VISIBLE);
            } else {
                mBottomActionContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setBroadcastTime(String value) {
        if(mBroadcastTime != null){
            mBroadcastTime.setText(value);
        }
    }

    @Override
    public void setCoin(int coin) {
        if(mCoinCount != null){
            // coin + "" shows the plain decimal, so 1500 appears as "1500" with no grouping.
            mCoinCount.setText(coin+"");
        }
    }

    @Override
    public void setLike(int like) {
        if(mLikeCount != null){
            mLikeCount.setText(like+"");
        }
    }

    @Override
    public void setLikeAnimationStatus(boolean visible) {
        if(mLikeAnimationView != null){
            if(visible){
                mLikeAnimationView.setVisibility(View.VISIBLE);
            } else {
                mLikeAnimationView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setOrientation(EVideoType type) {
        // Only stored; no view is changed here.
        mEVideoType = type;
    }

    @Override
    public void setPresenter(TinyWidgetContract.Presenter presenter) {
        mPresenter = presenter;
    }
    @Override
    public void setTopFansAdapter(TopFansAdapter adapter) {
        // An adapter passed before bindView is not kept, so it has to be set again after binding.
        if (mFansListRecyclerView != null) {
            mFansListRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setTopInfoContainerStatus(boolean visible) {
        if(mTopInfoContainer != null){
            if(visible){
                mTopInfoContainer.setVisibility(View.VISIBLE);
            } else {
                mTopInfoContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setWatcherCount(int count) {
        if(mWatcherount != null){
            mWatcherount.setText(count+"");
        }
    }

    @OnClick(R.id.bottom_action_share)
    public void share() {
        // A click that arrives before setPresenter is silently dropped.
        if (mPresenter != null) {
            mPresenter.share();
        }
    }


    @OnClick(R.id.activity_close)
    public void tryClose() {
        if (mPresenter != null) {
            mPresenter.tryClose();
        }
    }

    @OnClick(R.id.bottom_action_switch_camera)
    public void switchCamera() {
        if (mPresenter != null) {
            mPresenter.switchCamera();
        }
    }

    @OnClick(R.id.bottom_action_flash)
    public void flash() {
        if (mPresenter != null) {
            mPresenter.flash();
        }
    }
}
