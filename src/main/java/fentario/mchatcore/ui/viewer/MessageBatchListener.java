/*
 * Callback that receives a batch of chat messages together with refresh and has-more flags.
 */
package fentario.mchatcore.ui.viewer;

import java.util.List;

import fentario.mchatcore.model.msg.AChatMessage2;

public interface MessageBatchListener {
    public void onMessagesAdded(List<AChatMessage2> messages, boolean refresh, boolean hasMore);
}
