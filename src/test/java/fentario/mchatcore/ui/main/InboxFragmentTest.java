/*
 * Opens the inbox and waits for the server's seeded messages to load, then has the server push one
 * more while the list is open. The new message must appear at the top, dated today and shown with
 * a time only. Opening it must mark it read, and a long press followed by two dialog choices must
 * remove one row.
 */
package fentario.mchatcore.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.model.inbox.MoInboxMsgBase;
import fentario.mchatcore.model.inbox.OperationInboxMsg;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.util.DateUtil;
import fentario.mchatcore.AppTestSupport;
import fentario.standin.backend.Backend;
import fentario.rings.R;
import fentario.mchatcore.StandInApp;

/**
 * The inbox shows the server's messages; one pushed while it is open appears without a
 * pull, dated today; opening one marks it read; long press deletes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class InboxFragmentTest {

    @Test
    public void readAndDeleteAMessage() {
        MainDrawerActivity activity = MainScreen.open();
        activity.findViewById(R.id.navigation_drawer_inbox).performClick();
        MainScreen.idle();
        ListView list = activity.findViewById(R.id.pull_refresh_list);
        // More than one item means the seeded messages have loaded; the looper is drained each
        // round so the adapter gets set.
        AppTestSupport.runUntil(() -> {
            MainScreen.idle();
            return list.getAdapter() != null && list.getAdapter().getCount() > 1;
        });
        // Count before the push; the new message must raise it with no pull on the list.
        int seeded = list.getAdapter().getCount();
        Backend.start().postInbox(AppConfig.getUserId(), "Rings", "Welcome", "Tap to see what is live");
        NetTestSupport.waitFor(() -> list.getAdapter().getCount() > seeded);
        int count = list.getAdapter().getCount();
        // The pushed message is expected at position 0, so every check below reads item 0.
        MoInboxMsgBase message = (MoInboxMsgBase) list.getAdapter().getItem(0);
        assertEquals("Tap to see what is live", ((OperationInboxMsg) message).getMsgBody());
        assertTrue(DateUtil.isToday(message.getTimestamp()));
        // Builds row 0's view straight from the adapter; a message from today must show only a
        // time, in the device's time format.
        TextView date = list.getAdapter().getView(0, null, list).findViewById(R.id.request_date_time);
        assertEquals(DateFormat.getTimeFormat(activity).format(new Date(message.getTimestamp())), date.getText().toString());
        // The item is the same object read above, so isRead checks that tapping changes that
        // object.
        list.performItemClick(null, 0, 0);
        assertTrue(message.isRead());

        // The long press opens a list dialog; item 0 is taken as delete, and the next dialog's
        // positive button confirms it, leaving one row fewer.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        MainScreen.idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainScreen.idle();
        assertEquals(count - 1, list.getAdapter().getCount());
    }
}
