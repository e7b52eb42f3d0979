/*
 * Holds the views of one row in a public-broadcast chat list and fills them for a single message.
 * The public constructor caches the timestamp, system and left-bubble containers from the row
 * layout. For text and gift messages, inflateMessage swaps a fresh content layout into the bubble,
 * and bindMessage must follow it, because bindMessage reads the holder that inflateMessage just
 * created. bindMessage then shows either the system container or the bubble, styles the sender
 * prefix by peer type, and for gifts sizes the icon and takes it from the agent's GIF cache or
 * loads it from the network. Clicks are forwarded to the agent, and dialogs receive this item as
 * their TaskHandler, whose task 8192 resends a message.
 */
package fentario.mchatcore.ui.chatbroadcast.content;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.ReferenceLruCache;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.message.MessageSender;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.chatsession.ChatSessionBase;
import fentario.mchatcore.model.chatsession.ChatSessionPublicBroadcast;
import fentario.mchatcore.model.gift.GiftObject;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.model.msg.MoChatGiftMessage;
import fentario.mchatcore.model.msg.MoChatSystemMessage;
import fentario.mchatcore.model.msg.MoChatTextMessage;
import fentario.mchatcore.model.msg.TMessageType;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.chatbroadcast.IChatPublicBroadcastAgent;
import fentario.mchatcore.ui.chatbroadcast.content.ChatPublicBroadcastItemTextView.TMonetPeerType;
import fentario.mchatcore.ui.dialog.ChatActionDialog;
import pl.droidsonroids.gif.GifDrawable;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.DateUtil;
import fentario.mchatcore.util.Localizer;
import fentario.mchatcore.util.SmileyHelper;
import fentario.rings.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Also serves as the TaskHandler passed to ConfirmDialog and ChatActionDialog, so their actions
 * come back through handlerTask.
 */
public final class ChatBroadcastMessageItem implements TaskHandler {

    final Context context;
    final IChatPublicBroadcastAgent agent;
    private View itemView;

    /**
     * Built by a field initializer, so the holders exist once the private constructor's body has
     * run, before the public constructor fills in their views.
     */
    final ViewHolders holders = new ViewHolders();

    final class ViewHolders {
        final ChatBroadcastMessageItem.TimestampViews timestampHolder;
        final ChatBroadcastMessageItem.SystemViews systemHolder;
        final ChatBroadcastMessageItem.LeftBubbleViews leftHolder;

        private ViewHolders() {
            timestampHolder = new ChatBroadcastMessageItem.TimestampViews();
            systemHolder = new ChatBroadcastMessageItem.SystemViews();
            leftHolder = new ChatBroadcastMessageItem.LeftBubbleViews();
        }
    }

    final class TimestampViews {
        View layout;
        TextView timeText;
    }

    final class SystemViews {
        View systemLayout;
        TextView systemText;
        ImageView avatar;
        View systemBackground;
    }

    final class LeftBubbleViews {
        View systemLayout;
        RelativeLayout bubbleLayout;

    }

    /**
     * Must be non-null by the time a message is bound, because getPeerType and the gift
     * placeholder code call getSessionType on it without a check.
     */
    private ChatSessionBase chatSession = null;
    /**
     * Replaced on every TEXT_MESSAGE inflate. Only the holder matching the most recently inflated
     * message type points at the views currently in the bubble.
     */
    TextViewHolder textHolder;
    private GiftViewHolder giftHolder;
    /**
     * Created once per item and passed to every bind call, so all name taps in this row log the
     * same event and go to agent.onNameClick.
     */
    private final ChatPublicBroadcastItemTextView.MessageClickListener clickListener;

