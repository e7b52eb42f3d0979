/*
 * Shows an alert saying there is no Internet connection. OK opens the wireless settings and Cancel
 * sends the user to the home screen. The public constructor chains to private ones that fill in
 * localized texts. Each show() builds a new AlertDialog and keeps it, so dismiss() can close the
 * latest one.
 */
package fentario.mchatcore.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;

public final class NoInternetDialog
{
    private final Context context;

    private final String title;
    private final String message;

    private final String positiveText;
    /**
     * Stays null when the constructor is not cancelable; show() then leaves out the Cancel button.
     */
    private String negativeText;

    private boolean positiveEnabled = false;

    /**
     * Reacts only to BUTTON_POSITIVE; any other button value does nothing.
     */
    private final DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener()
    {
        public void onClick(DialogInterface dialog, int which)
        {
            switch (which)
            {
                case DialogInterface.BUTTON_POSITIVE:
                    CommonUtils.openWirelessSettings(context);
                    break;
                default:
                    break;
            }
        }
    };

    private final DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener()
    {
        public void onClick(DialogInterface dialog, int which)
        {
            switch (which)
            {
                case DialogInterface.BUTTON_NEGATIVE:
                    CommonUtils.goToHomeScreen(context);
                    break;
                default:
                    break;
            }
        }
    };

    private AlertDialog dialog;

    public NoInternetDialog(Context context)
    {
        // Through this chain, cancelable and positive both end up true for every public
        // construction, so the dialog always shows both OK and Cancel.
        this(context, true);
    }

    private NoInternetDialog(Context context, boolean cancelable)
    {
        this(context, true, true);
    }

    private NoInternetDialog(Context context, boolean cancelable, boolean positive)
    {
        this.context = context;
        this.title = Localizer.translate("No Internet Connection");
        this.message = Localizer.translate("Please check your Internet connection.");
        this.positiveText = Localizer.translate("OK");
        if (cancelable)
        {
            negativeText = Localizer.translate("Cancel");
        }
        positiveEnabled = true;
    }

    public void show()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // The back key and outside taps do not close the dialog; only a button does.
        builder.setCancelable(false);

        // With positiveEnabled false, OK would get no listener and would just close the dialog.
        builder.setPositiveButton(positiveText, positiveEnabled ? positiveListener : null);

        if (!CommonUtils.isNullOrEmpty(negativeText))
        {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        // The reference is replaced on every call, so dismiss() closes only the most recently
        // shown dialog.
        dialog = builder.show();
    }

    public void dismiss()
    {
        // Calling dismiss before any show is a no-op.
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }
}
