/*
 * Sends a broadcast-info search for channels and media by keyword, optionally including offline
 * channels, and reports to a SearchChannelCallback. On errCode 0, the reply's channel list and
 * media list go to onSearchResult. A non-zero reply code or a transport error code goes to onError
 * with that code. Network unavailability goes to onTimeout. With a null callback every outcome is
 * a no-op.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.ChannelInfoSimple;
import com.fentario.proto.broadcast.info.ReqSearchChannelAndMedia;
import com.fentario.proto.broadcast.info.RespSearchChannelAndMedia;
import com.fentario.proto.broadcast.replay.MediaInfo;

import java.util.List;

public final class SearchChannelTask extends BroadcastInfoTask {
    private final SearchChannelCallback callback;
    private String keywords;
    private boolean showOfflineChannel = false;

    public SearchChannelTask(final SearchChannelCallback callback, String keywords, boolean showOfflineChannel) {
        this.callback = callback;
        this.keywords = keywords;
        this.showOfflineChannel = showOfflineChannel;
    }

    @Override
    protected void onError(int errorCode) {
        if (callback != null) {
            callback.onError(errorCode);
        }
    }

    @Override
    protected void onResult(final int errCode, final String errMsg, Object result) {
        // The cast runs before the null-callback check, so the reply object must be a
        // RespSearchChannelAndMedia even when no callback is set.
        RespSearchChannelAndMedia respSearchChannel = (RespSearchChannelAndMedia) result;
        if (callback != null) {
            if (errCode == 0) {
                // Both lists are passed as taken from the reply, with no copying or filtering
                // here.
                List<ChannelInfoSimple> channelInfoSimpleList = respSearchChannel.channels;
                List<MediaInfo> mediasInfo = respSearchChannel.media_infos;
                callback.onSearchResult(channelInfoSimpleList , mediasInfo);
            } else {
                // Reply failures are logged with the task id and name before the callback sees the
                // code.
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onFailed() err_no = " + errCode + " err_msg " + errMsg + ": getTaskName = " + getTaskName());
                callback.onError(errCode);
            }
        }
    }

    /**
     * Loss of network is reported to the caller as a timeout, not as an error code.
     */
    @Override
    protected void onNetworkUnavailable() {
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = " + getTaskName());
        if (callback != null) {
            callback.onTimeout();
        }
    }


    @Override
    protected String getTaskName() {
        return "TaskBroadcastInfoSearchChannelAndMedia";
    }

    @Override
    protected Object sendPacket() {
        // The request is built on each call from the keywords and offline flag given to the
        // constructor.
        ReqSearchChannelAndMedia.Builder searchChannel = new ReqSearchChannelAndMedia
                .Builder()
                .keywords(keywords)
                .show_offline_channel(showOfflineChannel);

        ReqSearchChannelAndMedia request = searchChannel.build();
        return request;
    }

    @Override
    protected int getCmd() {
        // This command value makes the broadcast-info envelope carry a search request.
        return CMD.CMD_SEARCH_CHANNEL_AND_MEDIA.getValue();
    }

    /**
     * One method for each outcome. A single task makes at most one of these calls per reply,
     * timeout or error.
     */
    public interface SearchChannelCallback {
        public void onSearchResult(List<ChannelInfoSimple> channelInfoSimpleList , List<MediaInfo> mediasInfo);
        void onError(int errCode);
        void onTimeout();
    }
}