    /**
     * Every id looked up here must exist in the given layout. Each lookup after the first two is
     * made on a view found by an earlier lookup, so a missing container stops the chain.
     */
    public ChatBroadcastMessageItem(Context context, IChatPublicBroadcastAgent agent, View layout, ChatSessionBase chatSession) {
        // Runs first so the click listener, context, agent and session are set before any view
        // lookup.
        this(context, agent, chatSession);
        holders.timestampHolder.layout = layout.findViewById(R.id.dj_message_timestamp_layout_left);
        holders.timestampHolder.timeText = (TextView) holders.timestampHolder.layout.findViewById(R.id.msg_timestamp);
        holders.systemHolder.systemLayout = layout.findViewById(R.id.chat_broadcast_message_system);
        holders.systemHolder.systemBackground = holders.systemHolder.systemLayout.findViewById(R.id.system_bg);
        holders.systemHolder.systemText = (TextView) holders.systemHolder.systemLayout.findViewById(R.id.msgSystemText);
        holders.systemHolder.avatar = (ImageView) holders.systemHolder.systemLayout.findViewById(R.id.item_profile_fan_or_following_image_avatar);
        holders.leftHolder.systemLayout = layout.findViewById(R.id.chat_broadcast_message_left);
        holders.leftHolder.bubbleLayout = (RelativeLayout) holders.leftHolder.systemLayout.findViewById(R.id.msgBubbleLayoutLeft);
    }

    private ChatBroadcastMessageItem(Context context, IChatPublicBroadcastAgent agent, ChatSessionBase chatSession) {
        TMessageType type = TMessageType.TEXT_MESSAGE;
        clickListener = new ChatPublicBroadcastItemTextView.MessageClickListener() {
            @Override
            public final void onMessageClick(AChatMessage2 message) {

                // Logs the tapped message owner's id as target_id before the agent handles the
                // click.
                StatLoggers.getLoginLogger().log(new StatEvent(242355).put("target_id", message.getMsgOwner().getMsgOwnerMonetId()));

                ChatBroadcastMessageItem.this.agent.onNameClick(message);
            }
        };
        this.context = context;
        this.agent = agent;
        this.chatSession = chatSession;
    }

    /**
     * For incoming messages, returns the contact's display name, but only when ContactsManager
     * knows that peer. For outgoing messages, returns the current user's own peer name. Any other
     * case gives "", so an incoming message from an unknown contact shows an empty sender name.
     */
    private static String getSenderName(AChatMessage2 message) {
        if(message.isIncoming()) {
            if(ContactsManager.getInstance().getPeer(message.getMsgOwnerMonetId()) != null) {
                return ContactsManager.getInstance().getDisplayName(message.getMsgOwnerMonetId(),"");
            }
        } else if(ContactsManager.getInstance().getPeer(AppConfig.getUserId()) != null){
            return ContactsManager.getInstance().getPeer(AppConfig.getUserId()).getName();
        }
        return "";

    }

    /**
     * Gives EMine when the current user owns the message. In a public-broadcast session, the
     * broadcast owner gets EHost and everyone else gets ENormal. Every other session type gives
     * ENormal.
     */
    private TMonetPeerType getPeerType(AChatMessage2 message) {
        TMonetPeerType peerType = TMonetPeerType.ENormal;
        if (message.getMsgOwnerMonetId() == AppConfig.getUserId()) {
            peerType = TMonetPeerType.EMine;
        } else {
            switch (chatSession.getSessionType()) {
                case SESSION_TYPE_PUBLIC_BROADCAST:
                    ChatSessionPublicBroadcast publicBroadcast = (ChatSessionPublicBroadcast) chatSession;
                    // The session is cast only after its type has been checked, so other session
                    // types never reach this cast.
                    peerType = message.getMsgOwnerMonetId() == publicBroadcast.getMoPublicBroadcast().getPublicBroadcastOwnerId() ? TMonetPeerType.EHost : TMonetPeerType.ENormal;
                default:
                    break;
            }
        }
        return peerType;
    }

