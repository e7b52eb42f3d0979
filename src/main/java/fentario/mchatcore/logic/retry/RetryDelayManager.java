/*
 * Keeps a process-wide retry delay and scale, which initRetryDelay sets from the screen width and
 * scaled density.
 */
package fentario.mchatcore.logic.retry;

import fentario.mchatcore.AppConfig;

public final class RetryDelayManager {
    private static int retryDelay = 0;
    private static double retryScale = 0;

    public static synchronized void initRetryDelay () {
        retryDelay = (int) (AppConfig.getScreenWidth() - 16.0F * AppConfig.getScaledDensity()) + 2;
        retryScale = 1.0;
    }
}
