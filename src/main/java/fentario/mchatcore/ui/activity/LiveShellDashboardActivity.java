package fentario.mchatcore.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

/**
 * Dashboard of the chosen LiveShell (Ribox) box: the RTMP address and stream key the box sends the
 * broadcast to, the address it can be watched at, and the box's device id and dashboard account.
 */
public class LiveShellDashboardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_shell_dashboard);
        // Each value comes from a string extra of the starting intent, so these keys must match
        // the ones the caller sets.
        setText(R.id.live_shell_device, "Device", "EXT_DASHBOARD_DEVICE_ID");
        setText(R.id.live_shell_account, "Account", "EXT_DASHBOARD_ACCT");
        setText(R.id.live_shell_rtmp_url, "RTMP address", "EXT_RTMP_BASE_URL");
        setText(R.id.live_shell_stream_key, "Stream key", "EXT_RTMP_STREAM_KEY");
        setText(R.id.live_shell_play_url, "Watch at", "EXT_RTMP_PLAY_URL");
    }

    @Override
    protected String getMainTitle() {
        return Localizer.translate("Ribox");
    }

    /**
     * Shows "label: value" with the label translated. A missing extra shows as an empty value, for
     * example "Device: ".
     */
    private void setText(int id, String label, String extra) {
        String value = getIntent().getStringExtra(extra);
        ((TextView) findViewById(id)).setText(Localizer.translate(label) + ": " + (value == null ? "" : value));
    }
}