    /**
     * Only TEXT_MESSAGE and GIFT_MSG inflate new content. Other types, such as SYSTEM_MSG, leave
     * the bubble's children and both holders exactly as the last inflate left them. A new layout
     * is inflated on every call, even for a recycled row.
     */
    public final void inflateMessage(AChatMessage2 message) {
        TMessageType type = message.getMessageType();

        switch (message.getMessageType()) {
            case TEXT_MESSAGE:
                itemView = CoreApp.inflateLayout(context, R.layout.item_message_public_broadcast_text);
                textHolder = new TextViewHolder();
                textHolder.textView = (ChatPublicBroadcastItemTextView) itemView.findViewById(R.id.msgTextView);
                // Clearing first keeps the bubble at one child. Without it, a recycled row would
                // stack the old and new content.
                holders.leftHolder.bubbleLayout.removeAllViews();
                holders.leftHolder.bubbleLayout.addView(itemView);
                break;
            case GIFT_MSG:
                itemView = CoreApp.inflateLayout(context, R.layout.item_message_public_broadcast_gift);
                giftHolder = new GiftViewHolder();
                giftHolder.textView = (ChatPublicBroadcastItemTextView) itemView.findViewById(R.id.msgTextView);
                giftHolder.giftImage = (GifImageView) itemView.findViewById(R.id.gift_imageview);
                holders.leftHolder.bubbleLayout.removeAllViews();
                holders.leftHolder.bubbleLayout.addView(itemView);
                break;
        }
    }

