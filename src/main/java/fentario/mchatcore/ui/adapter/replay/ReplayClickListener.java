/*
 * Callbacks for replay-card, channel (by user and channel id) and category see-all taps.
 */
package fentario.mchatcore.ui.adapter.replay;

import com.fentario.proto.event.CategoryInfoMini;
import com.fentario.proto.event.EventInfo;

public interface ReplayClickListener {
    void onReplayClick(EventInfo replay);

    void onChannelClick(int uid, int cid);

    void onCategoryClick(CategoryInfoMini cateInfo);
}
