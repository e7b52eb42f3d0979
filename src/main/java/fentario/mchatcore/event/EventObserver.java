/*
 * Event callback, plus the list of event ids this observer subscribes to.
 */
package fentario.mchatcore.event;

import java.util.ArrayList;

public interface EventObserver {

    void onNotify(Object sender, int what, Object... args);

    ArrayList<Integer> getEventArrayList();

}
