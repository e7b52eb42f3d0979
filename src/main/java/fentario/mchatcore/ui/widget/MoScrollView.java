package fentario.mchatcore.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView whose content follows the reading direction of the language (right-to-left when set).
 */
public class MoScrollView extends ScrollView {

    public MoScrollView(Context context) {
        super(context);
    }

    public MoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Children whose layout direction is inherit follow this setting.
     */
    public void setRtl(boolean rtl) {
        setLayoutDirection(rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }
}
