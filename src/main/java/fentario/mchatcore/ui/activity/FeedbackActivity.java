/*
 * Lets the user type up to 1000 characters of feedback and send it with the Save menu item. A text
 * watcher keeps a counter of remaining characters current. Save checks connectivity and non-blank
 * text, posts the START task, then schedules a FeedbackRequest with this activity as its listener.
 * onStatus and onResponse post task codes back through WeakTask into handlerTask, which shows or
 * dismisses a progress dialog. After a response it also clears the input and closes the screen
 * with a slide-out animation.
 */
package fentario.mchatcore.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.AARequestWrapper;
import fentario.mchatcore.net.http.fun.FeedbackRequest;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.SimpleTextWatcher;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class FeedbackActivity extends BaseActivity implements TaskHandler, ResponseListener {
    /**
     * Task codes posted through WeakTask and switched on in handlerTask: START opens the progress
     * dialog, FINISH closes it, and SUCCESS clears the input and leaves the screen.
     */
    private final static int TASK_TOP_UP_START = 2000;
    private final static int TASK_TOP_UP_FINISH = 2001;
    private final static int TASK_TOP_UP_SUCCESS = 2002;

    private EditText feedbackInput;
    TextView lengthIndicator;
    /**
     * Non-null only while a send is in progress; FINISH nulls it after dismissing, so a second
     * FINISH does nothing.
     */
    private ProgressDialog progressDialog;

    @Override
    protected View getCustomTitle() {
        return null;
    }

    @Override
    protected String getMainTitle() {
        return Localizer.translate("Feedback");
    }

    @Override
    public void handlerTask(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            case TASK_TOP_UP_START:
                // The last argument makes the dialog non-cancelable, so the user stays on it until
                // onStatus or onResponse posts FINISH.
                progressDialog = ProgressDialog.show(this, "", Localizer.translate("Processing..."), true, false);
                break;
            case TASK_TOP_UP_FINISH:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                break;
            case TASK_TOP_UP_SUCCESS:
                feedbackInput.setText("");
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActionBarUpButtonClick() {
        super.onActionBarUpButtonClick();
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        if (AppConfig.isRtl()) {
            setContentView(R.layout.pg_feedback_rtl);
        } else {
            setContentView(R.layout.pg_feedback);
        }

        // Setup runs only while the field is still null, so the watcher and the length filter are
        // added once per instance.
        if (feedbackInput == null) {
            feedbackInput = (EditText) findViewById(R.id.edit_text);
            feedbackInput.addTextChangedListener(new SimpleTextWatcher(feedbackInput){
                @Override
                public void onAfterTextChanged(Editable s) {
                    // The watcher reads lengthIndicator, which is assigned just below; it fires
                    // only on later edits, by which time the field is set. For example, 12 typed
                    // characters show 988.
                    lengthIndicator.setText(""+(1000 - s.toString().length()));
                }
            });

            InputFilter[] FilterArray = new InputFilter[1];
            // Caps input at 1000 characters, the same figure the counter subtracts from, so the
            // counter stays at 0 or above.
            FilterArray[0] = new InputFilter.LengthFilter(1000);
            feedbackInput.setFilters(FilterArray);
            feedbackInput.setHint(Localizer.translate("Enter your feedback here. Also write down " +
                    "your email address so that we can get back to you later"));
        }

        if (lengthIndicator == null){
            lengthIndicator = (TextView) findViewById(R.id.edit_indicator);
        }
        // Sets the first count here because the watcher fires only on changes; with empty input it
        // shows 1000.
        lengthIndicator.setText("" + (1000 - feedbackInput.getText().toString().length()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ok, menu);
        // Reuses a generic OK menu and only retitles its item, which onOptionsItemSelected matches
        // by R.id.dj_menu_ok.
        menu.findItem(R.id.dj_menu_ok).setTitle(Localizer.translate("Save"));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        if (item.getItemId() == R.id.dj_menu_ok) {
            b = true;

            if (!NetworkMonitor.isNetworkConnected()) {
                CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
            } else {
                // Trimming means input made only of spaces counts as empty and gets a toast
                // instead of a request.
                String feedback = feedbackInput.getText().toString().trim();
                if (CommonUtils.isNullOrEmpty(feedback)) {
                    CoreApp.showToastMessage(Localizer.translate("You need to input some feedback."));
                } else {
                    // START is posted before the request is scheduled; the listener callbacks
                    // later post FINISH to take the dialog down.
                    new WeakTask(this, TASK_TOP_UP_START).post(null);
                    FeedbackRequest feedbackRequest = new FeedbackRequest(FeedbackActivity.this, feedback);
                    feedbackRequest.schedule(30000);
                }
            }
        } else {
            b = super.onOptionsItemSelected(item);
        }

        return b;
    }

    /**
     * keep the soft keyboard visible
     */
    @Override
    protected void onStart() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        super.onStart();
    }

    @Override
    public final void onStatus(int requestType, int errorType, int httpResponseCode) {
        // Every error gets the same toast whatever its type or HTTP code, and only the dialog is
        // closed, so the typed text stays for another try.
        CoreApp.showToastMessage(Localizer.translate("Failed."));
        new WeakTask(this, TASK_TOP_UP_FINISH).post(null);
    }

    @Override
    public final void onResponse(int requestType, int reqSt, Object data, AARequestWrapper aaRequest) {
        CoreApp.showToastMessage(Localizer.translate("Thanks for your feedback."));
        // FINISH is posted before SUCCESS so the dialog is dismissed before the activity finishes.
        new WeakTask(this, TASK_TOP_UP_FINISH).post(null);
        new WeakTask(this, TASK_TOP_UP_SUCCESS).post(null);
    }

}
