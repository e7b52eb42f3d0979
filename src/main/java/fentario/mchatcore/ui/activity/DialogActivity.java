package fentario.mchatcore.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

/**
 * Shows a dialog the server pushed (browser service): EXTRA_TITLE, and EXTRA_CONTENT, a link.
 * EXTRA_ACTION 0 is a notice, 1 offers to open the link, 2 requires it (no way to dismiss).
 */
public class DialogActivity extends BaseActivity {
    public static final String EXTRA_ACTION = "EXTRA_ACTION";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_CONTENT = "EXTRA_CONTENT";

    private int action;

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        // Shown now, so it is no longer pending for the next screen that comes to the front.
        CoreApp.getInstance().clearPendingDialog();
        setContentView(R.layout.activity_dialog);
        // A missing action counts as 0, a plain notice.
        action = getIntent().getIntExtra(EXTRA_ACTION, 0);
        final String content = getIntent().getStringExtra(EXTRA_CONTENT);
        ((TextView) findViewById(R.id.dialog_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        ((TextView) findViewById(R.id.dialog_content)).setText(content);

        Button ok = (Button) findViewById(R.id.dialog_ok);
        Button cancel = (Button) findViewById(R.id.dialog_cancel);
        ok.setText(Localizer.translate(action == 0 ? "OK" : "Open"));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action 0 never opens the link, and empty content opens nothing.
                if (action != 0 && content != null && content.length() > 0) {
                    CoreApp.getInstance().openUrl(content);
                }
                // For action 2 the dialog stays after opening the link, so it cannot be passed.
                if (action != 2) {
                    finish();
                }
            }
        });
        cancel.setText(Localizer.translate("Later"));
        // "Later" appears only for action 1.
        cancel.setVisibility(action == 1 ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is ignored for action 2.
        if (action != 2) {
            super.onBackPressed();
        }
    }
}
