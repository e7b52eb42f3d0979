/*
 * Creates, stores, sends and tracks outgoing chat messages. createTextMessage and
 * createGiftMessage stamp a new message with the current time, a new unique id and the user's
 * avatar, then run three steps in order: saveMessage stores it, reportMessage submits it, and
 * MessageNotifier announces it. Only public broadcast messages are stored or submitted, but every
 * new message is announced. updateMessageStatus applies states reported later for a protocol id to
 * the stored rows, quality tracking and statistics. resendMessage repeats the store and submit
 * steps after notifying state 512.
 */
package fentario.mchatcore.logic.message;

import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.cache2.MessageDao;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.stats.QualityTracker;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.chatsession.TSessionType;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.model.gift.GiftObject;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.model.msg.MoChatGiftMessage;
import fentario.mchatcore.model.msg.MoChatTextMessage;
import fentario.mchatcore.model.msg.TMessageType;
import fentario.mchatcore.model.msg.owner.MsgOwnerBase;
import fentario.mchatcore.model.statistics.BaseQualityObject;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.net.monet.task.SendMessageTask;
import fentario.mchatcore.util.CommonUtils;

public final class MessageSender {
    private static MessageSender instance;

    private MessageSender() {
    }

    public static synchronized MessageSender getInstance() {
        MessageSender messageSender;
        synchronized (MessageSender.class) {
            if (instance == null) {
                instance = new MessageSender();
            }
            messageSender = instance;
        }
        return messageSender;
    }

    /**
     * State 16 stamps each stored message with this protocol id as sent at ts, but only in the
     * owner's session, and notifies once per matching row. States 32 and 64 are dropped with no
     * notification. Every other state adds the state to the stored rows and then notifies. State
     * 128 also logs one stat event per public broadcast row before doing so.
     */
    public static void updateMessageStatus(long tiketId, MsgOwnerBase msgOwner, int messageState, long ts) {
        switch (msgOwner.getSessionType()) {
        }
        List<AChatMessage2> chatMessages = MessageDao.getInstance().getMessagesByProtocolId(tiketId, false);
        String eventName;
        switch (messageState) {
            case 16:
                if (chatMessages != null) {
                    for (AChatMessage2 message2 : chatMessages) {
                        if (msgOwner.getSessionId().equals(message2.getSessionId())) {
                            BaseQualityObject object;
                            message2.setSent(ts);
                            // Quality objects are keyed by the protocol id as a decimal string, so
                            // id 42 looks up "42". When no object exists, tracking is skipped and
                            // the row is still updated.
                            object = QualityTracker.getInstance().getObject(message2.getProtocolMsgId() + "");
                            if (object != null) {
                                object.putParam("MsgType", message2.getMessageType() + "");
                                QualityTracker tracker = QualityTracker.getInstance();
                                eventName = message2.getProtocolMsgId() + "";
                                tracker.endObject(eventName, true);
                            }
                            MessageDao.getInstance().updateMessageByProtocolId(message2, tiketId, false);
                            MessageNotifier.getInstance().notifySentMsgStateChange(tiketId, msgOwner, messageState, ts);
                        }
                    }
                    // With state 16 and no stored rows for the id, nothing is updated or notified.
                    return;
                }
                return;
            case 32:
            case 64:
                return;
            case 128:
                String platform;
                // Any network value not listed here is logged as "no network".
                switch (NetworkMonitor.getNetwork()) {
                    case NETWORK_2G:
                        platform = "2g";
                        break;
                    case NETWORK_3G:
                        platform = "3g";
                        break;
                    case NETWORK_4G:
                        platform = "4g";
                        break;
                    case NETWORK_WIFI:
                        platform = "wifi";
                        break;
                    case NETWORK_NO_NETWORK:
                        platform = "no network";
                        break;
                    default:
                        platform = "no network";
                        break;
                }
                if (chatMessages != null) {
                    for (AChatMessage2 message3 : chatMessages) {
                        if (message3.getSessionType() == TSessionType.SESSION_TYPE_PUBLIC_BROADCAST) {
                            StatLoggers.getLoginLogger().log(new StatEvent(24103).put("type", message3.getMessageType().getIntValue()).put("network", platform));
                        }
                    }
                }
                MessageDao.getInstance().addStateByProtocolId(tiketId, messageState, false);
                MessageNotifier.getInstance().notifySentMsgStateChange(tiketId, msgOwner, messageState, ts);
                return;
            default:
                MessageDao.getInstance().addStateByProtocolId(tiketId, messageState, false);
                MessageNotifier.getInstance().notifySentMsgStateChange(tiketId, msgOwner, messageState, ts);
                return;
        }
    }

