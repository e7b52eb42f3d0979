/*
 * Builds the share sheet on the main screen for a channel link and works its first page of
 * targets. The grid must hold six targets. Tapping the first one must show a share success toast,
 * and tapping the sixth must show a copy success toast and put the exact link on the clipboard.
 * The sheet must then close without a further tap.
 */
package fentario.mchatcore.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.ui.main.MainScreen;
import fentario.rings.R;

/** The share sheet: Facebook posts the link, copy link puts it on the clipboard. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SocialShareDialogTest {

    @Test
    public void facebookAndCopyLinkShareTheChannelLink() {
        MainDrawerActivity activity = MainScreen.open();
        String link = "http://localhost/channel/1";
        SocialShareDialog sheet = new SocialShareDialog(activity, activity, null, "Live now", "Watch", link, "Watch " + link, "http://localhost/1.png", false);
        sheet.show(SocialShareDialog.ShareRequest.builder().setContentId(1).setTitle("Live now").setLink(link)
                .setSource(PublicBroadcastManager.SHARE_SOURCE.live).build());
        ViewPager pager = ShadowDialog.getLatestDialog().findViewById(R.id.share_list_wrap);
        // The pager adds its pages only after the main looper runs, so the test waits for the
        // first child before reading it.
        AppTestSupport.runUntil(() -> pager.getChildCount() > 0);
        GridView grid = (GridView) pager.getChildAt(0);
        // Six targets on the first page; positions 0 and 5 below rely on this order.
        assertEquals(6, grid.getCount());

        grid.performItemClick(null, 0, 0);
        AppTestSupport.runUntil(() -> "Share success!".equals(AppTestSupport.toast()));
        // Position 5 is the last cell, copy link.
        grid.performItemClick(null, 5, 0);
        AppTestSupport.runUntil(() -> "Copy success".equals(AppTestSupport.toast()));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The sheet closes itself after copying, so the test only waits for it.
        AppTestSupport.runUntil(() -> !sheet.isShowing());
    }
}
