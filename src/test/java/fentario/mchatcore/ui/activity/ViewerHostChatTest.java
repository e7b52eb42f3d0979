/*
 * Starts as host of a live, finds the user's own event with status 2 by searching for their
 * display name, and opens the viewer on it. Two texts are sent. Deleting the first through the
 * action dialog removes its row, and a fresh history load must then hold the second text but not
 * the first. Replying to the second text fills the input box with an @ mention of the display
 * name. The row helper finds a message on screen by its text.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fentario.proto.event.EventInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.model.msg.MoChatTextMessage;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.ui.activity.goLive.GoLiveTestSupport;
import fentario.mchatcore.ui.viewer.BasePublicBroadcastFragment;
import fentario.mchatcore.ui.viewer.MessageBatchListener;
import fentario.rings.R;

/** The host watching its own live may delete a message (on the server too) and reply to one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class, qualifiers = "w360dp-h800dp")
public class ViewerHostChatTest {

    @Test
    public void theHostDeletesAMessageAndRepliesToAnother() throws Exception {
        ViewerScreen.home = GoLiveTestSupport.startAsHost();
        NetTestSupport.Results goLive = new NetTestSupport.Results();
        PublicBroadcastManager.getInstance().fetchSessionList(goLive.task(), true);
        // Results are read in order through next(); the first value of the session list fetch must
        // be 9500 before the search runs.
        assertEquals(9500, goLive.next()[0]);
        String name = ContactsManager.getInstance().getDisplayName(AppConfig.getUserId(), "");
        EventInfo own = null;
        NetTestSupport.Results search = new NetTestSupport.Results();
        PublicBroadcastManager.getInstance().getEventAndChannelList(search.task(), true, name);
        // The fourth search value is taken as an array whose second element is the event list. The
        // last event with status 2 is kept, and own stays null if there is none.
        for (EventInfo e : (List<EventInfo>) ((Object[]) search.next()[3])[1]) {
            if (e.event_status == 2) {
                own = e;
            }
        }
        ChatPublicBroadcastActivity activity = ViewerScreen.open(own);
        RecyclerView list = activity.findViewById(R.id.chat_down_recycler_view);
        EditText box = activity.findViewById(R.id.input_normal_input_box);
        for (String text : new String[] {"spam to delete", "a question"}) {
            box.setText(text);
            box.onEditorAction(EditorInfo.IME_ACTION_SEND);
            // Each send waits for its own row, so both messages are on screen and can be found by
            // their text before any action is taken.
            AppTestSupport.runUntil(() -> row(list, text) != null);
        }

        row(list, "spam to delete").performClick();
        Dialog actions = ViewerScreen.gate();
        // Unlike the plain viewer in ViewerChatActionsTest, the host gets a visible delete action.
        assertEquals(View.VISIBLE, actions.findViewById(R.id.chat_message_clicked_delete_message).getVisibility());
        actions.findViewById(R.id.chat_message_clicked_delete_message).performClick();
        AppTestSupport.runUntil(() -> row(list, "spam to delete") == null);
        List<String> kept = new ArrayList<>();
        // The listener gathers the text of every message in each batch; the cast assumes that each
        // loaded message is a text message.
        MessageBatchListener history = (messages, end, latest) -> {
            for (AChatMessage2 m : messages) {
                kept.add(((MoChatTextMessage) m).getText());
            }
        };
        // History is loaded again for the event's video session, so the check reads the loaded
        // copy and not the rows on screen.
        BasePublicBroadcastFragment.loadMessages(own.video_session_id, history, true, 0);
        AppTestSupport.runUntil(() -> kept.contains("a question"));
        // Waiting for the kept message first ensures the load has finished before the deleted one
        // is found to be missing.
        assertFalse(kept.contains("spam to delete"));

        row(list, "a question").performClick();
        ViewerScreen.gate().findViewById(R.id.chat_message_clicked_reply).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the reply fills the box after 100 ms
        assertEquals("@" + name + " ", box.getText().toString());
    }

    /** The message row of the chat list that shows the text, or null. */
    private static View row(RecyclerView list, String text) {
        // Only children that are laid out are searched, so a message scrolled off the screen is
        // reported as null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.item_chat_layout);
            TextView body = list.getChildAt(i).findViewById(R.id.item_chat_text_message_body);
            // The match is by substring, and the first matching row wins; rows without a text body
            // are skipped.
            if (row != null && body != null && body.getText().toString().contains(text)) {
                return row;
            }
        }
        return null;
    }
}
