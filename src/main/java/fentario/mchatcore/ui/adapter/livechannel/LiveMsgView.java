/*
 * Shows live-broadcast chat as a scrolling stack of message views, each fading out over ten
 * seconds. It observes new-message (15) and user-joined (60) events. onNotify reposts them as
 * tasks to handlerTask, which keeps only updates for the current session and builds system
 * messages for joins, gift tips and top-fan changes. Three structures stay in step per message id:
 * the ordered messages list, messagesById and viewsById. MsgAdapter schedules each fade, and
 * onAnimationFinished removes the message from all three and drops its view from the container.
 * Back-to-back join notices share one view instead of stacking.
 */
package fentario.mchatcore.ui.adapter.livechannel;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.LinkedList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.model.gift.GiftObject;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.model.msg.MoChatGiftMessage;
import fentario.mchatcore.model.msg.MoChatSystemMessage;
import fentario.mchatcore.model.msg.TMessageType;
import fentario.mchatcore.model.msg.owner.MsgOwnerPublicBroadcast;
import fentario.mchatcore.model.publicbroadcast.MoFanInfo;
import fentario.mchatcore.ui.adapter.MsgAdapter;
import fentario.mchatcore.ui.chatbroadcast.IChatPublicBroadcastAgent;
import fentario.mchatcore.ui.chatbroadcast.content.ChatBroadcastViewProvider;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class LiveMsgView extends FrameLayout
        implements EventObserver, TaskHandler, MsgAdapter.AnimationTarget {
    private Context context;
    /**
     * The message views are added here; it sits inside scrollView, which is scrolled to the bottom
     * after each addition.
     */
    private ViewGroup container;
    ScrollView scrollView;
    private MsgAdapter msgAdapter;

    public LiveMsgView(Context context) {
        this(context, null);
    }

    public LiveMsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        inflate(context, R.layout.live_msg_view, this);
        container = (ViewGroup) findViewById(R.id.msg_view_container);
        scrollView = (ScrollView) findViewById(R.id.msg_view_scroll);
        EventRegistration.register(this);
        msgAdapter = new MsgAdapter(this);
    }

    /**
     * Oldest message at the head, newest at the tail; the head is evicted first when the cap is
     * passed.
     */
    private LinkedList<AChatMessage2> messages = new LinkedList<>();
    private SparseArray<AChatMessage2> messagesById = new SparseArray<>();
    /**
     * Looked up by MsgAdapter through findView to find the view to animate.
     */
    private SparseArray<View> viewsById = new SparseArray<>();

    private MoFanInfo fanInfo = null;

    private ChatBroadcastViewProvider msgViewProvider;
    private IChatPublicBroadcastAgent broadcastAgent;

    private Object giftImageHolder;
    /**
     * Hidden types are dropped first. A join notice whose predecessor at the tail is also a join
     * notice with a live view takes that view over. The old fade is cancelled and the old entry is
     * removed from all three structures. The provider gets the old view as its reuse candidate,
     * and the new message gets a fresh fade under its own id. Anything else goes through
     * addMessage.
     */
    private void showMessage(final AChatMessage2 message) {
        if (!isShownMessage(message)) {
            return;
        }

        // consecutive join notices reuse the previous notice's view
        if (message.getMessageType() == TMessageType.SYSTEM_MSG
                && messages.size() > 0) {
            MoChatSystemMessage systemMessage = (MoChatSystemMessage) message;
            if (systemMessage.getSystemMsgType() == MoChatSystemMessage.TSystemMsgType.EEnterBroadcastChannel) {
                AChatMessage2 lastMessage = messages.getLast();
                if (lastMessage != null && lastMessage.getMessageType() == TMessageType.SYSTEM_MSG) {
                    MoChatSystemMessage last = (MoChatSystemMessage) lastMessage;
                    if (last.getSystemMsgType() == MoChatSystemMessage.TSystemMsgType.EEnterBroadcastChannel) {
                        final int id = last.getMsgId();
                        View lastView = viewsById.get(id);
                        if (lastView != null) {
                            msgAdapter.cancelAnimation(id);
                            viewsById.remove(id);
                            messages.removeLast();
                            messagesById.remove(id);

                            View newView = msgViewProvider.getView(context, null, message, lastView, false);
                            AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
                            aa.setDuration(10 * 1000);
                            aa.setInterpolator(new LinearInterpolator());

                            msgAdapter.scheduleAnimation(message.getMsgId(), null, aa);
                            viewsById.put(message.getMsgId(), newView);
                            // The provider may hand back the passed view itself; it is then
                            // already in the container, and adding it again would throw because a
                            // view can have only one parent.
                            if (lastView == null || !lastView.equals(newView)) {
                                container.addView(newView);
                                // Posted so the scroll runs after the new child has been laid out;
                                // scrolling at once would stop short of it.
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                    }
                                });
                            }
                            messages.offer(message);
                            messagesById.append(message.getMsgId(), message);
                            return;
                        }
                    }
                }
            }
        }

        addMessage(message);
    }

    /**
     * Once more than 20 messages are held, the oldest is evicted before the new one is added, so
     * at most 21 remain. For example, with 21 held, the head is removed (20) and the new one
     * appended (21). Its fade is cancelled and its view removed.
     */
    private void addMessage(final AChatMessage2 message) {
        // TODO：数量控制参数化？
        if (messages.size() > 20) {
            int oldId = messages.get(0).getMsgId();
            messagesById.remove(oldId);
            msgAdapter.cancelAnimation(oldId);

            View oldView = viewsById.get(oldId);
            if (oldView != null) {
                container.removeView(oldView);
                viewsById.remove(oldId);
            }
            // remove() takes the head, the same entry read with get(0) above.
            messages.remove();
        }
        messages.offer(message);
        messagesById.append(message.getMsgId(), message);

        View newView = msgViewProvider.getView(context, null, message, null, false);
        if (message != null && message instanceof MoChatGiftMessage) {
            final MoChatGiftMessage giftMessage = (MoChatGiftMessage)message;
            // Only special gifts trigger an asynchronous preload of the gift's small image; the
            // listener's other callbacks just log under the tag "emoji".
            if (giftMessage.getGiftObject().getGiftType() == GiftObject.TGiftType.ESpecial) {
                // 如果是特殊礼物，再异步预加载礼物图标
                ImageLoaderProxy loader = ImageLoaderProxy.getInstance();
                loader.preload(ImageLoaderProxy.TUrlType.ENetUrl, giftMessage.getGiftObject().getGiftImageSmallURL(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        Log.e("emoji", "onLoadingStarted:"+s);
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        Log.e("emoji", "onLoadingFailed:"+s);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        if (bitmap != null && giftImageHolder != null) {
                            giftMessage.getGiftObject().getId();
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        Log.e("emoji", "onLoadingCancelled:"+s);
                    }
                });
            }
        }

        // Fades from fully visible to transparent over 10,000 ms at a constant rate;
        // onAnimationFinished later clears the message under this id.
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        aa.setDuration(10 * 1000);
        aa.setInterpolator(new LinearInterpolator());
        msgAdapter.scheduleAnimation(message.getMsgId(), null, aa);
        viewsById.put(message.getMsgId(), newView);
        container.addView(newView);
        post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * The listed media, sticker, location and similar types are never shown; every other type,
     * including system and gift messages, is.
     */
    private static boolean isShownMessage(AChatMessage2 message) {
        switch (message.getMessageType()) {
            case DEJA_SMILEY_MSG:
            case GAME_WEB_MSG:
            case LOCATION_MSG:
            case NAME_CARD_MSG:
            case READ_REPORT:
            case STICKER_NEW_MSG:
            case STICKER_OLD_MSG:
            case STICKER_SHARE_MSG:
            case IMAGE_MESSAGE:
            case VIDEO_MSG:
            case VOICE_MSG:
            case YOUTUBE_MSG:
                return false;
        }

        return true;
    }

    /**
     * Each lookup is null-checked because the message may already have been evicted or replaced by
     * a merged join notice. messages.remove(Object) matches by equals.
     */
    @Override
    public void onAnimationFinished(int msgId) {
        AChatMessage2 message = messagesById.get(msgId);
        View view = viewsById.get(msgId);
        if (message != null) {
            messagesById.remove(msgId);
            messages.remove(message);
        }
        if (view != null) {
            container.removeView(view);
            viewsById.remove(msgId);
        }
    }

    @Override
    public View findView(int msgId) {
        return viewsById.get(msgId);
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> notify_events = new ArrayList<>();
        // new messages received
        notify_events.add(15);
        // user entered the broadcast channel
        notify_events.add(60);

        return notify_events;
    }

    @Override
    public void handlerTask(int taskCode, int arg1, int arg2, Object arg3) {
        switch (taskCode) {
            case 538248231:
                ArrayList<AChatMessage2> chatMessages = (ArrayList<AChatMessage2>) arg3;
                for (AChatMessage2 msg : chatMessages) {
                    // Skips nulls, other sessions, ids already held and hidden types. These
                    // messages go straight to addMessage, so they never merge with a join notice.
                    if (msg != null
                            && broadcastAgent.isCurrentSessionUpdate(msg)
                            && messagesById != null
                            && messagesById.get(msg.getMsgId()) == null
                            && isShownMessage(msg)) {
                        addMessage(msg);
                    }
                }
                break;

            case 538248232:
                Object[] objs = (Object[]) arg3;
                // Payload layout matches what onNotify posts for event 60: [0] broadcast id, [1]
                // user id, [2] user name.
                int brocastId = (Integer) objs[0];
                int userId = (Integer) objs[1];
                String userName = (String) objs[2];
                if (broadcastAgent.isCurrentSessionUpdate(brocastId)) {
                    String text = String.format(Localizer.translate("%s joined"), userName);
                    // Built locally with a new id from AppConfig.nextMsgId, so it gets its own
                    // entry in the id-keyed maps.
                    MoChatSystemMessage systemMsg = new MoChatSystemMessage(new MsgOwnerPublicBroadcast(brocastId, userId), text, System.currentTimeMillis(), AppConfig.nextMsgId());
                    systemMsg.setSystemMsgType(MoChatSystemMessage.TSystemMsgType.EEnterBroadcastChannel);
                    showMessage(systemMsg);
                }
                break;

            case 538248233:
                String text = Localizer.translate("Give gift to become top fan");
                // Owned by the current user in the current broadcast; unlike the other cases there
                // is no session check.
                MoChatSystemMessage systemMsg = new MoChatSystemMessage(new MsgOwnerPublicBroadcast(
                        broadcastAgent.getChatSessionPublicBroadcast().getPublicBroadcastId(),
                        AppConfig.getUserId()), text, System.currentTimeMillis(), AppConfig.nextMsgId());
                systemMsg.setSystemMsgType(MoChatSystemMessage.TSystemMsgType.EBroadcastGiveGiftTip);
                showMessage(systemMsg);
                break;

            case 538248234:
                Object[] objs2 = (Object[]) arg3;
                Integer broadcastId = (Integer) objs2[0];
                MoFanInfo topFan = (MoFanInfo) objs2[1];
                // Payload: [0] Integer broadcast id, [1] MoFanInfo; the text is built before the
                // session check, and the fan's avatar is copied onto the message.
                String text2 = String.format(Localizer.translate("#1 %s is top fan now"), topFan.getUserName());
                if (broadcastAgent.isCurrentSessionUpdate(broadcastId.intValue())) {
                    MoChatSystemMessage topFanMsg = new MoChatSystemMessage(new MsgOwnerPublicBroadcast(broadcastId.intValue(),
                            topFan.getUserId()), text2, System.currentTimeMillis(), AppConfig.nextMsgId());
                    topFanMsg.setSystemMsgType(MoChatSystemMessage.TSystemMsgType.EBroadcastTopFan);
                    topFanMsg.setAvatar(topFan.getAvatar());
                    showMessage(topFanMsg);
                }
                break;

            default:
        }
    }

    @Override
    public void onNotify(Object sender, int event, Object... args) {
        switch (event) {
            case 15:
                ArrayList<AChatMessage2> messages = (ArrayList<AChatMessage2>) args[0];
                new WeakTask(this, 538248231).post(messages);
                break;

            case 60:
                Integer broadId = (Integer)args[0];
                Integer userId = (Integer)args[1];
                String userName = (String)args[2];
                new WeakTask(this, 538248232)
                        .post(new Object[]{broadId, userId, userName});
                break;

            default:
        }
    }
}
