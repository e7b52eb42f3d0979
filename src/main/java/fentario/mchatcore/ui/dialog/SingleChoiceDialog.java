/*
 * Shows a radio-list dialog and reports the choice through MessageTask.send, passing an id from
 * ids, the target and the selected index. When a button text is given, tapping an item only
 * records its index and a button press sends the result. When neither text is given, tapping an
 * item sends right away and closes the dialog. ids[0] goes with a selection or the positive button
 * and ids[1] with the negative button, so ids needs two entries whenever negativeText is set.
 */
package fentario.mchatcore.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.util.CommonUtils;

final class SingleChoiceDialog
{
    /**
     * Shared by all three listeners; it is reset in show() so a reused instance starts at item 0,
     * matching the item checked initially.
     */
    int selectedIndex = 0;
    final Object target;

    public SingleChoiceDialog(Object target)
    {
        this.target = target;
    }

    public void show(final MessageTask handler, final int[] ids, Context context, String title, String[] items, final String positiveText, final String negativeText)
    {
        selectedIndex = 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (!CommonUtils.isNullOrEmpty(title))
        {
            builder.setTitle(title);
        }

        builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                selectedIndex = which;
                // With no buttons there is no other way to confirm, so the tap itself sends ids[0]
                // and closes the dialog.
                if (positiveText == null && negativeText == null)
                {
                    MessageTask.send(handler, true, ids[0], target, selectedIndex, 0);
                    dialog.dismiss();
                }
            }
        });

        if (positiveText != null)
        {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    MessageTask.send(handler, true, ids[0], target, selectedIndex, 0);
                    dialog.dismiss();
                }
            });
        }
        if (negativeText != null)
        {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // The negative button also passes the current index; the receiver tells it
                    // apart only by ids[1].
                    MessageTask.send(handler, true, ids[1], target, selectedIndex, 0);
                    dialog.dismiss();
                }
            });
        }
        AlertDialog dialog = builder.create();
        // An outside tap cancels without sending anything to the handler.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
