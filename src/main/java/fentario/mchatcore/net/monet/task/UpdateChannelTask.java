/*
 * Sends a channel's new description, title and two cover photo values to the broadcast-info
 * service and reports through UpdateChannelCallback. Unlike the silence and unfollow tasks, error
 * codes are passed on. Reply codes and transport codes both reach onError(int), and network loss
 * reaches onTimeout. All five fields are set on every request, so the caller supplies the full set
 * each time.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.ReqUpdateChannel;
import com.fentario.proto.broadcast.info.RespUpdateChannel;

public final class UpdateChannelTask extends BroadcastInfoTask {
    private final UpdateChannelCallback callback;
    private final Integer channelId;
    private final String description;
    private final String title;
    private final String coverPhoto1;
    private final String coverPhoto2;

    public UpdateChannelTask(final UpdateChannelCallback callback, Integer channelId, String description, String title, String coverPhoto1, String coverPhoto2) {
        this.callback = callback;
        this.channelId = channelId;
        this.description = description;
        this.title = title;
        this.coverPhoto1 = coverPhoto1;
        this.coverPhoto2 = coverPhoto2;
    }

    @Override
    protected void onError(int errorCode) {
        if (callback != null) {
            // The transport error code is forwarded unchanged.
            callback.onError(errorCode);
        }

    }

    @Override
    protected void onResult(final int errCode, final String errMsg, Object result) {
        RespUpdateChannel updateChannel = (RespUpdateChannel)result;
        if (callback != null) {
            if (errCode == 0) {
                // This branch only runs when errCode is 0, so onUpdated always receives 0.
                callback.onUpdated(errCode);
            } else {
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onFailed() err_no = " + errCode + " err_msg " + errMsg + ": getTaskName = " + getTaskName());
                // The non-zero reply code is logged with err_msg, then forwarded; err_msg itself
                // is not passed on.
                callback.onError(errCode);
            }
        }
    }

    @Override
    protected void onNetworkUnavailable() {
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = " + getTaskName());
        if (callback != null) {
            callback.onTimeout();
        }

    }


    @Override
    protected String getTaskName() {
        return "TaskBroadcastInfoUpdateChannel";
    }

    @Override
    protected Object sendPacket() {
        // Every field is copied from the constructor into the request, including the two cover
        // photo values.
        ReqUpdateChannel request = new ReqUpdateChannel
                .Builder()
                .channel_id(channelId)
                .description(description)
                .title(title)
                .cover_photo_1(coverPhoto1)
                .cover_photo_2(coverPhoto2)
                .build();

        return request;
    }

    @Override
    protected int getCmd() {
        // Selects the update-channel command in the broadcast-info envelope.
        return CMD.CMD_UPDATE_CHANNEL.getValue();
    }

    public interface UpdateChannelCallback {
        void onUpdated(int errCode);

        void onError(int errCode);

        void onTimeout();
    }
}
