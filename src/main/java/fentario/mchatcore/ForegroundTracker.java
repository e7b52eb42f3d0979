/*
 * Tracks whether any activity of the app is visible by counting lifecycle callbacks, and logs a
 * stat event at each switch between background and visible. Visible means more onActivityStarted
 * than onActivityStopped calls; the paused and resumed counts only feed a log line. inForeground
 * starts true, so the first start logs nothing, and the cycle begins with a stop that brings the
 * counts level.
 */
package fentario.mchatcore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
	private int resumedCount;
	private int pausedCount;
	private int startedCount;
	private int stoppedCount;
	/**
	 * True until the stopped count catches up with the started count; set back to true on the next
	 * start.
	 */
	private boolean inForeground = true;

	public ForegroundTracker() {
		super();
	}

	@Override public final void onActivityCreated(final Activity activity, final Bundle bundle) {
	}

	@Override public final void onActivityDestroyed(final Activity activity) {
	}

	@Override public final void onActivityPaused(final Activity activity) {
		++this.pausedCount;
		StringBuilder sbPaused = new StringBuilder();
		// Only logged: resumed above paused means some activity is still in the resumed state.
		sbPaused.append(this.resumedCount > this.pausedCount);
		Log.w("MyLifecycleHandler", "application is in foreground: " + sbPaused.toString());
	}

	@Override public final void onActivityResumed(final Activity activity) {
		++this.resumedCount;
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
	}

	@Override public final void onActivityStarted(final Activity activity) {
		++this.startedCount;
		new StringBuilder().append(this.startedCount > this.stoppedCount).toString();

		// Example: A starts (1,0); opening B gives (2,0), then A stops (2,1) and the app stays
		// visible. Leaving B gives (2,2) and marks the background, so the next start, (3,2), logs
		// the return event here.
		if(!this.inForeground && this.startedCount > this.stoppedCount) {
			StatLoggers.getLoginLogger().log(new StatEvent(242396));
			this.inForeground = true;
		}
	}

	@Override public final void onActivityStopped(final Activity activity) {
		++this.stoppedCount;
		StringBuilder sbStopped = new StringBuilder();
		sbStopped.append(this.startedCount > this.stoppedCount);
		Log.w("MyLifecycleHandler", "application is visible: " + sbStopped.toString());

		// The counts only grow, so equality, not zero, marks that every started activity has
		// stopped.
		if(this.startedCount <= this.stoppedCount) {
			this.inForeground = false;
			StatLoggers.getLoginLogger().log(new StatEvent(242395));
		}
	}
}