    /**
     * Other session types are neither stored here nor submitted in reportMessage.
     */
    private static void saveMessage(AChatMessage2 message) {
        switch (message.getSessionType()) {
            case SESSION_TYPE_PUBLIC_BROADCAST:
                MessageDao.getInstance().saveMessage(message);
                break;
            default:
                break;
        }
    }

    /**
     * For public broadcast messages, submits a SendMessageTask with arguments 10000 and 5. Other
     * session types are not submitted.
     */
    private static void reportMessage(AChatMessage2 message) {
        switch (message.getSessionType()) {
            case SESSION_TYPE_PUBLIC_BROADCAST:
                TMessageType messageType = message.getMessageType();
                switch (messageType) {
                    // image and video messages are not sent from here
                    case IMAGE_MESSAGE:
                    case VIDEO_MSG:
                        return;
                    default:
                        new SendMessageTask(message).submit(10000, 5);
                        return;
                }
            default:
                break;
        }
    }

    /**
     * The avatar stays null when the current user is not among the contacts. notifyNewMessageOne
     * runs for every session type, including those that saveMessage and reportMessage skip.
     */
    public final MoChatGiftMessage createGiftMessage(MsgOwnerBase msgOwner, GiftObject giftObject, String extra) {
        String avatar = null;
        MonetPeer2 peer = ContactsManager.getInstance().getPeer(AppConfig.getUserId());
        if (peer != null) {
            avatar = peer.getAvatarUrl();
        }
        MoChatGiftMessage giftMsg = new MoChatGiftMessage(msgOwner, giftObject.getId(), CommonUtils.getCurrentTimeMillis(), AppConfig.newUniqueId(), avatar, extra);
        saveMessage(giftMsg);
        reportMessage(giftMsg);
        MessageNotifier.getInstance().notifyNewMessageOne(giftMsg);
        return giftMsg;
    }

    /**
     * Follows the same flow as createGiftMessage, passing the configured normal text color and a
     * zero byte argument.
     */
    public final MoChatTextMessage createTextMessage(MsgOwnerBase msgOwner, String msg, String extra) {
        String avatar = null;
        MonetPeer2 peer = ContactsManager.getInstance().getPeer(AppConfig.getUserId());
        if (peer != null) {
            avatar = peer.getAvatarUrl();
        }
        MoChatTextMessage textMsg = new MoChatTextMessage(msgOwner, msg, AppConfig.getTextNormalColor(), (byte) 0, CommonUtils.getCurrentTimeMillis(), AppConfig.newUniqueId(), avatar, extra);
        saveMessage(textMsg);
        reportMessage(textMsg);
        MessageNotifier.getInstance().notifyNewMessageOne(textMsg);
        return textMsg;
    }

    public final void resendMessage(AChatMessage2 message) {
        // Listeners see state 512 with ts -1 before the message is saved and resubmitted. This
        // happens even for session types that are neither saved nor submitted.
        message.updateResendStatus();
        MessageNotifier.getInstance().notifySentMsgStateChange(message.getProtocolMsgId(), message.getMsgOwner(), 512, -1L);
        saveMessage(message);
        reportMessage(message);
    }
}
