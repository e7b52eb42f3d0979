package fentario.mchatcore.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

/**
 * Debug Info (More page, after seven taps on the version): the client's version, user, device and
 * language, for support.
 */
public final class DebugInfoActivity extends BaseActivity {

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        setContentView(R.layout.activity_debug_info);
        // The labels stay in English. Only the title goes through Localizer.
        String info = "Version: " + CoreApp.getVersionName()
                + "\nUser id: " + AppConfig.getUserId()
                + "\nDevice: " + AppConfig.getDeviceInfo()
                + "\nAndroid: " + Build.VERSION.RELEASE + " (" + Build.MODEL + ")"
                + "\nLanguage: " + AppConfig.getLocale();
        ((TextView) findViewById(R.id.debug_info_text)).setText(info);
    }

    @Override
    protected String getMainTitle() {
        return Localizer.translate("Debug Info");
    }
}
