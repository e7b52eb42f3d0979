/*
 * Keeps the app's system configuration in seven long-lived config objects, syncs them with the
 * server and local storage, and drives the app-update prompt. Task 8194 in handlerTask starts
 * everything: it stores the listener, applies the general config saved in SystemConfigDao, then
 * requests it from the server, and event 1 later requests the other six types. sendConfigs sends
 * the current objects, saves the reply, and passes it through applyConfigs, which copies only
 * equal-or-newer versions and republishes them through ConfigNotifier. The requestFailed flag
 * links a failed request to the retry on event 43, and configLoaded makes onLoadFinished fire at
 * most once.
 */
package fentario.mchatcore.logic.config;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.cache2.SystemConfigStore;
import fentario.mchatcore.database.SystemConfigDao;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.logic.ABTest.ABTestManagement;
import fentario.mchatcore.logic.domain.DomainManager;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.model.systemconfig.ConfigAbuseObject;
import fentario.mchatcore.model.systemconfig.ConfigBaseObject;
import fentario.mchatcore.model.systemconfig.ConfigBroadcastChannelObject;
import fentario.mchatcore.model.systemconfig.ConfigCheckVersionObject;
import fentario.mchatcore.model.systemconfig.ConfigGeneralObject;
import fentario.mchatcore.model.systemconfig.ConfigGiftObject;
import fentario.mchatcore.model.systemconfig.ConfigInvitationObject;
import fentario.mchatcore.model.systemconfig.ConfigNotificationObject;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.AARequestWrapper;
import fentario.mchatcore.net.http.fun.ConfigRequest;
import fentario.mchatcore.ui.dialog.ConfirmDialog;
import fentario.mchatcore.util.Localizer;

public final class SystemConfigManager implements EventObserver, TaskHandler {
    private static SystemConfigManager instance;

    /**
     * Set only by task 8194; a null payload there keeps the previous listener.
     */
    private ConfigListener listener;
    /**
     * Set the first time loading ends, from stored general config or from any server reply, and
     * never cleared here, so onLoadFinished runs at most once.
     */
    private boolean configLoaded = false;

    public static synchronized SystemConfigManager getInstance() {
        if (instance == null) {
            instance = new SystemConfigManager();
        }
        return instance;
    }

    /**
     * These objects are final, so getters and notifications always hand out the same instances,
     * and only their contents change through copyFrom.
     */
    private final ConfigGeneralObject generalConfig = new ConfigGeneralObject();
    private final ConfigNotificationObject notificationConfig = new ConfigNotificationObject();
    private final ConfigInvitationObject invitationConfig = new ConfigInvitationObject();
    private final ConfigAbuseObject abuseConfig = new ConfigAbuseObject();
    private final ConfigCheckVersionObject versionConfig = new ConfigCheckVersionObject();
    private final ConfigBroadcastChannelObject broadcastConfig = new ConfigBroadcastChannelObject();
    private final ConfigGiftObject giftConfig = new ConfigGiftObject();
    /**
     * True after the last sendConfigs failed and false after it succeeded; task 8198 retries only
     * while it is true.
     */
    private boolean requestFailed = false;

