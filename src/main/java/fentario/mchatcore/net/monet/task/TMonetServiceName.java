/*
 * Maps each remote service to the name string that addresses it in a MoHead. Each string is the
 * name() of the SERVICE_NAME constant in that service's protocol package. getValue gives the
 * string to send, and parseValue turns a received name back into a constant. SERVICE_UN_KNOW with
 * "unknown" is the fallback for unmatched names.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.notify.msg.SERVICE_NAME;

public enum TMonetServiceName {
    /**
     * The unqualified SERVICE_NAME is the imported notify.msg enum. The other rows are fully
     * qualified because each protocol package declares its own SERVICE_NAME.
     */
    SERVICE_CHAT_NOTIFY_MSG(SERVICE_NAME.CHAT_NOTIFY_MSG.name()),
    SERVICE_GROUP_MSG(com.fentario.proto.msg.SERVICE_NAME.GROUP_MSG.name()),
    SERVICE_CHAT_MSG(com.fentario.proto.msg.SERVICE_NAME.CHAT_MSG.name()),
    SERVICE_BROADCAST_MSG(com.fentario.proto.msg.SERVICE_NAME.BROADCAST_MSG.name()),
    SERVICE_BROADCAST_NOTIFY_MSG(SERVICE_NAME.BROADCAST_NOTIFY_MSG.name()),
    SERVICE_BROADCAST_INFO(com.fentario.proto.broadcast.info.SERVICE_NAME.BROADCAST_INFO.name()),
    SERVICE_HOMEPAGE_TAB(com.fentario.proto.homepagetab.SERVICE_NAME.HOMEPAGE_TAB.name()),
    SERVICE_BROADCAST_SESSION(com.fentario.proto.broadcast.session.SERVICE_NAME.BROADCAST_SESSION.name()),
    SERVICE_BROADCAST_REPLAY(com.fentario.proto.broadcast.replay.SERVICE_NAME.BROADCAST_REPLAY.name()),
    SERVICE_BROADCAST_NOTIFY(com.fentario.proto.broadcast.notification.SERVICE_NAME.BROADCAST_NOTIFY.name()),
    SERVICE_SESSION_STATS(com.fentario.proto.sessionstats.SERVICE_NAME.SESSION_STATS.name()),
    SERVICE_WALLET(com.fentario.proto.wallet.SERVICE_NAME.WALLET.name()),
    SERVICE_WALLET_NOTIFY(com.fentario.proto.wallet.notification.SERVICE_NAME.WALLET_NOTIFY.name()),
    SERVICE_INBOX(com.fentario.proto.inbox.SERVICE_NAME.INBOX.name()),
    /**
     * The string is the constant's name, INBOX_NOTIFICATION, which differs from this enum's own
     * INBOX_NOTIFY suffix.
     */
    SERVICE_INBOX_NOTIFY(com.fentario.proto.inbox_notify.SERVICE_NAME.INBOX_NOTIFICATION.name()),
    SERVICE_BROADCAST_UPCOMING(com.fentario.proto.broadcast.upcomingevent.SERVICE_NAME.BROADCAST_UPCOMINGEVENT.name()),
    SERVICE_CONTENT_RECOMMEND(com.fentario.proto.recommend.SERVICE_NAME.CONTENT_RECOMMEND.name()),
    SERVICE_EVENT_CATEGORY(com.fentario.proto.category.SERVICE_NAME.EVENT_CATEGORY.name()),
    SERVICE_OPERATION_ADVERTISEMENT(com.fentario.proto.advertisement.SERVICE_NAME.OPERATION_ADVERTISEMENT.name()),
    SERVICE_UN_KNOW("unknown");


    /**
     * Set once by the constructor. It is what both getValue and parseValue compare against.
     */
    private String mServiceName = "";

    TMonetServiceName(String name) {
        mServiceName = name;
    }

    /**
     * Exact, case-sensitive linear match. A null or unmatched name returns SERVICE_UN_KNOW, and
     * "unknown" itself also maps to it. If two constants shared a string, the first declared would
     * win.
     */
    public static TMonetServiceName parseValue(String serviceName) {
        TMonetServiceName[] enums = values();
        for (TMonetServiceName serviceNameEnum : enums) {
            if (serviceNameEnum.mServiceName.equals(serviceName)) {
                return serviceNameEnum;
            }
        }
        return SERVICE_UN_KNOW;
    }

    public final String getValue() {
        return mServiceName;
    }
}
