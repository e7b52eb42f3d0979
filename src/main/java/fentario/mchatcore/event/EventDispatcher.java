package fentario.mchatcore.event;

import java.util.ArrayList;

import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.ListMultiMap;

/**
 * Keeps the observers of each event and notifies them.
 */

public abstract class EventDispatcher {

    /**
     * Event id mapped to its observers, one map shared by every dispatcher, so observers registered
     * through LogicDispatcher hear every notifier.
     */
    private static final ListMultiMap<Integer, EventObserver> listeners = new ListMultiMap<>();

    protected EventDispatcher() {
    }

    public final void addObserver(int event, EventObserver observer) {
        listeners.put(event, observer);
    }

    protected final void notifyListeners(int msg, Object... args) {
        notifyListenersFrom(this, msg, args);
    }

    protected final void notifyListenersFrom(Object sender, int event, Object... args) {
        ArrayList<EventObserver> list = listeners.get(event);
        if (CommonUtils.isListEmpty(list)) {
            return;
        }

        // Iterates over a copy so an observer can add or remove observers while being notified
        // without breaking the loop.
        @SuppressWarnings("unchecked")
        ArrayList<EventObserver> array = (ArrayList<EventObserver>) list.clone();
        for (EventObserver listener : array) {
            listener.onNotify(sender, event, args);
        }
    }

    public final void removeObserver(int event, EventObserver observer) {
        listeners.remove(event, observer);
    }

}
