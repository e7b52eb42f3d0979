package fentario.mchatcore.logic.setup;

import fentario.mchatcore.AppConfig;

/**
 * One-time setup once the system config has loaded: builds the device description that requests
 * send as their user agent.
 */
public final class SetupManager {
    private static SetupManager instance = null;

    private SetupManager() {
    }

    public static synchronized SetupManager getInstance() {
        if (instance == null) {
            instance = new SetupManager();
        }
        return instance;
    }

    public void start() {
        // Nothing stops a second call; each call builds the device info again.
        AppConfig.buildDeviceInfo();
    }
}
