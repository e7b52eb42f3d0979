/*
 * Builds simple alert dialogs and drives the abuse-report flow from the reason lists held in the
 * system configuration. reportAbuse reads the configured reason keys and values, copies the values
 * into an array and hands them to a SingleChoiceDialog together with the report type and the
 * caller's task. getAbuseKey maps a chosen index back to its key from the same key list. showAlert
 * turns a DialogParams bundle into a cancelable AlertDialog.
 */
package fentario.mchatcore.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;

import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.logic.config.SystemConfigManager;
import fentario.mchatcore.util.Localizer;

public class AbuseReportHelper
{
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AbuseReportHelper instance = null;

    private AbuseReportHelper()
    {

    }

    public static AbuseReportHelper getInstance()
    {
        if (instance == null)
        {
            instance = new AbuseReportHelper();
        }
        return instance;
    }

    public static void showAlert(DialogParams params)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(params.context);
        alert.setCancelable(true);
        // Back-key or outside-touch cancels go through CancelListenerAdapter with the same params,
        // separately from the negative button.
        alert.setOnCancelListener(new CancelListenerAdapter(params));

        if (params.title != null)
            alert.setTitle(params.title);

        alert.setMessage(params.message);

        // The negative button appears only when a cancel callback is supplied, labelled with the
        // translated "Cancel" when negativeText is null.
        if (params.cancelCallback != null)
        {
            alert.setNegativeButton(params.negativeText != null ? params.negativeText : Localizer.translate("Cancel"), params.cancelCallback);
        }

        // The positive button is always added, labelled with the translated "OK" unless
        // positiveText is set.
        alert.setPositiveButton(params.positiveText != null ? params.positiveText : Localizer.translate("OK"), params.dismissCallback);
        alert.create().show();
    }

    public static String getAbuseKey(int index)
    {
        // The index must lie inside the key list, since ArrayList.get throws
        // IndexOutOfBoundsException otherwise.
        return SystemConfigManager.getInstance().getAbuseConfig().getAbuseKeyList().get(index);
    }

    public static boolean reportAbuse(Context context, int reportType, MessageTask task, Object data)
    {
        ArrayList<String> abuseReasonsKeys = SystemConfigManager.getInstance().getAbuseConfig().getAbuseKeyList();
        ArrayList<String> abuseReasonsValues = SystemConfigManager.getInstance().getAbuseConfig().getAbuseValueList();

        // Returns false without showing anything when either list is null or empty, so the caller
        // can tell that no dialog appeared.
        if (abuseReasonsValues == null || abuseReasonsKeys == null || abuseReasonsValues.size() <= 0 || abuseReasonsKeys.size() <= 0)
        {
            return false;
        }

        String reasons[] = new String[abuseReasonsValues.size()];
        for (int i = 0; i < abuseReasonsValues.size(); i++)
        {
            reasons[i] = abuseReasonsValues.get(i);
        }
        // Reasons appear in value-list order, and a chosen index is turned into a key through
        // getAbuseKey, which relies on both lists being ordered alike.
        new SingleChoiceDialog(data).show(task,
                new int[]{reportType, -1},
                context,
                Localizer.translate("Report for"),
                reasons,
                Localizer.translate("Submit"),
                Localizer.translate("Cancel"));
        return true;
    }
}