    /**
     * messageTimesTamp controls whether the timestamp strip is shown. When it is false, the strip
     * is set to GONE so a recycled row drops an earlier timestamp.
     */
    final void bindMessage(AChatMessage2 message, boolean messageTimesTamp) {
        if (message != null) {
            if(messageTimesTamp) {
                holders.timestampHolder.layout.setVisibility(View.VISIBLE);
                holders.timestampHolder.timeText.setText(DateUtil.formatRelativeDay(message.getTime()));
                holders.timestampHolder.timeText.setBackgroundResource(R.drawable.drawable_chat_divide_time_light_bg);
            } else {
                holders.timestampHolder.layout.setVisibility(View.GONE);
            }
            // Both containers are hidden first, so exactly one is shown per bind.
            holders.leftHolder.systemLayout.setVisibility(View.GONE);
            holders.systemHolder.systemLayout.setVisibility(View.GONE);
            switch (message.getMessageType()) {
                case SYSTEM_MSG:
                    holders.systemHolder.systemLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    holders.leftHolder.systemLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // The casts and holder reads below assume inflateMessage was just called with the same
        // message. Otherwise textHolder or giftHolder may be null or belong to another type.
        switch (message.getMessageType()) {
            case TEXT_MESSAGE:
                final MoChatTextMessage message1 = (MoChatTextMessage) message;
                textHolder.textView.bind(getPeerType(message), message, getSenderName(message), message1.getText(), clickListener);
                textHolder.textView.applyClickSpan();
                SmileyHelper.setSmileyText(textHolder.textView);
                // The listener is replaced on every bind, and it captures this message. Setting
                // linkClicked lets the text view know that the touch that just ended was a long
                // press.
                textHolder.textView.setOnLongClickListener(new View.OnLongClickListener() {
                    // Copies the message into the listener, so a long press acts on the message
                    // bound at the time, not on a later one.
                    private MoChatTextMessage message = message1;

                    @Override
                    public final boolean onLongClick(View v) {
                        textHolder.textView.linkClicked = true;

                        showCopyMenu(message);
                        // Returning true consumes the long press, so it does not go on to count as
                        // a normal click.
                        return true;
                    }
                });
                break;
            case GIFT_MSG:
                // A GIFT_MSG that is not a MoChatGiftMessage, or has no gift object, ends the bind
                // here. The freshly inflated gift layout is then left unfilled.
                if (message == null || !(message instanceof MoChatGiftMessage)) {
                    return;
                }
                final MoChatGiftMessage message2 = (MoChatGiftMessage) message;
                if (message2.getGiftObject() == null) {
                    return;
                }
                String line1 = message2.getGiftObject().getChatMsg();
                // fill the %s placeholders with the broadcast owner's name
                if (line1.indexOf("%s") >= 0 || line1.indexOf("%S") >= 0) {
                    String senderName = "";
                    // The name stays "" outside public-broadcast sessions or when the owner has no
                    // display name, so the placeholders are removed rather than filled.
                    switch (chatSession.getSessionType()) {
                        case SESSION_TYPE_PUBLIC_BROADCAST:
                            ChatSessionPublicBroadcast publicBroadcast = (ChatSessionPublicBroadcast) chatSession;
                            senderName = ContactsManager.getInstance().getDisplayName(publicBroadcast.getMoPublicBroadcast().getPublicBroadcastOwnerId(), "");
                        default:
                            break;
                    }
                    // %S is replaced first with the upper-cased name, then %s with the name as it
                    // is. For example, with owner name "Host", "%S got a gift from %s" becomes
                    // "HOST got a gift from Host".
                    line1 = line1.replace("%S", senderName.toUpperCase()).replace("%s", senderName);
                }
                String giftId = message2.getGiftId();
                giftHolder.textView.bind(getPeerType(message), message, getSenderName(message), line1, clickListener);
                giftHolder.textView.applyClickSpan();
                SmileyHelper.setSmileyText(giftHolder.textView);
                // Colors only the message part, from getMessageStart to the end, white. The sender
                // prefix keeps the styling that bind gave it.
                if (giftHolder.textView.getTextLength() > giftHolder.textView.getMessageStart()) {
                    SpannableStringBuilder giftMsg = new SpannableStringBuilder(giftHolder.textView.getText());
                    giftMsg.setSpan(
                            new ForegroundColorSpan(giftHolder.textView.getContext().getResources().getColor(R.color.White)), giftHolder.textView.getMessageStart(), giftHolder.textView.getTextLength(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    giftHolder.textView.setText(giftMsg);
                }

                // Stores the gift id on the text view as its tag.
                giftHolder.textView.setTag(giftId);
                String giftUrl = message2.getGiftObject().getGiftImageSmallURL();
                // The cast needs the image's parent to be a RelativeLayout. Missing params are
                // created fresh. The icon is set to 48dp on each side, so at density 2.0 it
                // becomes 96×96 px.
                LayoutParams lp = (LayoutParams) giftHolder.giftImage.getLayoutParams();
                if (lp == null) {
                    lp = new LayoutParams((int) (context.getResources().getDisplayMetrics().density * 48.0f), (int) (context.getResources().getDisplayMetrics().density * 48.0f));
                } else {
                    lp.width = (int) (context.getResources().getDisplayMetrics().density * 48.0f);
                    lp.height = (int) (context.getResources().getDisplayMetrics().density * 48.0f);
                }
                // Padding is 6dp left, 61dp right and 1dp top and bottom. At density 3.0 that is
                // 18, 3, 183 and 3 px. The special-gift branch below overrides this with a 36dp
                // right padding.
                giftHolder.textView.setPadding((int) (context.getResources().getDisplayMetrics().density * 6.0f), (int) (context.getResources().getDisplayMetrics().density * 1.0f), (int) (context.getResources().getDisplayMetrics().density * 61.0f), (int) (context.getResources().getDisplayMetrics().density * 1.0f));
                giftHolder.giftImage.setLayoutParams(lp);

                // Animated gifts are looked up in the agent's cache under the gift id plus
                // "_small". A cached drawable is reused unless it has been recycled. Otherwise the
                // gif is loaded from giftUrl, and the decoded drawable is cached under the same
                // key.
                if (message2.getGiftObject().getGiftType() == GiftObject.TGiftType.EGif) {
                    boolean load = true;
                    // With no agent there is no cache to check, so the gif is always loaded.
                    if (agent != null) {
                        ReferenceLruCache<String, GifDrawable> memoryCache = agent.getGifDrawableCacheMap();
                        GifDrawable cacheGifDrawable = memoryCache.get(message2.getGiftObject().getId() + "_small");
                        if (cacheGifDrawable != null && !cacheGifDrawable.isRecycled()) {
                            giftHolder.giftImage.setImageDrawable(cacheGifDrawable);
                            load = false;
                        }
                    }

                    if (load) {
                        ImageLoaderProxy.getInstance().displayGif(ImageLoaderProxy.TUrlType.ENetUrl, giftUrl, giftHolder.giftImage, 0, new ImageLoaderProxy.LoadCallback() {
                            private MoChatGiftMessage giftMessage = message2;

                            @Override
                            public final void onLoadFailed() {
                            }

                            @Override
                            public final void onError() {
                            }

                            @Override
                            public final GifDrawable getDrawable(ImageLoaderProxy.TUrlType type, String path) {
                                GifDrawable gifDrawable;
                                if (type == ImageLoaderProxy.TUrlType.EAssets) {
                                    try {
                                        gifDrawable = new GifDrawable(CoreApp.getInstance().getAssets(), path);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        gifDrawable = null;
                                    }
                                } else {
                                    try {
                                        gifDrawable = new GifDrawable(path);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        gifDrawable = null;
                                    }
                                }
                                return gifDrawable;
                            }

                            @Override
                            public final void onDrawableReady(GifDrawable gifDrawable) {

                                // Storing the drawable lets later binds of the same gift skip the
                                // load. It is skipped when there is no agent or the agent has no
                                // cache.
                                if (agent != null) {
                                    ReferenceLruCache<String, GifDrawable> memoryCache = agent.getGifDrawableCacheMap();
                                    if (memoryCache != null) {
                                        memoryCache.put(this.giftMessage.getGiftObject().getId() + "_small", gifDrawable);
                                    }
                                }
                            }
                        }, true, 0);
                        return;
                    }
                    return;
                } else if (message2.getGiftObject().getGiftType() == GiftObject.TGiftType.ESpecial) {
                    giftHolder.textView.setPadding((int) (context.getResources().getDisplayMetrics().density * 6.0f), (int) (context.getResources().getDisplayMetrics().density * 1.0f), (int) (context.getResources().getDisplayMetrics().density * 36.0f), (int) (context.getResources().getDisplayMetrics().density * 1.0f));
                    lp.width = (int) (context.getResources().getDisplayMetrics().density * 28.0f);
                    lp.height = (int) (context.getResources().getDisplayMetrics().density * 28.0f);
                    giftHolder.giftImage.setLayoutParams(lp);
                    giftHolder.giftImage.setImageResource(R.drawable.ic_live_gift_wand);
                    return;
                } else if (message2.getGiftObject().getGiftType() == GiftObject.TGiftType.ENormal) {
                    ImageLoaderProxy.getInstance().display(ImageLoaderProxy.TUrlType.ENetUrl, giftUrl, giftHolder.giftImage);
                    return;
                } else {
                    return;
                }
            // System messages show their description with smiley replacement. Gift tips get a
            // leading icon, and top-fan messages get their own background, text color and a loaded
            // avatar.
            case SYSTEM_MSG:
                MoChatSystemMessage message3 = (MoChatSystemMessage) message;
                String text = message3.getDescription();
                holders.systemHolder.systemText.setText(text);
                SmileyHelper.setSmileyText(holders.systemHolder.systemText);
                if (((MoChatSystemMessage) message).getSystemMsgType() == MoChatSystemMessage.TSystemMsgType.EBroadcastGiveGiftTip) {
                    Drawable drawable = holders.systemHolder.systemText.getResources().getDrawable(R.drawable.drawable_ic_live_gift);
                    // setCompoundDrawables draws the icon at its bounds, so the square bounds set
                    // here, taken from a dimension resource, fix its size.
                    int width_height = holders.systemHolder.systemText.getResources().getDimensionPixelOffset(R.dimen.dj_reg_country_code_number_text_size);
                    drawable.setBounds(0, 0, width_height, width_height);
                    holders.systemHolder.systemText.setCompoundDrawables(drawable, null, null, null);
                } else {
                    // Clears any icon left by a gift tip bound earlier to this recycled row.
                    holders.systemHolder.systemText.setCompoundDrawables(null, null, null, null);
                }
                if (message3.getSystemMsgType() == MoChatSystemMessage.TSystemMsgType.EBroadcastTopFan) {
                    holders.systemHolder.systemBackground.setBackgroundResource(R.drawable.drawable_chat_public_broadcast_system_msg_bg_top_fan);
                    holders.systemHolder.systemText.setTextColor(Color.parseColor("#ffcf23"));
                    holders.systemHolder.avatar.setVisibility(View.VISIBLE);
                    ImageLoaderProxy.getInstance().display(ImageLoaderProxy.TUrlType.ENetUrl, message3.getAvatar(), holders.systemHolder.avatar);
                    return;

                } else {
                    // Resets the background, color and avatar, so a row that last showed a top-fan
                    // message returns to the normal look.
                    holders.systemHolder.systemBackground.setBackgroundResource(R.drawable.drawable_chat_public_broadcast_system_msg_bg);
                    holders.systemHolder.systemText.setTextColor(Color.parseColor("#FFFFFF"));
                    holders.systemHolder.avatar.setVisibility(View.GONE);
                    return;
                }

        }
    }

    /**
     * Double clicks are ignored through CommonUtils.isDoubleClick, and only SYSTEM_MSG is handled.
     * Channel-entry and top-fan messages open the owner through agent.onNameClick, with top-fan
     * clicks also logged. Gift tips log an event and open the gift panel. Other system subtypes do
     * nothing.
     */
    protected final void onSystemMessageClick(AChatMessage2 message) {
        if(!CommonUtils.isDoubleClick()) {
            switch (message.getMessageType()) {
                case SYSTEM_MSG:
                    final MoChatSystemMessage systemMessage = (MoChatSystemMessage) message;
                    switch (systemMessage.getSystemMsgType()) {
                        case EEnterBroadcastChannel:
                            agent.onNameClick(message);
                            break;
                        case EBroadcastTopFan:

                            StatLoggers.getLoginLogger().log(new StatEvent(242364).put("target_id", systemMessage.getMsgOwner().getMsgOwnerMonetId()));
                            agent.onNameClick(message);
                            break;
                        case EBroadcastGiveGiftTip:
                            StatLoggers.getLoginLogger().log(new StatEvent(24108).put("f", "sug_msg"));
                            agent.showGift();
                            break;
                    }
            }
        }
    }

    final class TextViewHolder {
        ChatPublicBroadcastItemTextView textView;
    }

    final class GiftViewHolder {
        ChatPublicBroadcastItemTextView textView;
        GifImageView giftImage;
    }

    /**
     * Only text messages get an option: "Copy" with type 0. For any other type both lists stay
     * empty and no dialog is shown.
     */
    protected final void showCopyMenu(AChatMessage2 message) {

        List<Integer> optTypeList = new ArrayList();
        List<String> optNameList = new ArrayList();


        switch (message.getMessageType()) {
            case TEXT_MESSAGE:
                optTypeList.add(Integer.valueOf(0));
                optNameList.add(Localizer.translate("Copy"));
                break;
        }

        if (optTypeList.size() > 0) {
            // optNames is sized to match so that toArray fills it instead of allocating a new
            // array. The option types are unboxed into a parallel int array in the same order.
            String[] optNames = new String[optNameList.size()];
            int[] optTypes = new int[optTypeList.size()];
            for (int i = 0; i < optTypeList.size(); i++) {
                optTypes[i] = optTypeList.get(i).intValue();
            }
            // The dialog is given this item as its handler, along with the message, the option
            // names and the parallel option types.
            android.app.AlertDialog acd = ChatActionDialog.createDialog(context, this, Localizer.translate("Select an action"), message, optNameList.toArray(optNames), optTypes);
            acd.show();
        }
    }


    /**
     * Only task 8192 is handled, and other task ids are ignored. ConfirmDialog's resend prompt in
     * ChatBroadcastViewProvider uses this id.
     */
    @Override
    public final void handlerTask(int taskId, int paraA, int paraB, Object object) {
        switch (taskId) {

            // resend a failed message
            case 8192:
                AChatMessage2 message5 = (AChatMessage2) object;
                String value = "";
                // Maps the message type to a label for the stat event. Types not listed, such as
                // gift or system messages, are logged with "".
                switch (message5.getMessageType()) {
                    case TEXT_MESSAGE:
                        value = "text";
                        break;
                    case VOICE_MSG:
                        value = "audio";
                        break;

                    case IMAGE_MESSAGE:
                        value = "photo";
                        break;

                    case LOCATION_MSG:
                        value = "location";
                        break;

                    case VIDEO_MSG:
                        value = "video";
                        break;

                    case YOUTUBE_MSG:
                        value = "youtube";
                        break;

                }
                StatLoggers.getLoginLogger().log(new StatEvent(13007).put("type", value));
                MessageSender.getInstance().resendMessage(message5);
                return;
        }
    }
}
