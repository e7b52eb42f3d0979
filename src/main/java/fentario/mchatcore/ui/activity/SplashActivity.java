package fentario.mchatcore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.pathutil.PathParser.PathSegment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONObject;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.login2.LoginManager2;
import fentario.mchatcore.logic.pushnotification.NotificationHelper;
import fentario.mchatcore.model.LoginRingProfile;
import fentario.mchatcore.model.TLoginType;
import fentario.mchatcore.model.contact.TMonetPeerGender;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.activity.goLive.GoliveActivity;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

/**
 * The launcher screen. It waits until the app has initialised, gets a guest account from the
 * server when none is stored, then opens the first screen: category choice for a new account, the
 * main screen for a stored one. Taps on notifications arrive here too (through PushClient) and open the
 * screen they name.
 */
public class SplashActivity extends BaseActivity implements ChangeListener, TaskHandler {
    /** Action of the "streaming will end" notification of a running live. */
    public static final String ACTION_HOST_LEAVING = "fentario.android.sys.PushClient.host_leaving.onClick";

    private TextView statusText;
    private Button retryButton;
    /**
     * Set while a guest login is in flight. proceed() does nothing until a reply clears it, so a
     * second init notice or a new intent sends no second request.
     */
    private boolean loggingIn = false;

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        ((TextView) findViewById(R.id.splash_title)).setText(AppConfig.getProductName());
        statusText = (TextView) findViewById(R.id.splash_status);
        retryButton = (Button) findViewById(R.id.splash_retry);
        retryButton.setText(Localizer.translate("Retry"));
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides itself, so it can't be pressed again while the request runs.
                retryButton.setVisibility(View.GONE);
                requestGuestAccount();
            }
        });
        statusText.setText(Localizer.translate("Loading..."));

        // If init has already finished, continue at once; otherwise wait for notifyChanged(), and
        // the listener is removed in onDestroy().
        if (CoreApp.isInitComplete()) {
            proceed();
        } else {
            CoreApp.addListener(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // An intent that arrives before init finishes is kept and handled when notifyChanged()
        // calls proceed().
        if (CoreApp.isInitComplete()) {
            proceed();
        }
    }

    @Override
    protected void onDestroy() {
        CoreApp.removeListener(this);
        super.onDestroy();
    }

    /**
     * Init complete; this arrives on the UI thread.
     */
    @Override
    public void notifyChanged() {
        proceed();
    }

    private void proceed() {
        if (isFinishing() || loggingIn) {
            return;
        }
        // A user id of 0 means no account is stored, so a guest account is requested first.
        if (AppConfig.getUserId() == 0) {
            requestGuestAccount();
        } else {
            openFirstScreen(false);
        }
    }

    private void requestGuestAccount() {
        loggingIn = true;
        statusText.setText(Localizer.translate("Signing in..."));
        // The guest login sends the hashed device id, an unknown gender and empty strings for the
        // other fields.
        LoginRingProfile guest = new LoginRingProfile(TLoginType.ELoginByGuest, "", CoreApp.getHashedDeviceId(),
                "", "", TMonetPeerGender.EGENDER_UNKNOWN, "", "");
        LoginManager2.getInstance().requestLogin(new WeakTask(this), true, guest);
    }

    @Override
    public void handlerTask(int what, int arg1, int arg2, Object data) {
        switch (what) {
            case 2003:
                // The account is stored; the socket logs in with it.
                loggingIn = false;
                AppConfig.setLoggedIn(true);
                CoreApp.restartMonetService();
                // The account counts as new when hasChooseCategory returns false.
                openFirstScreen(!PathSegment.hasChooseCategory(this, false));
                break;
            case 2004:
                // Clearing the flag lets Retry or a new intent start another request.
                loggingIn = false;
                statusText.setText(Localizer.translate("Sign in failed. Please check your network and try again."));
                retryButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * A new account chooses its categories first; a stored one goes straight to the main screen.
     */
    private void openFirstScreen(boolean newAccount) {
        // A call after finish() is ignored, so only one set of screens is started.
        if (isFinishing()) {
            return;
        }
        Intent intent = getIntent();
        String action = intent == null ? null : intent.getAction();
        Intent main = new Intent(this, MainDrawerActivity.class);
        // Notification actions are checked before newAccount, so a new account opened from a
        // notification skips category choice.
        if (ACTION_HOST_LEAVING.equals(action)) {
            Intent golive = new Intent(this, GoliveActivity.class);
            golive.putExtra(GoliveActivity.EXT_IS_FROM_HOME_PAGE, false);
            // The main screen sits under the target, so Back from the target returns to it.
            startActivities(new Intent[]{main, golive});
        } else if (NotificationHelper.ACTION_PUSH_CLICK.equals(action)) {
            startActivities(pushTargets(main, intent.getIntExtra(NotificationHelper.EXTRA_PUSH_TYPE, 0),
                    intent.getStringExtra(NotificationHelper.EXTRA_PUSH_EXTRA)));
        } else if (newAccount) {
            startActivity(new Intent(this, ChooseCategoryActivity.class));
        } else {
            startActivity(main);
        }
        finish();
    }

    /**
     * Pushes about a live or an upcoming event (30, 32, 35) open that channel over the main screen;
     * the others open the main screen.
     */
    private Intent[] pushTargets(Intent main, int type, String extraText) {
        // Missing, empty or malformed extra JSON leaves extra null, which opens only the main
        // screen.
        JSONObject extra = null;
        try {
            extra = extraText == null || extraText.length() == 0 ? null : new JSONObject(extraText);
        } catch (Exception e) {
            extra = null;
        }
        int channelId = extra == null ? 0 : extra.optInt("channelId");
        // For example, type 32 with {"channelId":5,"userId":7} opens channel 5 with uId 7. The
        // same type without a positive channelId opens only the main screen.
        if ((type == 30 || type == 32 || type == 35) && channelId > 0) {
            Intent channel = new Intent(this, ChannelProfileActivity.class);
            channel.putExtra("uId", extra.optInt("userId"));
            channel.putExtra("channelId", channelId);
            return new Intent[]{main, channel};
        }
        return new Intent[]{main};
    }
}
