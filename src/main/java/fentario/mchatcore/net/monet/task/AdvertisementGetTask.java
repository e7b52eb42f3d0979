/*
 * Requests the advertisement list from the advertisement service and reports the outcome to an
 * optional listener. sendPacket supplies an empty ReqGetAdvertisementList, which the parent's
 * buildRequestMessage puts into the envelope for the command returned by getCmd. The reply is
 * decoded in this class's own parseResponse, which replaces the parent's command dispatch. When
 * caching was asked for, the raw reply bytes are kept and passed to onSuccess so that the caller
 * can store them. Transport errors go to onFailed, and a missing network goes to onTimeout.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.advertisement.AdvertisementInfo;
import com.fentario.proto.advertisement.CMD;
import com.fentario.proto.advertisement.ReqGetAdvertisementList;
import com.fentario.proto.advertisement.RespAdvertisement;
import com.fentario.proto.advertisement.RespGetAdvertisementList;
import com.fentario.proto.head.MoHead;

import java.io.IOException;
import java.util.List;

public final class AdvertisementGetTask
        extends AdvertisementTask {

    private final AdvertisementListener listener;
    private boolean shouldCache;
    /**
     * Raw bytes of the last parsed reply. They are set only when shouldCache is true; otherwise
     * this stays null and onSuccess receives null.
     */
    private byte[] cachedResponse;

    public interface AdvertisementListener {

        void onSuccess(AdvertisementGetTask task,
                       int code,
                       String msg, List<AdvertisementInfo> list, byte[] cachedResponse);

        void onTimeout(AdvertisementGetTask task);

        void onFailed(AdvertisementGetTask task, int code);
    }

    public AdvertisementGetTask(AdvertisementListener listener, boolean shouldCache) {
        this.listener = listener;
        this.shouldCache = shouldCache;
    }

    /**
     * Success needs both a zero error number and a non-null list payload. A reply with code 0 but
     * no payload is reported through onFailed with code 0.
     */
    private void notifyResult(int err_no, String err_msg, RespGetAdvertisementList data) {
        if (listener == null) {
            return;
        }
        if (err_no == 0 && data != null) {
            listener.onSuccess(this, err_no, err_msg, data.advertisement_info, cachedResponse);
        } else {
            listener.onFailed(this, err_no);
        }
    }

    @Override
    protected final void onError(int err_code) {
        if (listener == null) {
            return;
        }
        listener.onFailed(this, err_code);
    }

    @Override
    protected final void onResponse(int err_no,
                                    String err_msg,
                                    Object obj) {
        // Reached when onResponse is called with the list payload, as the parent's dispatch does.
        // The cast expects obj to be a RespGetAdvertisementList or null.
        notifyResult(err_no, err_msg, (RespGetAdvertisementList) obj);
    }

    @Override
    protected final void parseResponse(final MoHead head, final byte[] retBytes) throws IOException {
        RespAdvertisement message =
                WireHolder.getInstance().getWire().parseFrom(retBytes, RespAdvertisement.class);
        // The bytes are stored before notifyResult runs, so onSuccess already sees them for this
        // same reply.
        if (shouldCache) {
            cachedResponse = retBytes;
        }
        notifyResult(message.err_no, message.err_msg, message.resp_get_advertisement_list);
    }

    @Override
    protected final void onNetworkUnavailable() {
        if (listener == null) {
            return;
        }
        // No network is reported to the listener as a timeout, not as a failure code.
        listener.onTimeout(this);
    }

    @Override
    protected final String getTaskName() {
        return "TaskAdvertisementGetAdvertisementList";
    }

    @Override
    protected final Object sendPacket() {
        return new ReqGetAdvertisementList.Builder().build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_GET_ADVERTISEMENT_LIST.getValue();
    }

}
