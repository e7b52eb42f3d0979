/*
 * Holds the context, texts and callbacks for a dialog; fields are package-private so helpers such
 * as CancelListenerAdapter read them directly.
 */
package fentario.mchatcore.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

public final class DialogParams {
	
	
	public DialogParams(Context mContext, String title, String message )
	{
		this.context = mContext;
		this.title = title;
		this.message = message;
	}
	
	/**
	 * Button texts stay null when the three-argument constructor is used.
	 */
	public DialogParams(Context mContext, String title, String message , String positiveText, String negativeText)
	{
		this(mContext,title,message);
		this.positiveText = positiveText;
		this.negativeText = negativeText;

	}
	public final void setCancelCallback(DialogInterface.OnClickListener callBack) {
		this.cancelCallback = callBack;
	}
	
	public final void setDismissCallback(DialogInterface.OnClickListener callBack) {
		this.dismissCallback = callBack;
	}
	
	Context context = null;
	String title = null; 
	String message = null;  
    String positiveText = null;  
    String negativeText = null;  
	/**
	 * Called by CancelListenerAdapter with which 0 when the dialog is cancelled.
	 */
	DialogInterface.OnClickListener cancelCallback = null;
	DialogInterface.OnClickListener dismissCallback = null;
}
