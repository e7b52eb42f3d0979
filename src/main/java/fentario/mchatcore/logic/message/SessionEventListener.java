/*
 * Reacts to session-level events. notifySessionEvent announces a new public broadcast message and
 * posts an update to GroupMsgUpdateManager. As an EventObserver, the class handles event types 1
 * and 2 in onNotify. Event 1 may add state flags in MessageDao, then posts message 8192 to
 * GroupMsgUpdateManager. Event 2 clears GroupMsgUpdateManager when bit 2 or bit 4 is set.
 */
package fentario.mchatcore.logic.message;

import java.util.ArrayList;

import fentario.mchatcore.cache2.MessageDao;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.model.chatsession.TSessionType;
import fentario.mchatcore.model.msg.owner.MsgOwnerPublicBroadcast;
import fentario.mchatcore.model.sync.MsgUpdateInfo;

public final class SessionEventListener implements EventObserver {
    private static SessionEventListener instance;

    private SessionEventListener() {
    }

    public static synchronized SessionEventListener getInstance() {
        SessionEventListener sessionEventListener;
        synchronized (SessionEventListener.class) {
            if (instance == null) {
                instance = new SessionEventListener();
            }
            sessionEventListener = instance;
        }
        return sessionEventListener;
    }

    /**
     * Listeners are notified before a MsgUpdateInfo for the session and msgId is posted with
     * postAtFront as message 8196. Session types other than public broadcast are ignored.
     */
    public static void notifySessionEvent(TSessionType sessionType, Integer sessionId, Long msgId) {
        switch (sessionType) {
            case SESSION_TYPE_PUBLIC_BROADCAST:
                MsgUpdateInfo notification = new MsgUpdateInfo(new MsgOwnerPublicBroadcast(sessionId, 0), msgId, 0L);
                MessageNotifier.getInstance().notifyNewMessageNotification(sessionType, sessionId, msgId);
                new StrongTask(GroupMsgUpdateManager.getInstance(), 8196).postAtFront(notification);
                break;
            default:
                break;
        }
    }

    @Override
    public final ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> types = new ArrayList();
        types.add(Integer.valueOf(1));
        types.add(Integer.valueOf(2));
        return types;
    }

    @Override
    public final void onNotify(Object sender, int type, Object... args) {
        switch (type) {
            case 1:
                // args[0] must be a Boolean. When it is true, addStateFlag is called with (8, 128)
                // and then (512, 128). Message 8192 is posted either way.
                if (((Boolean) args[0]).booleanValue()) {
                    MessageDao.getInstance().addStateFlag(8, 128);
                    MessageDao.getInstance().addStateFlag(512, 128);
                } else {
                    MessageSender.getInstance();
                }
                new StrongTask(GroupMsgUpdateManager.getInstance(), 8192).postAtFront(null);
                return;
            case 2:
                // args[0] must be an Integer. Values with bit 2 or bit 4 set, such as 2, 4 or 6,
                // clear GroupMsgUpdateManager, while 1 or 8 does nothing.
                int notifyType = ((Integer) args[0]).intValue();
                if ((notifyType & 4) == 4 || (notifyType & 2) == 2) {
                    GroupMsgUpdateManager.getInstance().clearAll();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
