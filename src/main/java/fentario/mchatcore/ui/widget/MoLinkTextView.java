/*
 * Text view whose touches pass through a shared LinkMovementMethod subclass. That subclass first
 * hands each event that lands on a PeerClickSpan to the span, then lets the normal link handling
 * run. Text, gravity and measure calls that throw ArrayIndexOutOfBoundsException are retried with
 * the text converted to a plain String, which drops its spans.
 */
package fentario.mchatcore.ui.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import fentario.mchatcore.ui.chatbroadcast.content.ChatPublicBroadcastItemTextView;

public class MoLinkTextView extends TextView {

    /**
     * Public flag reset at the start of each gesture; this class itself never sets it to true.
     */
    public boolean linkClicked = false;

    public MoLinkTextView(Context context) {
        this(context, null);
        setMovementMethod(SpanClickMovementMethod.getInstance());
    }

    public MoLinkTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setMovementMethod(SpanClickMovementMethod.getInstance());
    }

    public MoLinkTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setMovementMethod(SpanClickMovementMethod.getInstance());
    }

    /**
     * setMovementMethod makes the view focusable; returning false hides that from parents that
     * check hasFocusable on their children.
     */
    @Override
    public boolean hasFocusable() {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (ArrayIndexOutOfBoundsException e) {
            // The retry replaces the text with its span-free String form and measures again.
            setText(getText().toString());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            linkClicked = false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setGravity(int gravity) {
        try {
            super.setGravity(gravity);
        } catch (ArrayIndexOutOfBoundsException e) {
            setText(getText().toString());
            super.setGravity(gravity);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        try {
            super.setText(text, type);
        } catch (ArrayIndexOutOfBoundsException e) {
            // Falls back to the plain String form, which is set through this same override.
            setText(text.toString());
        }
    }

    static final class SpanClickMovementMethod extends LinkMovementMethod {

        private static SpanClickMovementMethod instance;

        private SpanClickMovementMethod() {
        }

        /**
         * Created on first use and then shared by every instance of this view.
         */
        public static SpanClickMovementMethod getInstance() {
            if (instance == null) {
                instance = new SpanClickMovementMethod();
            }
            return MoLinkTextView.SpanClickMovementMethod.instance;
        }

        @Override
        public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

            {
                // Maps the touch to a character offset: a touch at x 50 with 10 px left padding
                // and no scroll is tested at x 40, then the layout gives the line and the offset
                // within it.
                int x = (int) event.getX();
                int y = (int) event.getY();

                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // A zero-length range at off returns the spans covering that character; only the
                // first one is notified, for every event action.
                ChatPublicBroadcastItemTextView.PeerClickSpan[] spans = buffer.getSpans(off, off,
                        ChatPublicBroadcastItemTextView.PeerClickSpan.class);

                if (spans.length != 0) {
                    ChatPublicBroadcastItemTextView.PeerClickSpan peerSpan = spans[0];

                    peerSpan.handleTouch(widget, buffer, event);
                }
            }

            // The superclass still handles the event afterwards, so other link spans keep working.
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
