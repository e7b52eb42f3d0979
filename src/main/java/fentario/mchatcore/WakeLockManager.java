/*
 * Shares one partial wake lock across the app through a lazily created singleton. acquire creates
 * the lock on first use and adds a timed hold; release drops every hold at once and discards the
 * lock, so the next acquire starts a fresh one.
 */
package fentario.mchatcore;

import android.os.PowerManager;

public class WakeLockManager {
	private static WakeLockManager instance;

	static {
		WakeLockManager.instance = null;
	}

	private PowerManager.WakeLock wakeLock;

	public WakeLockManager() {
		super();
		this.wakeLock = null;
	}

	/**
	 * The null check runs under the class lock, so concurrent first calls build a single manager.
	 */
	public static WakeLockManager getInstance() {
		synchronized(WakeLockManager.class) {
			if(WakeLockManager.instance == null) {
				WakeLockManager.instance = new WakeLockManager();
			}
		}

		return WakeLockManager.instance;
	}

	/**
	 * Reference counted: each acquire adds a count that expires after timeoutMs.
	 */
	public final synchronized void acquire(int timeoutMs) {
		if(this.wakeLock == null) {
			this.wakeLock = CoreApp.getPowerManager().newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "APP_WAKELOCK");
			this.wakeLock.setReferenceCounted(true);
		}

		this.wakeLock.acquire(((long)timeoutMs));
	}

	public final synchronized void release() {
		if(this.wakeLock != null) {
			// With reference counting off, the single release below frees the lock however many
			// acquires are outstanding. Example: acquire(5000) twice, then release, leaves the
			// lock not held.
			this.wakeLock.setReferenceCounted(false);
			// isHeld skips the release once every timed hold has run out; any exception from
			// release is only printed.
			if(this.wakeLock.isHeld()) {
				try {
					this.wakeLock.release();
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}

			this.wakeLock = null;
		}
	}
}
