/*
 * Checks that the birthday row's date dialog keeps the picked date within the age bounds and that
 * Save stores that date on the server. yearsAgo builds midnight dates relative to today. pick
 * drives the dialog's DatePicker and confirms it. serverProfile reads the user's profile back with
 * ProfilesRequest and blocks until the reply arrives. The test compares each row text with
 * DateUtil.formatUsDate, so it follows whatever format the app uses.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.model.contact.MonetPeerBuild;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.AARequestWrapper;
import fentario.mchatcore.net.http.fun.ProfilesRequest;
import fentario.mchatcore.util.DateUtil;
import fentario.rings.R;

/** The birthday row opens the date dialog; only an age of 17 to 80 years is taken; Save stores it on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class EditProfileBirthdayTest {

    @Test
    public void birthdayWithinSeventeenToEightyYearsIsSaved() {
        NetTestSupport.signIn();
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        TextView shown = profile.findViewById(R.id.sp_edit_profile_input_birthday).findViewById(R.id.text_sub);

        // just 17 today: taken
        GregorianCalendar youngest = yearsAgo(17, 0);
        pick(profile, R.id.sp_edit_profile_input_birthday, youngest);
        assertEquals(DateUtil.formatUsDate(youngest.getTimeInMillis()), shown.getText().toString());

        // one day older than 80 years: refused, the dialog moves it back to the oldest date allowed
        GregorianCalendar oldest = yearsAgo(80, 0);
        // Eighty years and one day ago lies past the bound, so the row must show the 80-year date
        // instead, and that is the date saved.
        pick(profile, R.id.sp_edit_profile_input_birthday, yearsAgo(80, -1));
        assertEquals(DateUtil.formatUsDate(oldest.getTimeInMillis()), shown.getText().toString());

        shadowOf(profile).clickMenuItem(R.id.dj_menu_ok);
        NetTestSupport.waitFor(profile::isFinishing);
        // The stored birthday must equal the millisecond value of the midnight 80-year date.
        assertEquals(oldest.getTimeInMillis(), serverProfile().getBirthday());
    }

    /**
     * Builds the date from year, month and day only, so the time is midnight local. The day offset
     * goes through add, so it rolls across months: on the 1st, days -1 gives the last day of the
     * previous month. A Feb 29 date in a non-leap target year becomes Mar 1, because
     * GregorianCalendar is lenient.
     */
    private static GregorianCalendar yearsAgo(int years, int days) {
        GregorianCalendar today = new GregorianCalendar();
        GregorianCalendar date = new GregorianCalendar(today.get(Calendar.YEAR) - years, today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        date.add(Calendar.DAY_OF_MONTH, days);
        return date;
    }

    /** Taps the birthday row, turns the picker to the date and taps OK. */
    static void pick(Activity profile, int row, GregorianCalendar date) {
        // The row click opens the dialog, which is taken as the latest one; its view is the
        // DatePicker.
        profile.findViewById(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        DatePicker picker = (DatePicker) shadowOf(dialog).getView();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // The positive button confirms the date; idling lets the dialog listener update the row
        // before the caller reads it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user's profile as the server holds it, read back as the app reads profiles. */
    static MonetPeer2 serverProfile() {
        // Synchronized, because the response may be added on another thread while the test thread
        // polls isEmpty.
        List<Object> profiles = Collections.synchronizedList(new ArrayList<>());
        // Asks for the signed-in user's profile, passing the second list exactly as shown.
        new ProfilesRequest(Collections.singletonList(AppConfig.getUserId()), Collections.singletonList("0"), new ResponseListener() {
            @Override
            public void onStatus(int requestId, int status, int code) {
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(int requestId, int status, Object response, AARequestWrapper request) {
                // The response is a list whose first element is a MonetPeerBuild wrapping the
                // profile.
                profiles.addAll((List<Object>) response);
            }
        }).execute();
        // onStatus adds nothing, so a request that fails there leaves the list empty and the wait
        // unmet.
        NetTestSupport.waitFor(() -> !profiles.isEmpty());
        return ((MonetPeerBuild) profiles.get(0)).getMonetPeer2();
    }
}
