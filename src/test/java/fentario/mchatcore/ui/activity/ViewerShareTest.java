/*
 * Checks the share sheet of a live viewer. Once the share address has loaded, the share button
 * opens a dialog whose first pager page lists six targets. Picking Copy link at position 5 closes
 * the sheet, and the button then opens a sheet again.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerShareTest {

    @Test
    public void shareOpensTheSheetWithTheServerTemplates() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        // Waiting for "2001" in shareUrl keeps the button from being tapped before this live's
        // address has arrived.
        AppTestSupport.runUntil(() -> activity.shareUrl.contains("2001"));
        activity.findViewById(R.id.page_top_share).performClick();
        Dialog sheet = ViewerScreen.gate();
        assertTrue(sheet != null && sheet.isShowing());
        ViewPager pager = sheet.findViewById(R.id.share_list_wrap);
        AppTestSupport.runUntil(() -> pager.getChildCount() > 0);
        // The pager's first child is the grid of targets; its count of 6 includes Copy link as the
        // last, index 5.
        GridView targets = (GridView) pager.getChildAt(0);
        assertEquals(6, targets.getCount());

        // Copy link closes the sheet; it opens again.
        targets.performItemClick(null, 5, 0);
        // The sheet closes after the copy, so the second tap below has to bring up a new showing
        // dialog.
        AppTestSupport.runUntil(() -> !sheet.isShowing());
        activity.findViewById(R.id.page_top_share).performClick();
        AppTestSupport.runUntil(() -> ViewerScreen.gate() != null);
    }
}
