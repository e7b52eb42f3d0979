/*
 * Fetches advertisement info through an AdvertisementGetTask and relays each outcome to the
 * caller's MessageTask via MessageTask.postResult. A success with err_no 0 posts 7929857 with the
 * ad list. A nonzero err_no, a failure or a timeout each post 7929858 with a description, the task
 * id and an error code. A single AdLoader instance is created lazily and handed out by
 * getInstance.
 */
package fentario.mchatcore.ui.main.action;

import com.fentario.proto.advertisement.AdvertisementInfo;

import java.util.List;

import fentario.mchatcore.cache.FileCache;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.net.monet.task.AdvertisementGetTask;

public final class AdLoader {

    private static AdLoader instance;

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls return the
     * stored one.
     */
    public static synchronized AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    /**
     * Returns the int from start2() on the new task; the results reach task later through the
     * listener callbacks.
     */
    public final int loadAd(final MessageTask task, boolean needCache, boolean isUser, final String cacheFileName) {
        return new AdvertisementGetTask(new AdvertisementGetTask.AdvertisementListener() {
            @Override
            public void onSuccess(AdvertisementGetTask advertisementGetTask, int err_no, String err_desc, List<AdvertisementInfo> mAdvertisementInfoList, byte[] data) {
                if (err_no != 0) {
                    // The server reported an error, so its description and err_no travel with the
                    // task id so the receiver can tell which request failed.
                    MessageTask.postResult(task, true, 7929858, err_desc, advertisementGetTask.getTaskId(), err_no);
                } else {
                    MessageTask.postResult(task, true, 7929857, mAdvertisementInfoList);
                    if (false) {
                        FileCache.getInstance().writeBytes(cacheFileName, data);
                    }
                }
            }

            @Override
            public void onFailed(AdvertisementGetTask advertisementGetTask, int errorCode) {
                // A transport failure has no server text, so the fixed description "failed" is
                // sent with the listener's errorCode.
                MessageTask.postResult(task, true, 7929858, "failed", advertisementGetTask.getTaskId(), errorCode);
            }

            @Override
            public void onTimeout(AdvertisementGetTask advertisementGetTask) {
                // A timeout carries no code of its own, so -1 fills the error slot.
                MessageTask.postResult(task, true, 7929858, "timeout", advertisementGetTask.getTaskId(), -1);
            }
        }, false).start2();
    }
}
