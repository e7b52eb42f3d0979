/*
 * Declares the two interfaces the go-live start page uses: the presenter starts a broadcast from a
 * title and holds stream info, while the view is told to show or hide itself and which orientation
 * to use.
 */
package fentario.mchatcore.ui.activity.goLive.startPage;

import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.ui.activity.base.BasePresenter;
import fentario.mchatcore.ui.activity.base.BaseView;
import fentario.mchatcore.ui.activity.goLive.EVideoType;

/**
 * Contract between the go-live start page view and its presenter.
 */
public interface StartPageContract {

    interface View extends BaseView<Presenter> {

        void setVisibleStatus(boolean visible);

        void setOrientation(EVideoType videoType);
    }

    interface Presenter extends BasePresenter<View> {

        void startBroadcast(String broadcastInfo);

        void setMoLiveStreamingInfo(MoLiveStreamingInfo moLiveStreamingInfo);
    }
}
