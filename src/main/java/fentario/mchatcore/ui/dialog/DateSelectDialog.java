/*
 * Shows a spinner date picker in an alert and reports the chosen date to a weakly held
 * TaskHandler. OK sends positiveTaskId with an int array of year, zero-based month and day read
 * from the picker; Cancel sends negativeTaskId with null data. A date-changed listener snaps any
 * date past maxDate or before minDate back to that bound. After either button the handler
 * reference and the picker are dropped, so an instance serves one dialog.
 */
package fentario.mchatcore.ui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.GregorianCalendar;

import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.util.Localizer;

public final class DateSelectDialog {
  private WeakReference<TaskHandler> handler;
  private int positiveTaskId = 0;
  private int negativeTaskId = 0;
  private DatePicker datePicker = null;
  /**
   * Defaults to the moment the instance is created; setMaxDate replaces it.
   */
  private Date maxDate = new Date(System.currentTimeMillis());
  /**
   * Lower bound used only by the change listener; the picker itself gets no minimum.
   */
  private Date minDate = (new GregorianCalendar(1900,1,1)).getTime();

  private final DialogInterface.OnClickListener buttonClickListener = new DialogInterface.OnClickListener() {
    public final void onClick(DialogInterface dialog, int which) {
      TaskHandler h = null;
      if (handler != null) {
        h = handler.get();
      }
      try {
        if (which == DialogInterface.BUTTON_POSITIVE) {
          if (h != null && positiveTaskId != 0) {
            // Month is zero-based as DatePicker gives it, so 15 March 2020 arrives as {2020, 2,
            // 15}.
            int code[] = {datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth()};
            h.handlerTask(positiveTaskId, 0, 0, code);
          }
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
          if (h != null && negativeTaskId != 0) {
            h.handlerTask(negativeTaskId, 0, 0, null);
          }
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      if (handler != null) {
        handler.clear();
        handler = null;
      }
      datePicker = null;
    }
  };

  private final DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {
	  // Compares year, then month, then day against each bound. With maxDate 10 June 2024,
	  // choosing 12 June matches the third test, and init resets the picker to 10 June; init is
	  // passed this listener so it stays attached.
	  public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
	      GregorianCalendar gc = new GregorianCalendar();
		  	gc.setTime(maxDate);
	      if (view.getYear() > gc.get(GregorianCalendar.YEAR) ||
	    		  (view.getYear() == gc.get(GregorianCalendar.YEAR) && view.getMonth() >  gc.get(GregorianCalendar.MONTH))||
	    		  (view.getYear() == gc.get(GregorianCalendar.YEAR) && view.getMonth() == gc.get(GregorianCalendar.MONTH) && view.getDayOfMonth() > gc.get(GregorianCalendar.DAY_OF_MONTH)) 
	    		  ) {
	    	  gc = new GregorianCalendar();
	    	  gc.setTime(maxDate);
	    	  view.init(gc.get(GregorianCalendar.YEAR), gc.get(GregorianCalendar.MONTH), gc.get(GregorianCalendar.DAY_OF_MONTH), this);
	      }
	      else {
	    	  gc = new GregorianCalendar();
	    	  gc.setTime(minDate);
		      if (view.getYear() < gc.get(GregorianCalendar.YEAR) ||
		    		  (view.getYear() == gc.get(GregorianCalendar.YEAR) && view.getMonth() <  gc.get(GregorianCalendar.MONTH))||
		    		  (view.getYear() == gc.get(GregorianCalendar.YEAR) && view.getMonth() == gc.get(GregorianCalendar.MONTH) && view.getDayOfMonth() < gc.get(GregorianCalendar.DAY_OF_MONTH)) 
		    		  ) {
		    	  gc = new GregorianCalendar();
		    	  gc.setTime(minDate);
		    	  view.init(gc.get(GregorianCalendar.YEAR), gc.get(GregorianCalendar.MONTH), gc.get(GregorianCalendar.DAY_OF_MONTH), this);
		      }
	      }
	  }
  };

  public DateSelectDialog(TaskHandler handler, int positiveTaskId, int negativeTaskId) {
    this.handler = new WeakReference<TaskHandler>(handler);
    this.positiveTaskId = positiveTaskId;
    // Cancel sends the negative task id when it is nonzero.
    this.negativeTaskId = negativeTaskId;
  }

  @SuppressLint("NewApi")
  public final void showDatePicker(Context context, String title, int year, int month, int day, String positiveCaption, String negativeCaption) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setTitle(title);
      // Kept in a field so the OK click can read the chosen values.
      datePicker = new DatePicker(context);
      // Blocks focus on the child fields, so the date is changed by scrolling and not by typing.
      datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
      datePicker.setCalendarViewShown(false);
      // Call setMaxDate before this method for the picker's own limit to match; the listener reads
      // the field on every change.
      datePicker.setMaxDate(maxDate.getTime());
      datePicker.init(year, month, day, dateChangedListener);
      builder.setView(datePicker);
      builder.setPositiveButton(Localizer.translate("OK"), buttonClickListener);
      builder.setNegativeButton(Localizer.translate("Cancel"), buttonClickListener);
      // Back does not close the dialog, so one of the two buttons must be pressed.
      builder.setCancelable(false);
      AlertDialog dialog = builder.create();
      dialog.show();
  }
  public final void setMaxDate(Date maxDate) {
	  // Copied so later changes to the caller's Date do not move the bound.
	  this.maxDate = new Date(maxDate.getTime());
  }
  public final void setMinDate(Date minDate) {
	  this.minDate = new Date(minDate.getTime());
  }
}
