/*
 * Shows a two-option mute prompt for a user through SingleChoiceDialog. The Mute button sends
 * codes[0] with the chosen index (0 for one hour, 1 for forever), and Cancel sends codes[1], which
 * is -1. The singleton holds no state, and showMuteDialog is static.
 */
package fentario.mchatcore.ui.dialog;

import android.content.Context;

import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.util.Localizer;

public final class MuteDialogHelper
{
    private static MuteDialogHelper instance;

    private MuteDialogHelper()
    {
    }

    public static MuteDialogHelper getInstance()
    {
        if (instance == null)
        {
            instance = new MuteDialogHelper();
        }

        return instance;
    }

    public static boolean showMuteDialog(Context context, int themeId, String userName, MessageTask handler, Object target)
    {
        // Nothing sets this to false, so the method returns true on every call.
        boolean success = true;
        // SingleChoiceDialog pairs ids[0] with the positive button and ids[1] with the negative
        // one.
        int[] codes = new int[] { 26813288, -1 };

        String[] contents = new String[] { Localizer.translate("Mute for 1 hour"), Localizer.translate("Mute forever") };
        SingleChoiceDialog choiceDialog = new SingleChoiceDialog(target);

        String title = String.format(Localizer.translate("Mute %s?"), userName);
        String positiveText = Localizer.translate("Mute");
        String cancelText = Localizer.translate("Cancel");
        choiceDialog.show(handler, codes, context, title, contents, positiveText, cancelText);

        return success;
    }

}
