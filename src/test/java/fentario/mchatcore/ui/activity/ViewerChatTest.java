/*
 * Opens the viewer on a live channel and waits for at least two history items. It then sends a
 * text through the editor's send action. The test passes once the chat list holds more items than
 * before.
 */
package fentario.mchatcore.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerChatTest {

    @Test
    public void chatHistoryLoadsAndASentMessageComesBack() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        RecyclerView list = activity.findViewById(R.id.chat_down_recycler_view);
        AppTestSupport.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // The count is taken only after history has loaded, so that history filling in later is
        // not counted as the sent message.
        int before = list.getAdapter().getItemCount();
        EditText box = activity.findViewById(R.id.input_normal_input_box);
        box.setText("hello from the test");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppTestSupport.runUntil(() -> list.getAdapter().getItemCount() > before);
    }
}
