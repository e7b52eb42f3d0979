/*
 * Defines the presenter and view pair for the end-of-broadcast screen. The presenter takes a
 * channel id and closes the screen, while the view shows or hides itself and renders session
 * statistics, duration text and orientation.
 */
package fentario.mchatcore.ui.activity.goLive.endPage;

import com.fentario.proto.broadcast.session.SessionStatistics;

import fentario.mchatcore.ui.activity.base.BasePresenter;
import fentario.mchatcore.ui.activity.base.BaseView;
import fentario.mchatcore.ui.activity.goLive.EVideoType;

public interface EndPageContract {


    interface Presenter extends BasePresenter<View> {

        void setChannelId(int channelId);

        void tryClose();
    }


    interface View extends BaseView<Presenter> {

        void updateInfo(SessionStatistics statistics);

        void show();

        void hide();

        void updateDurationText(String text);

        void setOrientation(EVideoType orientation);
    }


}
