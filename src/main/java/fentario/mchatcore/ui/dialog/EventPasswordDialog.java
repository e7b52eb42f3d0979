/*
 * Custom dialog that asks for an event password and passes the entered text to a PasswordListener.
 * The confirm button stays disabled and grey until the field holds text; it and the keyboard Done
 * action call onConfirm, and the cancel button calls onCancel. The dialog never dismisses itself,
 * so the listener decides whether to close it or call showError, which marks the title red and the
 * field with an error background until the field is emptied.
 */
package fentario.mchatcore.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class EventPasswordDialog extends Dialog implements View.OnClickListener {

    private PasswordListener listener;
    private TextView titleView;
    private EditText passwordField;
    private String title;
    private boolean errorShown = false;

    public EventPasswordDialog(Context context, String title, PasswordListener listener) {
        super(context, R.style.EventPassDialog);
        this.listener = listener;
        setContentView(R.layout.dialog_event_password);

        // Settings
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.TOP;
        // Placed near the top, 20% down: a screen 2000 px tall gives y = 400.
        lp.y = (int)(AppConfig.getScreenHeight() * 0.2);
        titleView = (TextView) findViewById(R.id.dialog_event_password_title);
        titleView.setText(title);
        // Kept so the title can be restored after an error once the field is cleared.
        this.title = title;
        passwordField = (EditText) findViewById(R.id.dialog_event_password_edit);
        Button confirmButton = (Button) findViewById(R.id.event_password_button_ok);
        Button cancelButton = (Button) findViewById(R.id.event_password_button_cancel);

        //localization
        confirmButton.setText(Localizer.translate("Confirm"));
        cancelButton.setText(Localizer.translate("Cancel"));

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        final Button ok = confirmButton;
        // Starts disabled because the field is empty when the dialog opens.
        ok.setEnabled(false);
        ok.setTextColor(Color.rgb(180, 180, 180));
        final EventPasswordDialog dialog = this;
        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field disables OK and, if showError ran, restores the title colour
                // and the normal background; with an empty saved title the error look stays,
                // though the flag is reset.
                if (CommonUtils.isNullOrEmpty(s.toString())) {
                    ok.setEnabled(false);
                    ok.setTextColor(Color.rgb(180, 180, 180));

                    if (dialog.errorShown) {
                        dialog.errorShown = false;
                        if (!CommonUtils.isNullOrEmpty(dialog.title)) {
                            titleView.setText(dialog.title);
                            titleView.setTextColor(Color.rgb(0, 0, 0));
                            passwordField.setBackgroundResource(R.drawable.inputbox_focus);
                        }
                    }
                } else {
                    ok.setEnabled(true);
                    ok.setTextColor(Color.rgb(0, 0, 0));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Done sends the text without checking whether OK is enabled, so onConfirm can
                // receive an empty string here.
                if (EditorInfo.IME_ACTION_DONE == actionId) {
                    if (dialog.listener != null) {
                        dialog.listener.onConfirm(passwordField.getText().toString());
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Leaves the entered text as it is; the red state clears when the user empties the field.
     */
    public final void showError() {
        errorShown = true;
        titleView.setTextColor(Color.rgb(238, 82, 77));
        passwordField.setBackgroundResource(R.drawable.inputbox_focus_error);
    }

    public final void setTitleText(String s) {
        titleView.setText(s);
    }

    public final void onClick(View v) {
        // Ids come from the dialog layout; any other view does nothing.
        switch(v.getId()) {
            case R.id.event_password_button_ok:
                if (listener != null) {
                    listener.onConfirm(passwordField.getText().toString());
                }
                break;
            case R.id.event_password_button_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            default:
                break;
        }
    }

    public final void show() {
        super.show();
        // Set after super.show: the width is the screen width less 60 dp converted by dpToPx, and
        // the height wraps the content.
        this.getWindow().setLayout(AppConfig.getScreenWidth() - CommonUtils.dpToPx(getContext(), 60), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Called from the button clicks or the Done key on the view's thread.
     */
    public interface PasswordListener {
        void onCancel();
        void onConfirm(String string);
    }
}
