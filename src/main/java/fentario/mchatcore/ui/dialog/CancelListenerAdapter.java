/*
 * Forwards a dialog cancel to the cancel callback in DialogParams, if one is set, as a click with
 * which 0.
 */
package fentario.mchatcore.ui.dialog;

import android.content.DialogInterface;

final class CancelListenerAdapter implements DialogInterface.OnCancelListener
{
	CancelListenerAdapter(DialogParams params )
	{
		owner  = params;
	}
	@Override
	public final void onCancel(DialogInterface dialog) {
		if(owner.cancelCallback != null)
			owner.cancelCallback.onClick(dialog, 0);
	}
	DialogParams owner;
}
