/*
 * Shows a cancelable loading dialog with a transparent window background and returns it so the
 * caller can dismiss it.
 */
package fentario.mchatcore.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import fentario.rings.R;

public final class LoadingDialog extends Dialog {

  public static LoadingDialog showLoading (Context context) {

    LoadingDialog dialog = new LoadingDialog(context, R.style.CustomProgressDialog);
    dialog.setContentView(R.layout.loading_bar_layout);
    dialog.setCancelable(true);
    // Back cancels it but a touch outside does not; no cancel listener is attached.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setOnCancelListener(null);
    // Fully transparent colour, so only the layout's own content is drawn.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    dialog.show();

    return dialog;
  }

  private LoadingDialog(Context context, int themeResId) {
    super(context, R.style.CustomProgressDialog);
  }
}
