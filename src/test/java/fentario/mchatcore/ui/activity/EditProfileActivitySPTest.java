/*
 * Signs in, grants camera and audio, and drives the main drawer's go-live request. With no profile
 * photo, the request shows a dialog whose positive button starts EditProfileActivitySP. The first
 * editor is left with Back and no changes, which must finish it without any new dialog. The second
 * editor sets name and status through their own editor activities, picks a gender from a list
 * dialog, sets a birthday and uploads a gallery photo. Back must then keep the screen and warn
 * about unsaved changes. OK saves, the server profile must hold every value, and a new go-live
 * request must show a different gate dialog.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import fentario.mchatcore.StandInApp;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.model.contact.TMonetPeerGender;
import fentario.mchatcore.model.gallery.PhotoData;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.ui.activity.goLive.GoLiveTestSupport;
import fentario.mchatcore.ui.galleryphoto.MediaProxyPhotoActivity;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.rings.R;

/**
 * Before going live: the go-live gate asks for a profile photo and opens the profile editor; the user sets
 * name, status, gender, birthday and a photo, is asked before leaving, saves, and the gate then lets him on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class EditProfileActivitySPTest {

    @Test
    public void completeProfileFromTheGoLiveGate() {
        NetTestSupport.signIn();
        MainDrawerActivity drawer = Robolectric.buildActivity(MainDrawerActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // nothing changed: back leaves without asking
        ActivityController<EditProfileActivitySP> screen = openFromGoLive(drawer);
        AlertDialog noPhoto = ShadowAlertDialog.getLatestAlertDialog();
        back(screen.get());
        assertTrue(screen.get().isFinishing());
        // The latest dialog is still the photo prompt captured before Back, which shows that Back
        // with nothing changed opened no dialog.
        assertEquals(noPhoto, ShadowAlertDialog.getLatestAlertDialog());
        // The first editor is torn down before a second one is opened from the same drawer.
        screen.pause().stop().destroy();

        screen = openFromGoLive(drawer);
        // The prompt is captured again after the second open, because the final gate check needs a
        // dialog newer than this one.
        noPhoto = ShadowAlertDialog.getLatestAlertDialog();
        EditProfileActivitySP sp = screen.get();

        assertEquals("Nadia", editText(sp, R.id.sp_edit_profile_input_name, EditNameActivity.class, "Nadia"));
        assertEquals("Ready soon", editText(sp, R.id.sp_edit_profile_input_status, EditStatusActivity.class, "Ready soon"));
        sp.findViewById(R.id.sp_edit_profile_input_gender).performClick();
        // Item 0 of the gender list is picked, and the row must then read Male.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        NetTestSupport.waitFor(() -> "Male".equals(text(sp, R.id.sp_edit_profile_input_gender)));
        // GregorianCalendar months start at 0, so 4 is May; the saved birthday is later compared
        // with this calendar's millisecond time.
        GregorianCalendar birthday = new GregorianCalendar(1990, 4, 17);
        EditProfileBirthdayTest.pick(sp, R.id.sp_edit_profile_input_birthday, birthday);

        // the photo the gate asked for, from the gallery, uploaded
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        sp.findViewById(R.id.avatar_layout).performClick();
        // External storage is marked mounted before the avatar tap, and item 1 of the avatar
        // dialog must start the gallery picker.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = GoLiveTestSupport.started(sp, MediaProxyPhotoActivity.class);
        // The picker is never run, so its result, a PhotoData under EXT_PHOTO_PATH, is delivered
        // by hand.
        shadowOf(sp).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("EXT_PHOTO_PATH",
                new PhotoData(EditProfileActivityTest.picture())));
        // Waits until the spinner is hidden and the server profile holds an avatar URL, so the
        // upload has finished and not only started.
        NetTestSupport.waitFor(() -> sp.findViewById(R.id.upload_avatar_loading).getVisibility() != View.VISIBLE
                && !EditProfileBirthdayTest.serverProfile().getAvatarUrl().isEmpty());

        // Captures the latest dialog before Back, so nextDialog can pick out the one that Back
        // opens.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        back(sp);
        assertFalse(sp.isFinishing());
        assertTrue(GoLiveTestSupport.message(GoLiveTestSupport.nextDialog(before)).contains("unsaved changes"));

        // Saves through the OK menu item, after which the screen must finish.
        shadowOf(sp).clickMenuItem(R.id.dj_menu_ok);
        NetTestSupport.waitFor(sp::isFinishing);
        screen.pause().stop().destroy();
        MonetPeer2 saved = EditProfileBirthdayTest.serverProfile();
        assertEquals("Nadia", saved.getName());
        assertEquals("Ready soon", saved.getTagLine());
        assertEquals(TMonetPeerGender.EGENDER_MALE, saved.getGender());
        assertEquals(birthday.getTimeInMillis(), saved.getBirthday());

        // back on the main screen, going live now passes the photo gate (the next one asks for Enterprise)
        drawer.onGoLiveRequested();
        // The next dialog must be newer than the photo prompt, which shows the photo gate no
        // longer stops the request.
        String next = GoLiveTestSupport.message(GoLiveTestSupport.nextDialog(noPhoto));
        assertTrue(next, next.contains("Enterprise"));
    }

    /** The user presses Back. */
    private static void back(Activity screen) {
        // Both key down and key up are dispatched, as a real press of Back would deliver them.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Going live asks for a profile photo first; the user taps Edit Profile. */
    private static ActivityController<EditProfileActivitySP> openFromGoLive(MainDrawerActivity drawer) {
        drawer.onGoLiveRequested();
        // The dialog from before the request is passed in, so the dialog checked is the one this
        // request brings up.
        AlertDialog noPhoto = GoLiveTestSupport.nextDialog(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(GoLiveTestSupport.message(noPhoto).contains("profile photo"));
        noPhoto.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Robolectric only records a started activity without running it, so the editor is built
        // here from the intent that the drawer started.
        return Robolectric.buildActivity(EditProfileActivitySP.class, GoLiveTestSupport.started(drawer, EditProfileActivitySP.class)).setup();
    }

    /** Taps a text row, types the text in the editor it opens, saves; returns what the row then shows. */
    private static String editText(EditProfileActivitySP sp, int row, Class<? extends Activity> editor, String value) {
        sp.findViewById(row).performClick();
        Intent edit = GoLiveTestSupport.started(sp, editor);
        // The editor activity is run from its recorded intent, and its result intent is then
        // handed back to the profile screen by hand.
        Activity screen = Robolectric.buildActivity(editor, edit).setup().get();
        ((EditText) screen.findViewById(R.id.edit_text)).setText(value);
        shadowOf(screen).clickMenuItem(R.id.dj_menu_ok);
        shadowOf(sp).receiveResult(edit, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        return text(sp, row);
    }

    private static String text(Activity screen, int row) {
        // Each row shows its value in a child with id text_sub, because the row id alone finds
        // only the container.
        return ((TextView) screen.findViewById(row).findViewById(R.id.text_sub)).getText().toString();
    }
}
