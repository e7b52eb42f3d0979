/*
 * Shows a list dialog whose rows map by index to task codes, sent to a weakly held TaskHandler
 * with the caller's data. A tap on row i sends codes[i] if it is nonzero and in range; back or a
 * touch outside only cancels. After the first tap the handler, codes and data are dropped, so an
 * instance serves one list.
 */
package fentario.mchatcore.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.util.CommonUtils;

public final class ItemListDialog {
	private WeakReference<TaskHandler> handler;
	private int[] itemCodes = null;
	private Object data = null;
	private final DialogInterface.OnClickListener itemClickListener = new DialogInterface.OnClickListener() {
		public final void onClick(DialogInterface dialog, int which) {
			TaskHandler h = null;
			if (handler != null) {
				h = handler.get();
			}
			int itemId = 0;
			// With codes {5, 0}, row 0 sends task 5, while row 1 and any row past the array send
			// nothing.
			if (itemCodes != null && itemCodes.length > which) {
				itemId = itemCodes[which];
			}
			if (itemId != 0 && h != null) {
				try {
					h.handlerTask(itemId, 0, 0, data);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if (handler != null) {
				handler.clear();
				handler = null;
			}
			itemCodes = null;
			data = null;
		}
	};

	public ItemListDialog(TaskHandler handler, Object data) {
		this.handler = new WeakReference<TaskHandler>(handler);
		this.data = data;
	}

	public final void showItems(Context context, String title, String[] items, int[] codes) {
      showItemsNoCancelCallback(context, title, items, codes, true);
	}

	public final void showItemsNoCancelCallback(Context context, String title, String[] items, int[] codes, boolean cancelCallBack){
	      AlertDialog.Builder builder = new AlertDialog.Builder(context);
	      if(!CommonUtils.isNullOrEmpty(title)){
	        builder.setTitle(title);
	      }
	      // Cloned so changes to the caller's array after showing do not alter the mapping.
	      itemCodes = codes != null ? codes.clone() : null;
	      builder.setItems(items, itemClickListener);
	      builder.setCancelable(true);

	      AlertDialog dialog = builder.create();
	      dialog.setCanceledOnTouchOutside(true);
	      dialog.show();
	}
	
	public final void showItemsWithCancelListener(Context context, String title, String[] items, int[] codes, DialogInterface.OnCancelListener cancelListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (!CommonUtils.isNullOrEmpty(title)) {
			builder.setTitle(title);
		}
		itemCodes = codes != null ? codes.clone() : null;
		builder.setItems(items, itemClickListener);
		builder.setCancelable(true);
		// The caller's listener receives cancels from back or a touch outside; the item listener
		// is not called for them.
		builder.setOnCancelListener(cancelListener);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		}
}
