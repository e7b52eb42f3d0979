/*
 * Runs one signed-in scenario through the profile editor: rename, gender choice, avatar upload,
 * back press while changes are unsaved, then Save. Robolectric records started activities but does
 * not run them. So each intent is taken from the shadow activity, the child screen is built from
 * it or answered with a made-up result, and that result goes back through receiveResult. The steps
 * share one EditProfileActivity and must run in this order. picture() writes the image file that
 * the gallery result points to.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.model.gallery.PhotoData;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.ui.galleryphoto.MediaProxyPhotoActivity;
import fentario.rings.R;

/** The user renames himself (the nickname rules apply), picks a gender, uploads an avatar, is asked before leaving, and saves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class EditProfileActivityTest {

    @Test
    public void renameAskBeforeLeavingAndSave() {
        NetTestSupport.signIn();
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // Runs the work posted during setup, so the toolbar already holds its Save item when the
        // texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("Save in the bar", AppTestSupport.texts(profile).contains("Save"));
        profile.findViewById(R.id.sp_edit_profile_input_name).performClick();
        // One-element array, because a lambda can only capture effectively final locals but must
        // hand the matched intent back out.
        ShadowActivity.IntentForResult[] name0 = new ShadowActivity.IntentForResult[1];
        // Each poll pops the next recorded start-for-result, so anything started before the name
        // screen is skipped until an entry targets EditNameActivity.
        NetTestSupport.waitFor(() -> (name0[0] = shadowOf(profile).getNextStartedActivityForResult()) != null
                && EditNameActivity.class.getName().equals(name0[0].intent.getComponent().getClassName()));
        Intent edit = name0[0].intent;

        // Built from the captured intent so the name screen gets the same extras; that same intent
        // goes to receiveResult below so the request code matches.
        EditNameActivity name = Robolectric.buildActivity(EditNameActivity.class, edit).setup().get();
        EditText field = name.findViewById(R.id.edit_text);
        // A refused name leaves the screen open after OK; "Nadia" is then accepted and the screen
        // finishes.
        field.setText("9 Lives");
        shadowOf(name).clickMenuItem(R.id.dj_menu_ok);
        assertFalse(name.isFinishing());
        field.setText("Nadia");
        shadowOf(name).clickMenuItem(R.id.dj_menu_ok);
        assertTrue(name.isFinishing());
        // Passes the name screen's result intent to the profile, as the framework would when the
        // child finishes.
        shadowOf(profile).receiveResult(edit, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        TextView shown = profile.findViewById(R.id.sp_edit_profile_input_name).findViewById(R.id.text_sub);
        assertEquals("Nadia", shown.getText().toString());

        profile.findViewById(R.id.sp_edit_profile_input_gender).performClick();
        // Item 1 of the list dialog is the entry the row must then show as "Female".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TextView gender = profile.findViewById(R.id.sp_edit_profile_input_gender).findViewById(R.id.text_sub);
        // Polled instead of asserted at once, so the label may be set after the click returns.
        NetTestSupport.waitFor(() -> "Female".equals(gender.getText().toString()));

        // a new picture from the gallery is uploaded; then the avatar opens the picture viewer
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The camera permission and mounted storage are both in place before the avatar options
        // dialog opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        profile.findViewById(R.id.avatar_layout).performClick();
        // Item 1 of the avatar dialog must start MediaProxyPhotoActivity; the loop skips any other
        // recorded start.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        NetTestSupport.waitFor(() -> (pick[0] = shadowOf(profile).getNextStartedActivityForResult()) != null
                && MediaProxyPhotoActivity.class.getName().equals(pick[0].intent.getComponent().getClassName()));
        // The picker's answer carries a PhotoData for the generated JPEG under the EXT_PHOTO_PATH
        // extra.
        shadowOf(profile).receiveResult(pick[0].intent, Activity.RESULT_OK, new Intent().putExtra("EXT_PHOTO_PATH", new PhotoData(picture())));
        // The upload ends at an unknown time, so the avatar is tapped on each poll until a tap
        // starts MediaViewActivity; each poll consumes one recorded start.
        NetTestSupport.waitFor(() -> {
            profile.findViewById(R.id.avatar).performClick();
            Intent next = shadowOf(profile).getNextStartedActivity();
            return next != null && MediaViewActivity.class.getName().equals(next.getComponent().getClassName());
        });

        // Back is sent straight to onKeyDown; with edits pending the screen must stay open.
        profile.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(profile.isFinishing());

        // Save is the dj_menu_ok item; the screen finishes only once the save completes.
        shadowOf(profile).clickMenuItem(R.id.dj_menu_ok);
        NetTestSupport.waitFor(profile::isFinishing);
    }

    /**
     * Writes a blank 400x400 ARGB bitmap as JPEG at quality 90 to me.jpg in the cache dir and
     * returns its path; each call overwrites the file. An IOException becomes an AssertionError,
     * so the test fails without a throws clause.
     */
    static String picture() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file.getPath();
    }
}
