/*
 * Asks the user for an access code to a paid event and sends it to the server, showing a spinner
 * and locking the input while a request is out. submitCode sends the code through
 * PublicBroadcastManager and also schedules a delayed timeout task. handlerTask receives the
 * server response, a network failure or the timeout, cancels the pending timeout for the first
 * two, and re-enables the input. A successful response stores the code under the event id and
 * calls the DismissCallback.
 */
package fentario.mchatcore.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentario.proto.broadcast.upcomingevent.RespUseEventTicket;
import com.fentario.proto.event.EventInfo;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.database.WatchingCodeStore;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.ui.activity.WebViewWithNavigatorActivity;
import fentario.mchatcore.ui.widget.WatchingEditText;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class EventWatchingCodeDialog implements TaskHandler
{
    /**
     * The delay given to postDelayed for the timeout task, after which the timeout case runs
     * unless a response or network error removed it first.
     */
    private static final int TIME_OUT = 5000;
    @BindView(R.id.close) ImageView mClose;
    @BindView(R.id.submit) TextView mSubmit;
    @BindView(R.id.tips) TextView mTips;
    @BindView(R.id.watching_code) WatchingEditText mWatchCode;
    @BindView(R.id.or_click) TextView mOrClick;
    @BindView(R.id.buy) TextView mBuy;
    @BindView(R.id.loading) ProgressBar mProgressBar;
    /**
     * Set by submitCode and cleared by any of the three handlerTask cases. It stops the submit
     * button and the completion listener from starting a second request while one is pending.
     */
    boolean submitting = false;

    private Context context;

    private Dialog dialog;
    private View view;
    private DismissCallback callback;
    private EventInfo eventInfo;
    /**
     * Holds the code that was sent, so that it can be saved when the success response arrives.
     */
    private String watchCode = "";

    public EventWatchingCodeDialog(Context context, EventInfo eventInfo, DismissCallback callback)
    {
        this.context = context;
        this.eventInfo = eventInfo;
        this.callback = callback;
        // With a null eventInfo nothing is inflated and dialog stays null, so show and dismiss do
        // nothing and isShowing returns false.
        if(eventInfo != null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_watching_code, null);
            ButterKnife.bind(this, view);

            // The price tip is shown only when both payment_info and ticket_price are present;
            // otherwise the tip view is hidden.
            if(eventInfo.payment_info != null && eventInfo.payment_info.ticket_price != null)
                mTips.setText(String.format(Localizer.translate("This is a paid event, price is $%s. If you purchased already, please input access code."), eventInfo.payment_info.ticket_price));
            else
                mTips.setVisibility(View.GONE);

            mWatchCode.setHint(Localizer.translate("8 digit access code "));
            mWatchCode.setEllipsize(TextUtils.TruncateAt.END);

            mWatchCode.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
            mWatchCode.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI|EditorInfo.IME_FLAG_NO_FULLSCREEN|EditorInfo.IME_ACTION_DONE);

            // The Done key calls submitCode directly, without the submitting check that the button
            // and the completion listener apply.
            mWatchCode.setOnEditorActionListener(new TextView.OnEditorActionListener()
            {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
                {
                    if(actionId == EditorInfo.IME_ACTION_DONE)
                    {
                        submitCode();
                        return true;
                    }
                    return false;
                }
            });

            // Completion with an empty field closes the dialog. A non-empty field is submitted
            // unless a request is already pending.
            mWatchCode.setCompleteListener(new WatchingEditText.CompleteListener()
            {
                @Override
                public void onComplete()
                {
                    if(CommonUtils.isNullOrEmpty(mWatchCode.getText().toString()))
                    {
                        if(dialog != null)
                        {
                            dialog.dismiss();
                        }
                    }
                    else if(!submitting)
                        submitCode();
                }
            });

            mSubmit.setText(Localizer.translate("Submit"));
            mOrClick.setText(Localizer.translate("or Buy Ticket"));
            mBuy.setText(Localizer.translate("here"));
            dialog = new Dialog(context, R.style.voteDialog);
            dialog.setContentView(view);

            // modificarea dialog-ului
            Window wind = dialog.getWindow();
            WindowManager.LayoutParams params = wind.getAttributes();
            params.gravity = Gravity.TOP;
            // Anchored to the top and pushed down by a fifth of the screen height; a 2000 px tall
            // screen gives y = 400.
            params.y = (int)(AppConfig.getScreenHeight() * 0.2);
            wind.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // The keyboard opens with the dialog and the window resizes to make room for it.
            wind.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private void submitCode()
    {
        // A null or empty code sends nothing and leaves the controls enabled.
        if(mWatchCode != null && mWatchCode.getText() != null && !CommonUtils.isNullOrEmpty(mWatchCode.getText().toString()))
        {
            submitting = true;
            mWatchCode.setEnabled(false);
            mSubmit.setEnabled(false);
            mProgressBar.setVisibility(View.VISIBLE);

            watchCode = mWatchCode.getText().toString();
            // Both the request and the timeout go through a WeakTask wrapping this dialog;
            // handlerTask cancels the timeout when a response or network error arrives.
            PublicBroadcastManager.getInstance().useEventTicket(new WeakTask(this), true, eventInfo.event_id, watchCode);
            // schedules the timeout message
            new WeakTask(this, 4482406).postDelayed(null, TIME_OUT);
        }
    }

    /**
     * Unlike dismiss, this also drops the dialog, event and callback. After it, show does nothing
     * and a later success response finds no callback to call.
     */
    public void dismissAndRelease()
    {
        if(dialog != null)
        {
            if(dialog.isShowing())
                dialog.dismiss();
        }

        dialog = null;
        eventInfo = null;
        callback = null;
    }

    public void dismiss()
    {
        if(dialog != null)
        {
            dialog.dismiss();
        }
    }

    public void show()
    {
        if(dialog != null)
        {
            dialog.show();
        }
    }

    public boolean isShowing()
    {
        return dialog != null ? dialog.isShowing() : false;
    }

    public interface DismissCallback
    {
        void onDismiss();
    }


    /**
     * The mProgressBar checks skip all UI work when the views were never bound because eventInfo
     * was null.
     */
    @Override
    public void handlerTask(int taskId, int startId, int flags, Object obj)
    {
        switch (taskId)
        {
            case 8232: // ticket response
            {
                // Removing the pending timeout keeps it from showing a second error toast after
                // this response.
                CoreApp.getInstance().removeUiMessages(4482406);

                if(mProgressBar != null)
                {
                    submitting = false;
                    mProgressBar.setVisibility(View.GONE);
                    mWatchCode.setEnabled(true);
                    mSubmit.setEnabled(true);
                    // A null response, or one of another type, only re-enables the controls and
                    // shows no message.
                    if(obj != null && obj instanceof RespUseEventTicket)
                    {
                        RespUseEventTicket resp = (RespUseEventTicket) obj;

                        // Status 0 saves the code under the event id before calling the callback,
                        // and status 2 gets its own toast. Status 0 with no callback falls through
                        // to the invalid-code toast.
                        if(resp.status == 0 && callback != null)
                        {
                            WatchingCodeStore.getInstance().saveWatchingCode(eventInfo.event_id, watchCode);
                            callback.onDismiss();
                        }
                        else if(resp.status == 2)
                            CoreApp.showToast(Localizer.translate("The code has been used for more than 4 times , please purchase again."));
                        else
                            CoreApp.showToast(Localizer.translate("Access code is invalid"));

                    }
                }
                break;
            }

            case 8233: // network error
                CoreApp.getInstance().removeUiMessages(4482406);

                if(mProgressBar != null)
                {
                    submitting = false;
                    mProgressBar.setVisibility(View.GONE);
                    mWatchCode.setEnabled(true);
                    mSubmit.setEnabled(true);
                    CoreApp.showToast(Localizer.translate("No Internet Connection"));
                }
                break;
            // Nothing is cancelled here and the request is not stopped, so a response that arrives
            // later is still handled.
            case 4482406: // timeout
            {
                if(mProgressBar != null)
                {
                    submitting = false;
                    mProgressBar.setVisibility(View.GONE);
                    mWatchCode.setEnabled(true);
                    mSubmit.setEnabled(true);
                    CoreApp.showToast(Localizer.translate("No Internet Connection"));
                }
                break;
            }
        }
    }

    @OnClick(R.id.buy)
    public void onClickBuy(View view)
    {
        // Opens the payment page only when a payment URL is present; otherwise the tap does
        // nothing.
        if(eventInfo != null && eventInfo.payment_info != null && !CommonUtils.isNullOrEmpty(eventInfo.payment_info.ticket_payment_url))
        {
            WebViewWithNavigatorActivity.openUrl(context, eventInfo.payment_info.ticket_payment_url);
        }
    }

    /**
     * Only hides the dialog and keeps all fields, so show can open it again.
     */
    @OnClick(R.id.close)
    public void onClickClose(View view)
    {
        if(dialog != null)
        {
            dialog.dismiss();
        }
    }

    @OnClick(R.id.submit)
    public void onClickSubmit(View view)
    {
        // Ignored while a request is pending.
        if(!submitting)
            submitCode();
    }
}
