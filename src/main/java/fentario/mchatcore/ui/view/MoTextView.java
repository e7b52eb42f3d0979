/*
 * A TextView that cuts its text to fit. After each global layout pass with a nonzero width, it
 * ellipsizes the text at the end to the content width and sets the result back.
 */
package fentario.mchatcore.ui.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class MoTextView extends TextView {
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public MoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public final void onGlobalLayout() {
                // Width is 0 before the first measure, and ellipsizing to a negative or zero width
                // would blank the text.
                if (MoTextView.this.getWidth() > 0) {
                    // Truncate the text with an ellipsis so it fits the content width
                    TextPaint tp = MoTextView.this.getPaint();
                    int padLeft = MoTextView.this.getPaddingLeft();
                    int padRight = MoTextView.this.getPaddingRight();
                    int contentWidth = MoTextView.this.getWidth() - padLeft - padRight;
                    CharSequence s = TextUtils.ellipsize(MoTextView.this.getText(), tp, contentWidth, TextUtils.TruncateAt.END);
                    // The full text is not kept, so a later, wider layout cannot bring back what
                    // was cut. setText causes another layout pass, where text that already fits
                    // comes back unchanged.
                    MoTextView.this.setText(new SpannableStringBuilder(s));
                }
            }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
}
