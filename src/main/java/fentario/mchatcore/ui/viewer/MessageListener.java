/*
 * Callback invoked with one received chat message.
 */
package fentario.mchatcore.ui.viewer;

import fentario.mchatcore.model.msg.AChatMessage2;

public interface MessageListener {
    public void onMessageReceived(AChatMessage2 msg);
}
