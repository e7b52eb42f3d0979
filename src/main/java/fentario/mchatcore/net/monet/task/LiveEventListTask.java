/*
 * Requests a page of recommended live events, optionally narrowed to one category. It reports the
 * list with an end-of-list flag and, when asked, the raw reply bytes. Replies are decoded in its
 * own parseResponse, which reads only the live-event field, rather than through the base dispatch.
 * Both that path and onResult end in handleList, and keepRaw, fixed at construction, decides
 * whether rawBody is filled before the listener is called.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.event.EventInfo;
import com.fentario.proto.head.MoHead;
import com.fentario.proto.recommend.CMD;
import com.fentario.proto.recommend.ReqGetRecommendLiveEventList;
import com.fentario.proto.recommend.RespContentRecommend;
import com.fentario.proto.recommend.RespGetRecommendLiveEventList;

import java.io.IOException;
import java.util.List;

import fentario.mchatcore.logic.enumtype.TSortOrderType;

public final class LiveEventListTask extends BaseRecommendTask {

    public interface LiveEventListListener {
        void onStart(LiveEventListTask task);
        void onError(LiveEventListTask task, int err);
        void onSuccess(LiveEventListTask task, int ret, String desc, boolean isEnd, List<EventInfo> eventInfo, byte[] raw);
    }

    private final LiveEventListListener listener;

    private final int start;
    private final int limit;
    private final int userId;
    /**
     * Null means no category filter: the field is then left out of the request.
     */
    private final Integer categoryId;
    /**
     * Wire value of the sort order, read once at construction; the enum passed in must be
     * non-null.
     */
    private final int sortOrder;
    private boolean keepRaw;
    /**
     * Null unless keepRaw is true and parseResponse has run.
     */
    private byte[] rawBody;

    public LiveEventListTask(LiveEventListListener listener,
                             int start, int limit, int userId, Integer categoryId, TSortOrderType sortOrder, boolean keepRaw) {
        this.listener = listener;
        this.start = start;
        this.limit = limit;
        this.userId = userId;
        this.categoryId = categoryId;
        this.sortOrder = sortOrder.getValue();
        this.keepRaw = keepRaw;
    }

    private void handleList(int ret, String desc, RespGetRecommendLiveEventList detail) {
        if (listener != null) {
            if (ret == 0 && detail != null) {
                // Pages shorter than limit mark the end: limit 30 with 12 events gives isEnd true,
                // while a full page of 30 gives false, so the caller may fetch one more empty
                // page.
                final boolean isEnd = detail.event_info.size() < limit;
                listener.onSuccess(this, ret, desc, isEnd, detail.event_info, rawBody);
            } else {
                listener.onError(this, ret);
            }
        }
    }

    @Override
    protected final void onError(int errCode) {
        if (listener != null) {
            listener.onError(this, errCode);
        }
    }

    @Override
    protected final void onResult(int ret, String desc, Object respDetail) {
        this.handleList(ret, desc, (RespGetRecommendLiveEventList) respDetail);
    }

    @Override
    protected final void parseResponse(MoHead head, byte[] raw) throws IOException {
        // A parse failure throws IOException before rawBody is touched or the listener is called.
        RespContentRecommend resp = WireHolder.getInstance().getWire().parseFrom(raw, RespContentRecommend.class);
        if (keepRaw) {
            rawBody = raw;
        }
        this.handleList(resp.err_no, resp.err_msg, resp.resp_get_recommend_live_eventList);
    }

    @Override
    protected final void onNetworkUnavailable() {
        if (listener != null) {
            listener.onStart(this);
        }
    }

    @Override
    protected final String getTaskName() {
        return "TaskContentRecommendGetLiveEventList";
    }

    @Override
    protected final Object sendPacket() {
        final ReqGetRecommendLiveEventList.Builder builder = new ReqGetRecommendLiveEventList.Builder().
                start(this.start).limit(limit).user_id(this.userId).
                sort_flag(this.sortOrder);
        // Builder setters update the same builder, so their return value can be ignored here.
        if (categoryId != null) {
            builder.category_id(categoryId);
        }
        return builder.build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_GET_RECOMMEND_LIVE_EVENT_LIST.getValue();
    }

}
