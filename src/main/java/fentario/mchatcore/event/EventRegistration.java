/*
 * Records the event ids each observer has subscribed to and mirrors them into LogicDispatcher.
 * register merges the observer's current getEventArrayList into its record and subscribes it.
 * unregister drops the record and unsubscribes the observer from each recorded id.
 */
package fentario.mchatcore.event;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import fentario.mchatcore.logic.LogicDispatcher;

public final class EventRegistration {

    private static final Map<EventObserver, ArrayList<Integer>> registrations = Collections.synchronizedMap(new HashMap<EventObserver, ArrayList<Integer>>());

    public static void register(EventObserver observer) {
        ArrayList<Integer> eventList;

        if (registrations.containsKey(observer)) {
            eventList = registrations.get(observer);
        } else {
            eventList = new ArrayList<>();
            registrations.put(observer, eventList);
        }

        if (eventList != null) {
            for (Integer event : observer.getEventArrayList()) {
                if (!eventList.contains(event)) {
                    eventList.add(event);
                } else {
                    Log.w("AutoEventRegistration", "You have registered this event before: " + event);
                }
            }

            // This loops over the whole record, not only the new ids. If a first call recorded [1,
            // 2] and a later one returns [2, 3], id 2 is logged as a repeat, the record becomes
            // [1, 2, 3], and addObserver is called again for 1, 2 and 3.
            for (int event : eventList) {
                LogicDispatcher.getInstance().addObserver(event, observer);
            }
        }
    }

    public static void unregister(EventObserver observer) {
        ArrayList<Integer> eventList = null;
        if (registrations.containsKey(observer)) {
            eventList = registrations.get(observer);
            registrations.remove(observer);
        }

        // An observer that was never registered has no record, so nothing is removed.
        if (eventList != null) {
            for (int event : eventList) {
                LogicDispatcher.getInstance().removeObserver(event, observer);
            }
        }
    }
}
