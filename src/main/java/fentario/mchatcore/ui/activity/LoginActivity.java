package fentario.mchatcore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.login.MainLoginView;
import fentario.mchatcore.ui.login.ThirdPartLoginManager;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

/**
 * Opened when the account was signed out (kicked off, banned, invalid, or logged out): shows the
 * reason in EXTRA_PROMPT and the sign-in providers. Once the socket has logged in with the new
 * account it returns to the main screen.
 */
public class LoginActivity extends BaseActivity {
    public static final String EXTRA_PROMPT = "EXTRA_PROMPT";

    private ThirdPartLoginManager loginManager;

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        showPrompt(getIntent());
        loginManager = new ThirdPartLoginManager();
        loginManager.attach(this, this, savedInstanceState);
        loginManager.onCreate();
        ((MainLoginView) findViewById(R.id.login_view)).setLoginListener(loginManager);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one, so later getIntent() calls see the latest
        // prompt.
        setIntent(intent);
        showPrompt(intent);
    }

    private void showPrompt(Intent intent) {
        // A null intent or a missing extra clears the prompt instead of keeping the old text.
        String prompt = intent == null ? null : intent.getStringExtra(EXTRA_PROMPT);
        ((TextView) findViewById(R.id.login_prompt)).setText(prompt == null ? "" : prompt);
    }

    @Override
    protected String getMainTitle() {
        return Localizer.translate("Sign in");
    }

    @Override
    protected void onLoginSuccess(boolean isAutoLogin) {
        Intent intent = new Intent(this, MainDrawerActivity.class);
        // CLEAR_TOP removes the activities above an existing main screen in this task instead of
        // stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the login manager after the base class has seen it.
        loginManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        loginManager.onRestoreState(outState);
    }

    @Override
    protected void onDestroy() {
        // The manager is released before the base class tears down the activity.
        loginManager.onDestroy();
        super.onDestroy();
    }
}
