package fentario.mchatcore.ui.fragments;

import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;

/**
 * Holds a broadcast handed to a fragment before its views exist, until the views are ready and
 * the broadcast has been applied once.
 */
public class FragmentState {
    /**
     * Null until a broadcast is handed over.
     */
    private MoPublicBroadcast pendingBroadcast;
    private boolean viewReady;
    private boolean consumed;

    public MoPublicBroadcast getPendingBroadcast() {
        return pendingBroadcast;
    }

    public void setPendingBroadcast(MoPublicBroadcast broadcast) {
        pendingBroadcast = broadcast;
    }

    public boolean isViewReady() {
        return viewReady;
    }

    /**
     * Both flags only go from false to true; nothing here resets them.
     */
    public void markViewReady() {
        viewReady = true;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public void markConsumed() {
        consumed = true;
    }
}
