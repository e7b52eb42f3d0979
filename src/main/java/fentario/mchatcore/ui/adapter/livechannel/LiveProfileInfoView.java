/*
 * An empty LinearLayout subclass whose only constructor passes all three arguments to the
 * superclass.
 */
package fentario.mchatcore.ui.adapter.livechannel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LiveProfileInfoView extends LinearLayout{
    public LiveProfileInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
