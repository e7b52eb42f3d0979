package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;
import fentario.rings.libffmpeg.FFMPEGPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerChatTest {

    @Test
    public void chatHistoryLoadsAndASentMessageComesBack() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        RecyclerView list = activity.findViewById(R.id.chat_down_recycler_view);
        AppTestSupport.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        int before = list.getAdapter().getItemCount();
        EditText box = activity.findViewById(R.id.input_normal_input_box);
        box.setText("hello from the test");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppTestSupport.runUntil(() -> list.getAdapter().getItemCount() > before);
    }
}
