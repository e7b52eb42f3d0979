package fentario.mchatcore.ui.activity.goLive.chat;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import fentario.mchatcore.ui.activity.base.BasePresenter;
import fentario.mchatcore.ui.activity.base.BaseView;
import fentario.mchatcore.ui.activity.goLive.EVideoType;

/**
 * Contract between the host's chat panel, which lists the viewers' messages over the video, and
 * its presenter.
 */
public interface ChatContract {

    /**
     * scrollToPosition takes an index into the adapter's message list.
     */
    interface View extends BaseView<Presenter> {

        LinearLayoutManager getLayoutManager();

        void scrollToPosition(int num);

        void setAdapter(MessageAdapter msgAdapter);

        RecyclerView getMessageRecyclerView();

        void setOrientation(EVideoType eVideoType);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Gives the view a scroll listener for its message list; the one returned here overrides
         * nothing.
         */
        RecyclerView.OnScrollListener genScrollListener();
    }
}
