/*
 * Ties a fragment's event subscription to its lifecycle: it registers with EventRegistration in
 * onCreate and unregisters in onDestroy. Unless a subclass overrides them, it returns a null event
 * list and ignores every notification.
 */
package fentario.mchatcore.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;

public class BaseEventFragment extends Fragment implements EventObserver {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventRegistration.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the observer is removed once the fragment
        // is destroyed.
        EventRegistration.unregister(this);
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        return null;
    }

    @Override
    public void onNotify(Object sender, int eventId, Object... args) {

    }
}
