package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import fentario.mchatcore.StandInApp;
import fentario.mchatcore.net.NetTestSupport;
import fentario.rings.R;

/** Job 2: the user renames himself (the nickname rules apply), picks a gender, is asked before leaving, and saves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class EditProfileActivityTest {

    @Test
    public void renameAskBeforeLeavingAndSave() {
        NetTestSupport.signIn();
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        profile.findViewById(R.id.sp_edit_profile_input_name).performClick();
        Intent[] started = new Intent[1];
        NetTestSupport.waitFor(() -> (started[0] = shadowOf(profile).getNextStartedActivity()) != null);
        Intent edit = started[0];
        assertEquals(EditNameActivity.class.getName(), edit.getComponent().getClassName());

        EditNameActivity name = Robolectric.buildActivity(EditNameActivity.class, edit).setup().get();
        EditText field = name.findViewById(R.id.edit_text);
        field.setText("9 Lives");
        shadowOf(name).clickMenuItem(R.id.dj_menu_ok);
        assertFalse(name.isFinishing());
        field.setText("Nadia");
        shadowOf(name).clickMenuItem(R.id.dj_menu_ok);
        assertTrue(name.isFinishing());
        shadowOf(profile).receiveResult(edit, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        TextView shown = profile.findViewById(R.id.sp_edit_profile_input_name).findViewById(R.id.text_sub);
        assertEquals("Nadia", shown.getText().toString());

        profile.findViewById(R.id.sp_edit_profile_input_gender).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TextView gender = profile.findViewById(R.id.sp_edit_profile_input_gender).findViewById(R.id.text_sub);
        NetTestSupport.waitFor(() -> "Female".equals(gender.getText().toString()));

        profile.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(profile.isFinishing());

        shadowOf(profile).clickMenuItem(R.id.dj_menu_ok);
        NetTestSupport.waitFor(profile::isFinishing);
    }
}
