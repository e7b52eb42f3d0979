/*
 * Background thread that waits briefly, then dumps the current logcat buffer once into the
 * configured log file, filtered to the product-name tag.
 */
package fentario.mchatcore;

import android.support.app.core.prefs.UserPreferences;

import java.util.ArrayList;

import fentario.mchatcore.util.CommonUtils;

final class LogcatDumper extends Thread {
	LogcatDumper() {
		super();
	}

	@Override
	public final void run() {
		this.setPriority(Thread.MIN_PRIORITY);
		try {
			// Waits 10 seconds at the lowest priority first; an interrupt only cuts the wait
			// short.
			Thread.sleep(10000);
		}
		catch(InterruptedException e) {
			e.printStackTrace();
		}

		String logFilePath = UserPreferences.getLogFilePath();
		// Nothing runs when no log file path is set.
		if(!CommonUtils.isNullOrEmpty(logFilePath)) {
			ArrayList<String> command = new ArrayList<String>();
			command.add("logcat");
			command.add("-v");
			command.add("time");
			// -d dumps the existing buffer and exits instead of following it; -s silences every
			// tag except the one named next, here the product name at verbose level, e.g. "X:V".
			command.add("-d");
			command.add("-f");
			command.add(logFilePath);
			command.add("-s");
			StringBuilder filter = new StringBuilder();
			filter.append(AppConfig.getProductName());
			filter.append(":V");
			command.add(filter.toString());
			try {
				// The started process is not waited on, and an exec failure is only printed.
				Runtime.getRuntime().exec(command.toArray(new String[command.size()]));
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
}
