/*
 * Renders one public broadcast chat line as "name: content" and makes the name prefix a clickable
 * span that reports the message to a listener. bind picks the shown name from the peer type,
 * stores prefix, type, message and listener, and sets plain text. applyClickSpan must come after
 * bind, since it reads prefix and peerType and wraps the current text in a PeerClickSpan over the
 * prefix. A span click goes through clickCallback to the listener with the bound message unless
 * the host's linkClicked flag is set, and the span keeps a pressed flag from touch events for its
 * colour.
 */
package fentario.mchatcore.ui.chatbroadcast.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.ui.widget.MoLinkTextView;
import fentario.mchatcore.util.Localizer;

public class ChatPublicBroadcastItemTextView extends MoLinkTextView {
    private String prefix;
    private MessageClickListener listener;
    private TMonetPeerType peerType;
    /**
     * Reads listener and message when the click happens, so a later bind redirects clicks without
     * building a new callback.
     */
    private final SpanClickCallback clickCallback = new SpanClickCallback() {
        @Override
        public void onSpanClick() {
            if (listener != null) {
                listener.onMessageClick(message);
            }
        }
    };
    private AChatMessage2 message;

    public ChatPublicBroadcastItemTextView(Context context) {
        super(context);
    }

    public ChatPublicBroadcastItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatPublicBroadcastItemTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * For EHost and ENormal the passed username is replaced by the contact display name, falling
     * back to "User" plus the message's owner id. EMine uses the translated "Me", and any other
     * type keeps the argument. Example: name Ann and content hi give the text "Ann: hi" with
     * prefix "Ann:".
     */
    public void bind(TMonetPeerType type, AChatMessage2 msg, String username, String content, MessageClickListener messageClickListener) {
        switch (type) {
            case EHost:
            case ENormal:
                int monetId = msg.getMsgOwner().getMsgOwnerMonetId();
                username = ContactsManager.getInstance().getDisplayName(monetId, "User" + msg.getMsgOwnerMonetId());
                break;
            case EMine:
                username = Localizer.translate("Me");
                break;
            default:
                break;
        }
        prefix = username + ":";
        peerType = type;
        message = msg;
        listener = messageClickListener;
        setText(prefix + " " + content);
    }

    public void applyClickSpan() {
        SpannableStringBuilder spns = new SpannableStringBuilder(getText());
        // The span runs from 0 to the prefix length, so "Ann:" is clickable but the following
        // space is not. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        spns.setSpan(new PeerClickSpan(peerType, clickCallback), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spns);
    }

    /**
     * Index where the content starts, past the prefix and one space. For "Ann: hi" it gives 5, the
     * index of h.
     */
    public int getMessageStart() {
        return prefix.length() + 1;
    }

    public int getTextLength() {
        return getText().length();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Only a cancel is passed to the span, so its pressed flag clears when a gesture is
        // aborted. The casts expect span-bearing text such as applyClickSpan sets.
        if (action == MotionEvent.ACTION_CANCEL) {
            CharSequence t = getText();
            PeerClickSpan[] link = ((Spannable) getText()).getSpans(0,
                    t.length(), PeerClickSpan.class);

            // Only the first span found receives the event.
            if (link.length > 0) {
                link[0].handleTouch(this, (Spannable) getText(), event);
            }
        }
        return super.onTouchEvent(event);
    }

    public class PeerClickSpan extends ClickableSpan {
        private SpanClickCallback callback = null;
        private TMonetPeerType peerType = TMonetPeerType.ENormal;
        private boolean pressed = false;

        PeerClickSpan(TMonetPeerType type, SpanClickCallback clickcallback) {
            peerType = type;
            callback = clickcallback;
        }

        /**
         * Sets pressed on down and clears it on up or cancel. It then drops any selection and
         * invalidates the widget so updateDrawState repaints, and returns false so the event is
         * not reported as consumed.
         */
        public boolean handleTouch(View widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    pressed = true;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    pressed = false;
                    break;
                case MotionEvent.ACTION_UP:
                    pressed = false;
                    break;
                default:
                    break;
            }
            Selection.removeSelection(buffer);
            widget.invalidate();
            return false;
        }

        @Override
        public void onClick(View widget) {
            // A set linkClicked flag on the host MoLinkTextView suppresses the callback. The cast
            // assumes the span sits in such a view.
            if (!((MoLinkTextView) widget).linkClicked) {
                if (callback != null) {
                    callback.onSpanClick();
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // All three types use the same pair of colours, switching while pressed. A type not
            // matched here keeps the paint's current colour.
            switch (peerType) {
                case EHost:
                    ds.setColor(pressed ? 0xFF6E7DC8 : 0xFFFFCF23);
                    break;
                case ENormal:
                    ds.setColor(pressed ? 0xFF6E7DC8 : 0xFFFFCF23);
                    break;
                case EMine:
                    ds.setColor(pressed ? 0xFF6E7DC8 : 0xFFFFCF23);
                    break;
                default:
                    break;
            }
            ds.setUnderlineText(false);
        }

    }

    public interface SpanClickCallback {
        void onSpanClick();
    }

    /**
     * Chooses how bind names the sender.
     */
    public enum TMonetPeerType {
        EMine, EHost, ENormal
    }

    public interface MessageClickListener {
        void onMessageClick(AChatMessage2 msg);
    }
}