    /**
     * Copies an incoming item into its matching object only when the item's version is at least
     * the current one, then optionally notifies. For example, with a current version of 5, an item
     * at version 5 or 6 is copied and an item at version 4 is dropped. Because equal versions
     * pass, passing the objects themselves (as loadConfigs does when storage is empty) still
     * republishes their values.
     */
    private void applyConfigs(ArrayList<ConfigBaseObject> configItems, boolean isGeneral, boolean notify) {
        if (isGeneral) {
            // The general branch acts only on EGeneral items and ignores items of every other
            // type.
            for (ConfigBaseObject configItem : configItems) {
                switch (configItem.getSystemConfigSettingType()) {
                    case EGeneral:
                        if (configItem.getVersion() >= generalConfig.getVersion()) {
                            // The cast depends on the item's setting type matching its class.
                            generalConfig.copyFrom((ConfigGeneralObject) configItem);
                            if (notify) {
                                ConfigNotifier.getInstance().notifyGeneralConfig(generalConfig);
                            }
                        }
                        break;
                }
            }
        } else {
            // Null items are skipped, and an EGeneral item matches no case here, so general config
            // is never changed through this branch.
            for (ConfigBaseObject configItem : configItems) {
                if (configItem == null) {
                    continue;
                }
                switch (configItem.getSystemConfigSettingType()) {
                    case ENotification:
                        if (configItem.getVersion() >= notificationConfig.getVersion()) {
                            notificationConfig.copyFrom((ConfigNotificationObject) configItem);
                            if (notify) {
                                ConfigNotifier.getInstance().notifyNotificationConfig(notificationConfig);
                            }
                        }
                        break;
                    case EInvitationObject:
                        if (configItem.getVersion() >= invitationConfig.getVersion()) {
                            invitationConfig.copyFrom((ConfigInvitationObject) configItem);
                            if (notify) {
                                ConfigNotifier.getInstance().notifyInvitationConfig(invitationConfig);
                            }
                        }
                        break;
                    case EAbuseObject:
                        if (configItem.getVersion() >= abuseConfig.getVersion()) {
                            abuseConfig.copyFrom((ConfigAbuseObject) configItem);
                            if (notify) {
                                ConfigNotifier.getInstance().notifyAbuseConfig(abuseConfig);
                            }
                        }
                        break;
                    case ECheckVersionObject:
                        if (configItem.getVersion() >= versionConfig.getVersion()) {
                            versionConfig.copyFrom((ConfigCheckVersionObject) configItem);
                            if (notify) {
                                ConfigNotifier.getInstance().notifyVersionConfig(versionConfig);
                            }
                        }
                        break;
                    case EBroadcastChannelObject:
                        if (configItem.getVersion() >= broadcastConfig.getVersion()) {
                            broadcastConfig.copyFrom((ConfigBroadcastChannelObject) configItem);
                            if (notify) {
                                ConfigNotifier.getInstance().notifyBroadcastConfig(broadcastConfig);
                            }
                        }
                        break;
                    case EGiftObject:
                        if (configItem.getVersion() >= giftConfig.getVersion()) {
                            giftConfig.copyFrom((ConfigGiftObject) configItem);
                            if (notify) {
                                ConfigNotifier.getInstance().notifyGiftConfig(giftConfig);
                            }
                        }
                        break;
                }
            }
        }
    }

