/*
 * Shows a confirm alert whose buttons and cancel each map to a task id, sent to a weakly held
 * TaskHandler together with the caller's data object. Each listener runs its task, prints any
 * exception, and then drops the handler reference and the data, so an instance fires at most one
 * task and a second show would send nothing. A task id of 0 means that button or cancel sends no
 * task. SmileyHelper turns the title and message into spannable text.
 */
package fentario.mchatcore.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.util.Localizer;
import fentario.mchatcore.util.SmileyHelper;

public final class ConfirmDialog {
  /**
   * Weak so an open dialog does not keep the handler alive; if the handler has been collected, a
   * click sends nothing.
   */
  private WeakReference<TaskHandler> handler;
  private int positiveTaskId = 0;
  private int negativeTaskId = 0;
  private int neutralTaskId = 0;
  private int cancelTaskId = 0;
  private Object data = null;
  /**
   * Pixel size from scaled density: at 2.0 the title is 20 × 2.0 = 40 and the message is 16 × 2.0
   * = 32.
   */
  private int titleTextSize = (int) (20F * AppConfig.getScaledDensity());
  private int messageTextSize = (int) (16F * AppConfig.getScaledDensity());
  private final DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
    // which is one of the BUTTON_ constants; each of the three ids is sent with 0, 0 and the
    // stored data.
    public final void onClick(DialogInterface dialog, int which) {
      TaskHandler h = null;
      if (handler != null) {
        h = handler.get();
      }
      try {
        if (which == DialogInterface.BUTTON_POSITIVE) {
          if (h != null && positiveTaskId != 0) {
            h.handlerTask(positiveTaskId, 0, 0, data);
          }
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
          if (h != null && negativeTaskId != 0) {
            h.handlerTask(negativeTaskId, 0, 0, data);
          }
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
          if (h != null && neutralTaskId != 0) {
            h.handlerTask(neutralTaskId, 0, 0, data);
          }
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      // Cleared after the first click so the handler and data are not held once the dialog has
      // been answered.
      if (handler != null) {
        handler.clear();
        handler = null;
      }
      data = null;
    }
  };
  private final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
    // Runs on the back key or another cancel, not on a button press, so cancelTaskId is separate
    // from negativeTaskId.
    public final void onCancel(DialogInterface dialog) {
      TaskHandler h = null;
      if (handler != null) {
        h = handler.get();
      }
      try {
        if (h != null && cancelTaskId != 0) {
          h.handlerTask(cancelTaskId, 0, 0, data);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      if (handler != null) {
        handler.clear();
        handler = null;
      }
      data = null;
    }
  };

  public ConfirmDialog(TaskHandler handler, int positiveTaskId, int negativeTaskId, int neutralTaskId, int cancelTaskId, Object data) {
    this.handler = new WeakReference<TaskHandler>(handler);
    this.positiveTaskId = positiveTaskId;
    this.negativeTaskId = negativeTaskId;
    this.neutralTaskId = neutralTaskId;
    this.cancelTaskId = cancelTaskId;
    this.data = data;
  }

  public final void showDialog(Context context, String title, String message, String positiveCaption, String negativeCaption, String neutralCaption) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(SmileyHelper.toSmileySpannable(title, titleTextSize));
    // A null or empty message leaves only a title and buttons.
    if (message == null || message.equals("") == true) {
      builder.setMessage(null);
    } else {
      builder.setMessage(SmileyHelper.toSmileySpannable(message, messageTextSize));
    }

    // Null captions fall back to translated OK and Cancel, so positive and negative buttons are
    // always shown; the neutral button appears only with a caption.
    if (positiveCaption == null) {
      positiveCaption = Localizer.translate("OK");
    }

    builder.setPositiveButton(positiveCaption, clickListener);

    if(neutralCaption!=null)
    {
        builder.setNeutralButton(neutralCaption, clickListener);
    }
    
    if (negativeCaption == null) {
      negativeCaption = Localizer.translate("Cancel");
    }
    builder.setNegativeButton(negativeCaption, clickListener);
    builder.setOnCancelListener(cancelListener);

    AlertDialog dialog = builder.create();
    // A touch outside does not cancel, but back still cancels and sends cancelTaskId.
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }
  
  public final void showDialogWithCancelOption(Context context, String title, String message, String positiveCaption, String negativeCaption, String neutralCaption,
	      boolean cancelable) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    builder.setTitle(SmileyHelper.toSmileySpannable(title, titleTextSize));
	    if (message == null || message.equals("") == true) {
	      builder.setMessage(null);
	    } else {
	      builder.setMessage(SmileyHelper.toSmileySpannable(message, messageTextSize));
	    }

	    if (positiveCaption == null) {
	      positiveCaption = Localizer.translate("OK");
	    }

	    builder.setPositiveButton(positiveCaption, clickListener);
		
	    if (negativeCaption == null) {
	      negativeCaption = Localizer.translate("Cancel");
	    }
	    builder.setNegativeButton(negativeCaption, clickListener);

		// When not cancelable, back does nothing and only the buttons close the dialog, so
		// cancelTaskId is never sent.
		if (cancelable) {
			builder.setOnCancelListener(cancelListener);
		} else {
			builder.setCancelable(false);
		}
		
	    AlertDialog dialog = builder.create();
	    dialog.setCanceledOnTouchOutside(false);
	    dialog.show();
	  }
}
