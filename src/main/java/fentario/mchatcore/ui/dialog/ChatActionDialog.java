/*
 * Builds a tappable list dialog of actions on one chat message, where item position i maps to
 * actionCodes[i]. The same object serves as the item-click listener and holds the handler, message
 * and codes. Code 0 copies the message description to the clipboard, and any other code goes to
 * the TaskHandler together with the message. The codes array must line up with the items array,
 * because the clicked position indexes into it.
 */
package fentario.mchatcore.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.util.CommonUtils;

public final class ChatActionDialog implements DialogInterface.OnClickListener
{
    private TaskHandler handler = null;
    private AChatMessage2 message = null;
    /**
     * Parallel to the items passed to createDialog: index i holds the code for item i.
     */
    private int[] actionCodes = null;

    @SuppressWarnings("unused")
    private ChatActionDialog(Context context, TaskHandler handler, AChatMessage2 message, int[] actionCodes)
    {
        this.handler = handler;
        this.message = message;
        this.actionCodes = actionCodes;
    }

    public static AlertDialog createDialog(Context context, final TaskHandler handler, String title, final AChatMessage2 message, String[] items, int[] codes)
    {
        ChatActionDialog listener = new ChatActionDialog(context, handler, message, codes);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setItems(items, listener);
        // Cancelling closes the dialog without sending any code to the handler.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface arg0)
            {
            }
        });

        AlertDialog dialog = builder.create();
        // A tap outside the list cancels the dialog the same way the back key does.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // A position with no code is ignored; for example, three items with two codes make the
        // third item do nothing.
        if (which >= 0 && which < actionCodes.length)
        {
            int code = actionCodes[which];
            switch (code)
            {
                case 0:
                {
                    // copy the message text to the clipboard
                    switch (message.getSessionType())
                    {
                        default:
                        {
                            // A null or empty description leaves the clipboard unchanged.
                            if (!CommonUtils.isNullOrEmpty(message.getDescription()))
                            {
                                CoreApp.getClipboardManager().setText(message.getDescription());
                            }
                            break;
                        }
                    }
                    break;
                }
                default:
                    // Every code other than 0 is forwarded with two zero arguments and the
                    // message; the handler decides what the code means.
                    handler.handlerTask(code, 0, 0, this.message);
                    break;
            }
        }
    }

}
