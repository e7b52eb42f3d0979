/*
 * Carries an end flag and session statistics; EndPagePresenterImpl keeps sessionStatistics only
 * when it is non-null.
 */
package fentario.mchatcore.ui.activity.goLive.event;

import com.fentario.proto.broadcast.session.SessionStatistics;

public class EndLiveEvent {
    public boolean hasLiveSuccess;
    public SessionStatistics sessionStatistics;

    public EndLiveEvent(boolean hasLiveSuccess, SessionStatistics sessionStatistics) {
        this.hasLiveSuccess = hasLiveSuccess;
        this.sessionStatistics = sessionStatistics;
    }
}
