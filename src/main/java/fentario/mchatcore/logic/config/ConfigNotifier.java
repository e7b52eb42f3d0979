/*
 * Publishes system config changes to EventDispatcher listeners through one process-wide instance,
 * using a fixed event code for each config type. SystemConfigManager calls these methods with its
 * own config objects after it accepts a newer version of one of them.
 */
package fentario.mchatcore.logic.config;

import fentario.mchatcore.event.EventDispatcher;
import fentario.mchatcore.model.systemconfig.ConfigAbuseObject;
import fentario.mchatcore.model.systemconfig.ConfigBroadcastChannelObject;
import fentario.mchatcore.model.systemconfig.ConfigCheckVersionObject;
import fentario.mchatcore.model.systemconfig.ConfigGeneralObject;
import fentario.mchatcore.model.systemconfig.ConfigGiftObject;
import fentario.mchatcore.model.systemconfig.ConfigInvitationObject;
import fentario.mchatcore.model.systemconfig.ConfigNotificationObject;

public final class ConfigNotifier extends EventDispatcher {
    private static ConfigNotifier instance;

    /**
     * Synchronized lazy creation, so concurrent first calls still create only one dispatcher.
     */
    public static synchronized ConfigNotifier getInstance() {
        if (null == instance) {
            instance = new ConfigNotifier();
        }

        return instance;
    }

    public void notifyAbuseConfig(ConfigAbuseObject abuseConfig) {
        // Each notify method wraps its config in a one-element argument array and sends it under
        // that type's event code, so listeners can tell the types apart by event number alone.
        notifyListeners(31, new Object[]{abuseConfig});
    }

    public void notifyBroadcastConfig(ConfigBroadcastChannelObject broadcastConfig) {
        notifyListeners(33, new Object[]{broadcastConfig});
    }

    public void notifyVersionConfig(ConfigCheckVersionObject versionConfig) {
        notifyListeners(30, new Object[]{versionConfig});
    }

    public void notifyGeneralConfig(ConfigGeneralObject generalConfig) {
        notifyListeners(42, new Object[]{generalConfig});
    }

    public void notifyGiftConfig(ConfigGiftObject giftConfig) {
        notifyListeners(34, new Object[]{giftConfig});
    }

    public void notifyInvitationConfig(ConfigInvitationObject invitationConfig) {
        notifyListeners(32, new Object[]{invitationConfig});
    }

    public void notifyNotificationConfig(ConfigNotificationObject notificationConfig) {
        notifyListeners(41, new Object[]{notificationConfig});
    }
}