    private void requestConfigs(boolean isGeneral) {
        // Success (8192) and failure (8193) both end loading, so the listener is released even
        // when the server cannot be reached.
        TaskHandler taskHandler = new TaskHandler() {
            @Override
            public void handlerTask(int task, int result, int arg2, Object data) {
                switch (task) {
                    case 8192:
                        if (!configLoaded) {
                            configLoaded = true;
                            if (listener != null) {
                                listener.onLoadFinished();
                            }
                        }
                        break;
                    case 8193:
                        if (!configLoaded) {
                            configLoaded = true;
                            if (listener != null) {
                                listener.onLoadFinished();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        StrongTask systemConfigRequestTask = new StrongTask(taskHandler);
        // The request is not forced and its result is posted to the handler above.
        sendConfigs(systemConfigRequestTask, isGeneral, false, true);
    }

    public synchronized void showUpdateDialog(Activity activity) {
        // The dialog is shown only when the installed version is lower than the latest version.
        // Status 1 offers an optional update and status 2 allows only Update Now or Exit; any
        // other status shows nothing.
        if (compareVersions(CoreApp.getVersionName(), versionConfig.getLatestVersion()) < 0) {
            switch (versionConfig.getStatus()) {
                case 1:
                    // Confirming leads to task 8195 in handlerTask, which reads the URL from its
                    // data and opens it.
                    ConfirmDialog dialog = new ConfirmDialog(this, 8195, 0, 0, 0, versionConfig.getUrl());
                    dialog.showDialogWithCancelOption(activity, Localizer.translate("New Version Available"), versionConfig.getDescription(), Localizer.translate("Update Now"), Localizer.translate("Cancel"), null, false);
                    break;
                case 2:
                    // Confirming leads to task 8196, which opens the URL and ends the process, and
                    // cancelling leads to 8197, which ends the process without opening anything.
                    dialog = new ConfirmDialog(this, 8196, 8197, 0, 0, versionConfig.getUrl());
                    dialog.showDialogWithCancelOption(activity, Localizer.translate("New Version Available"), versionConfig.getDescription(), Localizer.translate("Update Now"), Localizer.translate("Exit"), null, false);
                    break;

            }
        }
    }

    /**
     * Compares dotted versions segment by segment and treats a missing segment as "0". For
     * example, "1.2" against "1.10" compares 2 with 10 and returns a negative number, while "1.2"
     * against "1.2.0" returns 0. When either segment is not a number, Long.valueOf throws and
     * those segments are compared as strings, so "2a" against "2b" is negative.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int c;
            try {
                c = Long.valueOf(x).compareTo(Long.valueOf(y));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Requests only the version config, always forced. The reply is passed on raw as 8199, or 8200
     * on failure, and is neither applied nor stored here.
     */
    public void fetchVersionConfig(final MessageTask task, final boolean notify) {
        ArrayList<ConfigBaseObject> configItems = new ArrayList<ConfigBaseObject>();
        versionConfig.setIsForce(1);
        configItems.add(versionConfig);
        ConfigRequest newRequest = new ConfigRequest(new ResponseListener() {
            @Override
            public void onResponse(int type, int requestId, Object data, AARequestWrapper aaReq) {
                ArrayList<ConfigBaseObject> configItems = (ArrayList<ConfigBaseObject>) data;
                MessageTask.postResult(task, true, 8199, configItems);
            }

            @Override
            public void onStatus(int type, int requestId, int status) {
                MessageTask.postResult(task, true, 8200, null);
            }
        }, configItems, true);
        newRequest.execute();
    }


    /**
     * Sends the current objects so the server can compare against them. On a reply it saves the
     * items (general ones to SystemConfigDao, the rest to SystemConfigStore), applies and
     * republishes them, refreshes the ABTest policy and posts 8192 with the items. On failure it
     * posts 8193 and sets requestFailed so event 43 can retry.
     */
    public void sendConfigs(final MessageTask task, final boolean isGeneral, final boolean isForce, final boolean notify) {
        ArrayList<ConfigBaseObject> configItems = new ArrayList<ConfigBaseObject>();
        if (isGeneral) {
            generalConfig.setIsForce(isForce ? 1 : 0);
            configItems.add(generalConfig);
        } else {
            notificationConfig.setIsForce(isForce ? 1 : 0);
            configItems.add(notificationConfig);
            invitationConfig.setIsForce(isForce ? 1 : 0);
            configItems.add(invitationConfig);
            abuseConfig.setIsForce(isForce ? 1 : 0);
            configItems.add(abuseConfig);
            // The version config is always forced, whatever isForce says.
            versionConfig.setIsForce(1);
            configItems.add(versionConfig);
            broadcastConfig.setIsForce(isForce ? 1 : 0);
            configItems.add(broadcastConfig);

            giftConfig.setIsForce(isForce ? 1 : 0);
            configItems.add(giftConfig);
        }

        ConfigRequest newRequest = new ConfigRequest(new ResponseListener() {
            @Override
            public void onResponse(int type, int requestId, Object data, AARequestWrapper aaReq) {
                requestFailed = false;
                ArrayList<ConfigBaseObject> configItems = (ArrayList<ConfigBaseObject>) data;
                if (isGeneral) {
                    SystemConfigDao.getInstance().addOrUpdateAll(configItems);
                } else {
                    SystemConfigStore.getInstance().saveAll(configItems);
                }
                // The items are saved before they are applied, and the ABTest policy is refreshed
                // only after the new values are in place.
                applyConfigs(configItems, isGeneral, true);
                ABTestManagement.getInstance().refreshPolicy();
                MessageTask.postResult(task, notify, 8192, configItems);
            }

            @Override
            public void onStatus(int type, int requestId, int status) {
                requestFailed = true;
                MessageTask.postResult(task, notify, 8193, null);
            }
        }, configItems, isGeneral);
        newRequest.execute();
    }

    /**
     * Restores configs from local storage. If stored general config exists, it is applied with
     * notifications and ends loading. If none exists, generalConfig is reapplied to itself so
     * listeners still get its values, and loading ends only when the server replies. Non-general
     * configs are applied without notifications.
     */
    public void loadConfigs(boolean isGeneral) {
        if (isGeneral) {
            ArrayList<ConfigBaseObject> configItems = SystemConfigDao.getInstance().loadAll();
            if (configItems.size() > 0) {
                applyConfigs(configItems, true, true);
                if (!configLoaded) {
                    configLoaded = true;
                    if (listener != null) {
                        listener.onLoadFinished();
                    }
                }
            } else {
                // This list is empty here, so it holds only the current object; its equal version
                // lets applyConfigs accept it.
                configItems.add(generalConfig);
                applyConfigs(configItems, true, true);
            }
        } else {
            ArrayList<ConfigBaseObject> configItems = SystemConfigStore.getInstance().loadAll();
            if (configItems.size() > 0) {
                applyConfigs(configItems, false, false);
            } else {
                configItems.add(notificationConfig);
                // generalConfig is listed here, but the non-general branch of applyConfigs ignores
                // it.
                configItems.add(generalConfig);
                configItems.add(invitationConfig);
                configItems.add(abuseConfig);
                configItems.add(versionConfig);
                configItems.add(broadcastConfig);
                configItems.add(giftConfig);
                applyConfigs(configItems, false, false);
            }
        }
    }

    /**
     * Getters return the live instances, so callers see later updates without calling again.
     */
    public ConfigGeneralObject getGeneralConfig() { return generalConfig;}

    public ConfigAbuseObject getAbuseConfig() {
        return abuseConfig;
    }

    public ConfigBroadcastChannelObject getBroadcastConfig() {
        return broadcastConfig;
    }

    public ConfigGiftObject getGiftConfig() {
        return giftConfig;
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        // These are the events onNotify handles: 1 requests the non-general configs, 2 may reset
        // them, and 43 schedules a retry.
        final ArrayList<Integer> eventList = new ArrayList<Integer>();
        eventList.add(1);
        eventList.add(2);
        eventList.add(43);
        return eventList;
    }

    @Override
    public void onNotify(Object o, int event, Object... objects) {
        switch (event) {
            case 1: {
                requestConfigs(false);
                break;
            }
            case 43:
                // The payload is passed on as the data of task 8198, which is put at the front of
                // the queue; a null payload schedules nothing.
                if (objects[0]!= null) {
                    new StrongTask(this, 8198).postAtFront(objects[0]);
                }
                break;
            case 2: {
                int logoutFlag = (Integer) objects[0];
                // A flag with bit 4 or bit 2 set resets the non-general configs; for example, 6 or
                // 2 resets them and 1 keeps them. generalConfig is kept in every case.
                if ((logoutFlag & 4) == 4 ||
                        (logoutFlag & 2) == 2) {
                    // Copying from fresh objects also brings back their versions, so later replies
                    // are compared against those versions.
                    notificationConfig.copyFrom(new ConfigNotificationObject());
                    invitationConfig.copyFrom(new ConfigInvitationObject());
                    abuseConfig.copyFrom(new ConfigAbuseObject());
                    versionConfig.copyFrom(new ConfigCheckVersionObject());
                    broadcastConfig.copyFrom(new ConfigBroadcastChannelObject());
                    giftConfig.copyFrom(new ConfigGiftObject());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void handlerTask(int task, int result, int arg2, Object data) {
        switch (task) {
            case 8198:
                // The retry runs only when the network is up and the last request failed. A user
                // id of 0 or below requests the general config, and any other id requests the
                // rest.
                if (NetworkMonitor.isNetworkConnected() && requestFailed) {
                    sendConfigs(null, AppConfig.getUserId() <= 0, false, true);
                }
                break;
            case 8195:
                String url = (String) data;
                CoreApp.getInstance().openUrl(url);
                break;
            case 8196:
                url = (String) data;
                // send to background
                StatLoggers.getLoginLogger().log(new StatEvent(15022));
                // Starting the home screen moves the app to the background before the URL is
                // opened and the process is killed.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startMain.addCategory(Intent.CATEGORY_HOME);
                CoreApp.getInstance().startActivity(startMain);
                CoreApp.getInstance().openUrl(url);
                // force exit
                Process.killProcess(Process.myPid());
                break;
            case 8197:
                // send to background
                StatLoggers.getLoginLogger().log(new StatEvent(15023));
                startMain = new Intent(Intent.ACTION_MAIN);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startMain.addCategory(Intent.CATEGORY_HOME);
                CoreApp.getInstance().startActivity(startMain);
                // force exit
                Process.killProcess(Process.myPid());
                break;
            case 8194:
                // This is the entry point of the whole load sequence.
                ConfigListener newListener = (ConfigListener) data;
                if (newListener != null) {
                    listener = newListener;
                }

                // The listener is told loading has started before DomainManager is initialised and
                // before any config is loaded.
                listener.onLoadStarted();
                DomainManager.getInstance().init();
                // Stored general config is applied before the server request, so a saved copy is
                // used while the request is in flight.
                loadConfigs(true);
                requestConfigs(true);
                break;
        }
    }


    /**
     * onLoadStarted is called on task 8194, and onLoadFinished is called once, on the first
     * completed load.
     */
    public interface ConfigListener {
        void onLoadStarted();

        void onLoadFinished();
    }
}
