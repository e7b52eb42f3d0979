/*
 * Drives the end-of-broadcast screen. When an EndLiveEvent arrives on the main thread, it shows
 * the view and renders any statistics it already holds. It then asks PublicBroadcastManager to end
 * the broadcast on the channel given to setChannelId and arms an 8-second timeout. handlerTask
 * renders the outcome on success, failure or timeout, and each of these cases posts
 * GotEndDataEvent. The constructor registers with EventBus and EventRegistration, so clear must be
 * called to undo that registration. setView must come before the event, or nothing is shown and no
 * end request is sent.
 */
package fentario.mchatcore.ui.activity.goLive.endPage;

import android.app.Activity;

import com.fentario.proto.broadcast.session.SessionStatistics;

import java.util.ArrayList;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.ui.activity.goLive.event.EndLiveEvent;
import fentario.mchatcore.ui.activity.goLive.event.GotEndDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EndPagePresenterImpl implements EventObserver, TaskHandler, EndPageContract.Presenter {

    /**
     * Message id of the delayed timeout task; it differs from 9502 and 9503, so handlerTask can
     * tell the three outcomes apart.
     */
    private final int MSG_ON_END_LIVE_TIMEOUT = 1215862680;
    /**
     * Milliseconds to wait before the page falls back to whatever statistics it already holds.
     */
    private final int mTimeoutTime = 8000;
    final String TAG = EndPagePresenterImpl.class.getSimpleName();
    Activity mActivity;
    private EndPageContract.View mView;
    private SessionStatistics mSessionStatistics;
    /**
     * Stays 0 unless setChannelId is called before the end request goes out.
     */
    private int mChannelId = 0;

    public EndPagePresenterImpl(Activity activity) {
        mActivity = activity;
        EventBus.getDefault().register(this);
        EventRegistration.register(this);
    }

    private void endBroadcast() {
        // Both the manager's reply and the delayed timeout come back through WeakTask callbacks
        // into handlerTask.
        PublicBroadcastManager.getInstance().endBroadcast(new WeakTask(this), true, mChannelId);
        new WeakTask(this, MSG_ON_END_LIVE_TIMEOUT).postDelayed(null, mTimeoutTime);
    }


    @Override
    public void clear() {
        EventBus.getDefault().unregister(this);
        EventRegistration.unregister(this);
        if (mView != null) {
            mView.clear();
        }
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> arr = new ArrayList<>();
        // Only this one event id is returned, and onNotify ignores every notification.
        arr.add(63);
        return arr;
    }

    @Override
    public void handlerTask(int msgid, int errCode, int state, Object task) {
        switch (msgid) {
            // end-live request returned its statistics
            case 9502:
                if (task != null && task instanceof SessionStatistics && mView != null) {
                    // Removes pending UI messages with the timeout id, which is the id the delayed
                    // WeakTask was posted with, so this reply is what renders the page.
                    CoreApp.getInstance().removeUiMessages(MSG_ON_END_LIVE_TIMEOUT);
                    mSessionStatistics = (SessionStatistics) task;
                    mView.updateInfo(mSessionStatistics);
                }
                // Posted even when the payload is null or not SessionStatistics, so listeners
                // still learn that the request finished.
                EventBus.getDefault().post(new GotEndDataEvent());
                break;
            // end-live request failed
            case 9503:
                CoreApp.showToast("Error happen");
                if (mView != null) {
                    // Passes null when no statistics arrived earlier; the view then shows a
                    // no-connection toast instead of numbers.
                    mView.updateInfo(mSessionStatistics);
                }
                EventBus.getDefault().post(new GotEndDataEvent());
                break;
            case MSG_ON_END_LIVE_TIMEOUT:
                if (mView != null) {
                    mView.updateInfo(mSessionStatistics);
                }
                EventBus.getDefault().post(new GotEndDataEvent());
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EndLiveEvent event) {
        // A null event or null statistics keeps the previously stored value.
        if (event != null && event.sessionStatistics != null) {
            mSessionStatistics = event.sessionStatistics;
        }

        // Without a view, the page is not shown and endBroadcast is never called.
        if (mView != null) {
            mView.show();
            if (mSessionStatistics != null) {
                mView.updateInfo(mSessionStatistics);
            }
            endBroadcast();
        }
    }


    @Override
    public void onNotify(Object target, int eventType, Object... vars) {
    }

    @Override
    public void setChannelId(int channel_id) {
        mChannelId = channel_id;
    }

    @Override
    public void setView(EndPageContract.View view) {
        mView = view;
    }

    @Override
    public void tryClose() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }
}
