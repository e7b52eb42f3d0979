package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.fentario.proto.event.EventInfo;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.ui.main.MainDrawerActivity;

/** Part D's tests reach the viewer as a signed-in user does: an event from a list, then openEvent. */
final class ViewerScreen {

    private ViewerScreen() {
    }

    /** Starts the app and the stand-in, signs in and finds the event by searching for its title. */
    static EventInfo event(String title, String eventId) {
        NetTestSupport.startApp();
        NetTestSupport.signIn();
        NetTestSupport.Results results = new NetTestSupport.Results();
        PublicBroadcastManager.getInstance().getEventAndChannelList(results.task(), true, title);
        Object[] reply = results.next();
        assertEquals(8213, reply[0]);
        @SuppressWarnings("unchecked")
        List<EventInfo> events = (List<EventInfo>) ((Object[]) reply[3])[1];
        for (EventInfo e : events) {
            if (eventId.equals(e.event_id)) {
                return e;
            }
        }
        throw new AssertionError("no event " + eventId);
    }

    /** Taps the event on the main screen as its lists do; returns the screen it starts, or null. */
    static ChatPublicBroadcastActivity open(EventInfo event) {
        home = Robolectric.buildActivity(MainDrawerActivity.class).setup().get();
        ChatPublicBroadcastActivity.openEvent(home, event, "test");
        NetTestSupport.waitFor(() -> started() != null || gateShown());
        Intent intent = shadowOf(home).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        ChatPublicBroadcastActivity activity = Robolectric.buildActivity(ChatPublicBroadcastActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static MainDrawerActivity home;

    static Intent started() {
        return shadowOf(home).peekNextStartedActivity();
    }

    private static boolean gateShown() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing();
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) {
        NetTestSupport.waitFor(condition);
    }

    /** The first view of the given type under root, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
