package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.fentario.proto.event.EventInfo;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.ui.main.MainScreen;

/**
 * The viewer tests (with @Config(application = StandInApp.class)) reach the viewer as a signed-in
 * user does: from the main screen, an event found by its title, opened the way the lists open it.
 */
final class ViewerScreen {

    /**
     * Set by event() and used by open() and find(), so each test calls event() before anything
     * else.
     */
    static MainDrawerActivity home;

    private ViewerScreen() {
    }

    /** Starts the app from its launcher and finds the event by searching for its title. */
    static EventInfo event(String title, String eventId) {
        home = MainScreen.open();
        return find(title, eventId);
    }

    /** Searches the events by title, as the search screen does. */
    static EventInfo find(String title, String eventId) {
        NetTestSupport.Results results = new NetTestSupport.Results();
        PublicBroadcastManager.getInstance().getEventAndChannelList(results.task(), true, title);
        Object[] reply = results.next();
        // The reply must carry result code 8213 before its events, at index 1 of the array in
        // reply[3], are read.
        assertEquals(8213, reply[0]);
        @SuppressWarnings("unchecked")
        List<EventInfo> events = (List<EventInfo>) ((Object[]) reply[3])[1];
        for (EventInfo e : events) {
            if (eventId.equals(e.event_id)) {
                return e;
            }
        }
        // A missing event fails the test here rather than handing null to open().
        throw new AssertionError("no event " + eventId);
    }

    /** Taps the event as the lists do; returns the viewer it opens, or null when a gate stops it. */
    static ChatPublicBroadcastActivity open(EventInfo event) {
        ChatPublicBroadcastActivity.openEvent(home, event, "test");
        // Either the viewer or a showing dialog ends the wait, so a password-protected event does
        // not hang it.
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof ChatPublicBroadcastActivity || gate() != null);
        if (!(AppTestSupport.top() instanceof ChatPublicBroadcastActivity)) {
            return null;
        }
        // Lets the viewer's first loads run before the test looks at it.
        AppTestSupport.settle(500);
        return (ChatPublicBroadcastActivity) AppTestSupport.top();
    }

    /** The dialog in front, if one shows. */
    static Dialog gate() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be an old dismissed one; only a showing one counts as a gate.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The first view of the given type under root, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, with the root checked first, so the first match in layout order wins.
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
