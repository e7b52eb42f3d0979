/*
 * Signs in fresh and, while the category chooser is on top, feeds hand-built browser-service
 * packets straight to the packet handler. The first packet, with action 1, is handled in the
 * foreground and must open DialogActivity showing its title; cancelling it brings the chooser
 * back. The second packet, with action 0, is handled with the app in the background. It must open
 * nothing within 500 ms, and its dialog must appear once the app returns to the front.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.pathutil.PathParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.model.monet.MonetPacket;

/** A dialog the server pushes is shown at once, or when the app comes back to the front. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class DialogActivityTest {

    /** A browser-service packet (type 31, sub-type 2) as the socket delivers it. */
    private static MonetPacket dialogPacket(int action, String title, String url) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bytes are written in the order the handler reads them, so dropping or reordering one
        // shifts every later field.
        out.write(0); out.write(0); out.write(0); out.write(1);
        out.write(31);
        out.write(2);
        // Three zero bytes sit between the sub-type and the title, the same in both packets this
        // test sends.
        out.write(0); out.write(0);
        out.write(0);
        byte[] t = title.getBytes(StandardCharsets.UTF_8);
        // Each length takes one byte, and write(int) keeps only the low eight bits, so the title
        // and the url must each be under 256 UTF-8 bytes.
        out.write(t.length);
        out.write(t, 0, t.length);
        byte[] u = url.getBytes(StandardCharsets.UTF_8);
        out.write(u.length);
        out.write(u, 0, u.length);
        // The action is the last byte: this test sends 1 for the foreground case and 0 for the
        // background one.
        out.write(action);
        // Only the payload is set, and the other fields stay as the constructor left them.
        MonetPacket packet = new MonetPacket(0);
        packet.payload = out.toByteArray();
        return packet;
    }

    @Test
    public void pushedDialogShowsNowOrWhenTheAppReturns() {
        AppTestSupport.reset();
        AppTestSupport.launch(SplashActivity.class, null);
        // Also waits for login, so the packets are handled within a signed-in session.
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof ChooseCategoryActivity && CoreApp.isLoggedIn());

        PathParser.PathSegment.handleMonetPacket(dialogPacket(1, "Weekend special", "http://localhost:18701/news"));
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof DialogActivity);
        assertTrue(AppTestSupport.texts(AppTestSupport.top()).contains("Weekend special"));
        AppTestSupport.top().findViewById(fentario.rings.R.id.dialog_cancel).performClick();
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof ChooseCategoryActivity);

        AppTestSupport.sendToBackground();
        PathParser.PathSegment.handleMonetPacket(dialogPacket(0, "Maintenance tonight", "http://localhost:18701/status"));
        // Gives the app 500 ms in which it could open a dialog, so the assertion below is not made
        // too early.
        AppTestSupport.settle(500);
        assertFalse(AppTestSupport.top() instanceof DialogActivity);

        AppTestSupport.bringToFront();
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof DialogActivity);
        assertTrue(AppTestSupport.texts(AppTestSupport.top()).contains("Maintenance tonight"));
    }
}
