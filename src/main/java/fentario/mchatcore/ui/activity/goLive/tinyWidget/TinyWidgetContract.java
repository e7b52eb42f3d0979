/*
 * Declares the view and presenter for the widgets drawn over a live broadcast. The presenter is
 * given the channel id and orientation and handles user actions such as close, share, flash,
 * camera switch and opening a profile. The view shows the counts and time, plays the like
 * animation, and shows or hides its containers and close button.
 */
package fentario.mchatcore.ui.activity.goLive.tinyWidget;

import fentario.mchatcore.ui.activity.base.BasePresenter;
import fentario.mchatcore.ui.activity.base.BaseView;
import fentario.mchatcore.ui.activity.goLive.EVideoType;
import fentario.mchatcore.ui.adapter.TopFansAdapter;

/**
 * Contract for the small widgets shown over the streamer's broadcast:
 * watcher count, likes, coins, broadcast time and top fans.
 */
public interface TinyWidgetContract {
    interface View extends BaseView<Presenter> {

        void setTopFansAdapter(TopFansAdapter adapter);
        void setWatcherCount(int count);

        void setLike(int like);

        void setCoin(int coin);

        void setBroadcastTime(String time);

        void setOrientation(EVideoType vertical);

        void setTopInfoContainerStatus(boolean b);

        void playLikeAnimation(int startDelay);

        void setBottomActionContainerStatus(boolean b);

        void setLikeAnimationStatus(boolean b);

        void setActivityCloseButtonStatus(boolean b);
    }

    interface Presenter extends BasePresenter<View> {

        void setTopFansAdapterToView();

        void tryClose();

        void share();

        void showProfileDialog(int myPeerId);

        void setChannelId(int mChannelId);

        void flash();

        void setOrientation(EVideoType mEVideoType);

        void switchCamera();
    }
}
