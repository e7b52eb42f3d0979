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
public class ViewerCloseTest {

    @Test
    public void closeLeavesTheScreenUnlessAProfileCardIsOpen() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        activity.findViewById(R.id.page_top_half_watcher_profile_image).performClick();
        AppTestSupport.step();
        View card = activity.findViewById(R.id.page_view_profile_layout);
        assertEquals(View.VISIBLE, card.getVisibility());
        activity.findViewById(R.id.page_top_close_image_button).performClick();
        assertEquals(View.GONE, card.getVisibility());
        activity.findViewById(R.id.page_top_close_image_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
