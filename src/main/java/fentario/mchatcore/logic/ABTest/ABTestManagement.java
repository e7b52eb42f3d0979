package fentario.mchatcore.logic.ABTest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import fentario.mchatcore.event.EventObserver;

/**
 * The values of the A/B test areas for this user. No policy comes with the config the server
 * sends, so every area stays unset and the screens keep their default layout.
 */
public final class ABTestManagement implements EventObserver {

    public enum TABTestArea {
        EStartPageShare
    }

    private static ABTestManagement instance = null;

    /**
     * Single calls are atomic, but iterating the map still needs a lock on it, as with any
     * synchronizedMap.
     */
    private final Map<TABTestArea, Object> areaValues = Collections.synchronizedMap(new EnumMap<TABTestArea, Object>(TABTestArea.class));

    private ABTestManagement() {
    }

    /**
     * Synchronized, so two first callers get the same instance.
     */
    public static synchronized ABTestManagement getInstance() {
        if (instance == null) {
            instance = new ABTestManagement();
        }
        return instance;
    }

    /**
     * Returns the live map, not a copy, so a holder sees later clears.
     */
    public Map<TABTestArea, Object> getAreaValues() {
        return areaValues;
    }

    /**
     * Drops the values of the previous policy; called when a new config arrives and on login.
     */
    public void refreshPolicy() {
        areaValues.clear();
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> events = new ArrayList<>();
        events.add(1);
        return events;
    }

    @Override
    public void onNotify(Object sender, int what, Object... args) {
        if (what == 1) {
            refreshPolicy();
        }
    }
}
