/*
 * Receives the outcome of a WebViewForwardTask and hands it on as posted tasks instead of acting
 * inside the listener callback. Success posts type 524552 to the bridge with {data, name} as
 * input; failure and timeout post to handlers that send the bridge an error string.
 */
package fentario.mchatcore.ui.main.action;

import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.net.monet.task.WebViewForwardTask;

/**
 * Reports the channel detail request result back to the web bridge.
 */
final class ChannelDetailsCallback implements WebViewForwardTask.WebViewListener {

    /**
     * Package-visible so the error and timeout handlers can reach the bridge and callback name
     * through this object.
     */
    final WebJsBridge owner;
    final String name;

    ChannelDetailsCallback(WebJsBridge owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void onSuccess(int err_no, String data) {
        StrongTask task = new StrongTask(owner, 524552);
        task.postDelayed(new Object[]{data, name}, 0L);
    }

    @Override
    public void onFailed(int err_no) {
        StrongTask task = new StrongTask(new ChannelDetailsErrorTaskHandler(this));
        task.postDelayed(null, 0L);
    }

    @Override
    public void onTimeout() {
        StrongTask task = new StrongTask(new ChannelDetailsTimeoutTaskHandler(this));
        task.postDelayed(null, 0L);
    }
}
