/*
 * Goes live, taps share and waits until a shown dialog holds the share pager. It checks that the
 * cover address, read from the overlay presenter's private field, points at the local server. It
 * then clicks the sixth grid item, waits for the copy toast and matches the copied link against
 * the session path for this channel.
 */
package fentario.mchatcore.ui.activity.goLive;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import fentario.mchatcore.StandInApp;
import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.net.NetTestSupport;
import fentario.rings.R;

/** The overlay's share button opens the share sheet with the live's link and its cover from the server, and copying the link works. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class GoLiveShareTest {

    @Test
    public void shareOpensTheSheetAndCopiesTheLiveLink() throws Exception {
        GoliveActivity live = GoLiveTestSupport.openLiveScreen();
        GoLiveTestSupport.startLive(live, "Share show");
        live.findViewById(R.id.bottom_action_share).performClick();
        NetTestSupport.waitFor(() -> {
            // Each poll runs the main looper's queued work, so a sheet opened after a server reply
            // can appear.
            GoLiveTestSupport.idle();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.share_list_wrap) != null;
        });
        // mTinyPresenter and mShareImageUrl are private and read by name, so renaming either
        // breaks this test.
        Object overlay = ReflectionHelpers.getField(live, "mTinyPresenter");
        String cover = ReflectionHelpers.getField(overlay, "mShareImageUrl");
        assertTrue(cover, cover.startsWith("http://localhost:"));
        ViewPager pager = ShadowDialog.getLatestDialog().findViewById(R.id.share_list_wrap);
        NetTestSupport.waitFor(() -> pager.getChildCount() > 0);
        // The pager's first page is cast to a GridView; another page type would fail here.
        GridView grid = (GridView) pager.getChildAt(0);
        // Position 5 is the sixth item on the first page, the one this test uses to copy the link.
        grid.performItemClick(null, 5, 0);
        NetTestSupport.waitFor(() -> "Copy success".equals(GoLiveTestSupport.toast()));
        ClipboardManager clipboard = (ClipboardManager) live.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        int channel = ((MoLiveStreamingInfo) live.getIntent().getSerializableExtra(GoliveActivity.EXT_MOLIVE_STREAMINFO)).getPublicBroadcastId();
        assertTrue(link, link.matches("http://localhost:\\d+/session/" + channel + "/s-.+"));
    }
}
