package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fentario.proto.event.EventInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerOpenEventTest {

    @Test
    public void paidEventAsksForWatchingCodeAndTheServerRefusesAnUnissuedOne() {
        EventInfo paid = ViewerScreen.event("Unplugged", "ev-up-2001");
        assertNull(ViewerScreen.open(paid));
        Dialog dialog = ViewerScreen.gate();
        ((TextView) dialog.findViewById(R.id.watching_code)).setText("NOPE-1234");
        dialog.findViewById(R.id.submit).performClick();
        View progress = dialog.findViewById(R.id.loading);
        AppTestSupport.runUntil(() -> progress.getVisibility() != View.VISIBLE);
        AppTestSupport.settle(300);
        assertEquals("Access code is invalid", toast());
        assertTrue(dialog.isShowing());
        assertFalse(AppTestSupport.top() instanceof ChatPublicBroadcastActivity);
    }

    /** Text of the app's latest toast (CoreApp.showToast shows it in its own view). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView text = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.toast_text);
        return text == null ? null : text.getText().toString();
    }
}
