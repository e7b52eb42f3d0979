/*
 * Holds the in-memory friend state: every known peer by monetId, the friend contacts both as a map
 * and as an ordered list, and a phone number map. Peer updates arrive as MonetPeerBuild lists
 * through enqueuePeerBuilds, which posts them to a private HandlerThread where processPeerBuilds
 * merges them, saves changed rows through MonetPeerDao, fires FriendNotifier events and replies to
 * the MessageTask. loadAll seeds the maps from the database, and flushNewJoin reschedules itself
 * every 10 seconds while any contact still counts as newly joined. Bus events fetch the own
 * profile after login, wipe state when data is cleared, and release pendingId.
 */
package fentario.mchatcore.logic.friend;

import android.support.pathutil.PathParser;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.cache2.MonetPeerDao;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.logic.config.SystemConfigManager;
import fentario.mchatcore.model.contact.MoContact;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.model.contact.MonetPeerBuild;
import fentario.mchatcore.model.contact.TMonetPeerFriendShip;
import fentario.mchatcore.model.msg.owner.MsgOwnerBase;
import fentario.mchatcore.util.CommonUtils;

/**
 * 联系人管理模块
 *
 */
public class ContactsManager
        implements
        EventObserver
{

    /**
     * Bound to the looper of the thread started in the constructor; messages posted here run one
     * at a time in the order they were queued.
     */
    private final ContactsHandler handler;

    private ContactsManager()
    {
        // start must come before getLooper, because an unstarted HandlerThread returns null from
        // getLooper.
        HandlerThread ht = new HandlerThread("ContactsManager");
        ht.start();
        handler = new ContactsHandler(ht.getLooper());
    }

    private static ContactsManager instance;

    public static ContactsManager getInstance()
    {
        // Locking on the class object ensures that concurrent first callers create only one
        // manager, and so only one handler thread.
        synchronized (ContactsManager.class)
        {
            if (instance == null)
            {
                instance = new ContactsManager();
            }
        }

        return instance;
    }

    // bit 1: local contacts loaded, bit 2: synced with server, bit 4: peers loaded from database
    private int syncFlags = 0;

    @SuppressLint("UseSparseArrays")
    private Map<Integer, MonetPeer2> monetPeers = Collections.synchronizedMap(new HashMap<Integer, MonetPeer2>()); // 所有联系人
    @SuppressLint("UseSparseArrays")
    private Map<Integer, MoContact> contacts = Collections.synchronizedMap(new HashMap<Integer, MoContact>()); // 所有联系人
    private final List<MoContact> contactList = Collections.synchronizedList(new ArrayList<MoContact>()); // 全部有序联系人
    private final Map<String, String> phoneNumberMap = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * -1 means nothing is pending; reset and a matching event 8 both put it back to -1.
     */
    private int pendingId = -1;

    /**
     * For the logged-in user it returns the own peer's name, which requires that peer to be in
     * monetPeers already. Otherwise it tries, in order, a non-empty remark name, the MoContact
     * name, and the peer's name. If none of these exist, the passed peerName comes back unchanged,
     * so an unknown id 42 with "Ann" returns "Ann".
     */
    public final String getDisplayName(int monetId, String peerName)
    {
        if (monetId == AppConfig.getUserId())
        {
            peerName = getInstance().getPeer(AppConfig.getUserId()).getName();
            return peerName;
        }

        MonetPeer2 peer = getPeer(monetId);

        if (peer != null && !CommonUtils.isNullOrEmpty(peer.getRemarkName()))
        {
            peerName = peer.getRemarkName();
        }
        else
        {
            MoContact contact = contacts.get(Integer.valueOf(monetId));
            if (contact != null)
            {
                peerName = contact.getName();
            }
            else if (peer != null)
            {
                List phones = peer.getRawPhoneNumberList();

                peerName = peer.getName();
            }

        }
        return peerName;

    }

    public final MonetPeer2 getPeer(int monetId)
    {
        return monetPeers.get(monetId);
    }

    public final void putPeer(int monetId, MonetPeer2 peer)
    {
        monetPeers.put(monetId, peer);
    }

    /**
     * An empty list is dropped without posting, so task gets no reply. A non-empty list is packed
     * in order as task, report flag, builds and notify into message 8193, which ContactsHandler
     * unpacks.
     */
    public final void enqueuePeerBuilds(MessageTask task, boolean shouldReport, List<MonetPeerBuild> builds, boolean notify)
    {
        if (builds.size() > 0)
        {
            // applied on the handler thread by processPeerBuilds
            handler.obtainMessage(8193, new Object[] { task, shouldReport, builds, notify })
                    .sendToTarget();
        }
    }

    /**
     * Wraps one build in a list; the list is always queued with shouldReport false, whatever the
     * caller passes.
     */
    public final void enqueuePeerBuild(MessageTask task, boolean shouldReport, MonetPeerBuild peerBuild, boolean notify)
    {
        List<MonetPeerBuild> builds = new ArrayList<MonetPeerBuild>();

        builds.add(peerBuild);

        enqueuePeerBuilds(task, false, builds, notify);
    }

    /**
     * Queues the build with notify set, so listeners hear of the change; no task is attached.
     */
    public final void updatePeer(MonetPeerBuild build, boolean shouldReport)
    {
        enqueuePeerBuild(null, false, build, true);
    }

    /**
     * For each id it merges a build that sets friendship to EUnknow into the cached peer, and
     * drops any MoContact from both contacts and contactList. Changed peers are saved in one
     * batch. Every id is announced as a deleted social friend, and the contacts update fires only
     * if a contact was actually removed.
     */
    private void updateContacts(List<Integer> uids)
    {
        List<MonetPeer2> updatePeers = new ArrayList<MonetPeer2>();
        boolean changeContacts = false;

        for (int monetId : uids)
        {
            MonetPeer2 peer = getPeer(monetId);
            MonetPeerBuild builder = new MonetPeerBuild(peer);
            builder.setFriendship(TMonetPeerFriendShip.EUnknow.getIntValue());
            boolean buildPeerChanged = builder.mergeTo(peer);
            if (buildPeerChanged)
                updatePeers.add(peer);

            MoContact contact = contacts.get(monetId);
            if (contact != null)
            {
                // The list and the map are changed together, so both keep holding the same
                // contacts.
                contactList.remove(contact);
                contacts.remove(monetId);
                changeContacts = true;
            }
        }

        if (updatePeers.size() > 0)
        {
            MonetPeerDao.getInstance().insertOrUpdatePeers(updatePeers);
        }

        if (uids.size() > 0)
        {
            FriendNotifier.getInstance().notifyDeleteSocialFriends(uids);
        }

        if (changeContacts)
        {
            FriendNotifier.getInstance().notifyContactsFriendsUpdate();
        }
    }

    /**
     * Maps each raw number to the peer's getPhoneNumber value; a number already in the map keeps
     * its first mapping. A null peer or a null list does nothing.
     */
    private void addPhoneNumbers(MonetPeer2 peer)
    {
        if (peer == null)
            return;

        List<String> phones = peer.getRawPhoneNumberList();
        if (phones == null)
            return;

        for (String phone : phones)
        {
            if (!phoneNumberMap.containsKey(phone))
            {
                phoneNumberMap.put(phone, peer.getPhoneNumber());
            }
        }
    }

    /**
     * Merges each build into the cached peer or stores it as a new one, sorting peers into several
     * lists: changed rows to save, seen existing peers, brand-new peers, newly joined friends, and
     * ids that stopped being friends from my side. After the loop it sends notifications when
     * notify is set, saves the rows, removes ex-friends, and runs a new-join sweep. It then
     * replies 17760 to the task, which it also does for null or empty input.
     */
    private void processPeerBuilds(MessageTask task, boolean shouldReport, List<MonetPeerBuild> builds, boolean notify)
    {
        if (builds == null || builds.size() == 0)
        {
            MessageTask.dispatch(task, shouldReport, 17760, null);
            return;
        }

        List<MonetPeer2> rows = new ArrayList<MonetPeer2>();
        List<MonetPeer2> seenPeers = new ArrayList<MonetPeer2>();
        List<MonetPeer2> newPeerList = new ArrayList<MonetPeer2>();
        List<MonetPeer2> newJoinPeers = new ArrayList<MonetPeer2>();
        List<Integer> seenPeersRemove = new ArrayList<Integer>();

        boolean friendChanged = false;

        for (MonetPeerBuild builder : builds)
        {
            int monetId = builder.getMonetPeer2().getMonetId();
            MonetPeer2 peer = getPeer(monetId);

            if (peer != null)
            {
                // The build is first merged into the peer held by a new MonetPeerBuild, and that
                // result, tp, is compared with the cached peer. A friend who would no longer be a
                // friend goes to seenPeersRemove and skips the rest of the loop body, so only
                // updateContacts handles it after the loop.
                MonetPeerBuild mpb = new MonetPeerBuild(peer);
                MonetPeer2 tp = mpb.getMonetPeer2();
                builder.mergeTo(tp);

                // 判断好友性质改变
                if (peer.isFriendFromMySide() && !tp.isFriendFromMySide())
                {
                    // 从好友变成非好友,添加到需要删除的容器
                    seenPeersRemove.add(Integer.valueOf(monetId));
                    continue;
                }

                // 是否是新加入
                boolean isNewJoin = false;
                // A new join is a non-helper peer that was not a friend but that the incoming
                // build marks as one. The build is flagged as joined and not yet seen before it is
                // merged, so those flags land in the cached peer.
                if (!peer.isMyHelper() && builder.getMonetPeer2().isFriendFromMySide() && !peer.isFriendFromMySide())
                {
                    isNewJoin = true;
                    builder.setIsSeenAsNewJoin(false);
                    builder.setIsNewJoin(true);
                }
                // mergeTo reports whether anything changed, and only a changed peer is queued for
                // saving; every existing peer still goes into seenPeers for the changed
                // notification.
                boolean changed = builder.mergeTo(peer);
                if (changed)
                {
                    rows.add(peer);
                }
                // 所有已经加入的都在这里
                seenPeers.add(peer);

                if (isNewJoin)
                {
                    newJoinPeers.add(peer);
                }
            }
            else
            {
                // For an unknown peer, new-join flags are set only once bit 1 of syncFlags is on,
                // so peers learned before that are not flagged as new.
                boolean shouldShowNewJoin = (syncFlags & 1) == 1;
                if (shouldShowNewJoin && builder.getMonetPeer2().isFriendFromMySide())
                {
                    builder.setIsSeenAsNewJoin(false);
                    builder.setIsNewJoin(true);
                }

                // The build's own peer object becomes the cached entry. A helper peer is always
                // added to the new-join list.
                peer = builder.getMonetPeer2();

                if (peer.isMyHelper())
                {
                    newJoinPeers.add(peer);
                }

                monetPeers.put(monetId, peer);
                newPeerList.add(peer);
                rows.add(peer);
            }

            // The logged-in user's membership goes to AppConfig even when notify is false.
            if (peer.isMySelf())
            {
                AppConfig.setLastServerId(peer.getMembership());

                if (notify)
                {
                    FriendNotifier.getInstance().notifyUpdateMySelf(peer);
                }
            }

            if (peer.isPhoneFriendFromMySide())
            {
                ArrayList<String> phones = peer.getRawPhoneNumberList();
                String phoneNumber = peer.getPhoneNumber();

                // Numbers are recorded only when both the raw list and the main number are
                // non-empty. Empty raw entries are skipped, and existing keys keep their first
                // value.
                if (phones != null && phones.size() > 0 && !CommonUtils.isNullOrEmpty(phoneNumber))
                {
                    for (String phone : phones)
                    {
                        if (!CommonUtils.isNullOrEmpty(phone) && !phoneNumberMap.containsKey(phone))
                        {
                            phoneNumberMap.put(phone, phoneNumber);
                        }
                    }
                }
            }

            // A friend with no contact entry becomes a MoContact unless it is myself or a phone
            // friend; those get phone mappings only. An existing contact whose peer is now a phone
            // friend is removed from both collections. Either way friendChanged is set, so one
            // update is announced after the loop.
            if (peer.isFriendFromMySide())
            {
                if (contacts.get(monetId) == null)
                {
                    if (!peer.isMySelf() && !peer.isPhoneFriendFromMySide())
                    {
                        MoContact mc = new MoContact(peer, null);
                        contactList.add(mc);
                        contacts.put(monetId, mc);
                        friendChanged = true;
                    }
                    else
                    {
                        addPhoneNumbers(peer);
                        friendChanged = true;
                    }
                }
                else if (peer.isPhoneFriendFromMySide())
                {
                    MoContact mc = contacts.get(monetId);
                    if (mc != null)
                    {
                        contactList.remove(mc);
                        contacts.remove(monetId);
                    }
                    addPhoneNumbers(peer);
                    friendChanged = true;
                }
            }
        }

        // Notifications are sent before MonetPeerDao saves the rows, and newJoinPeers go out
        // through notifyProfileRemoved with true.
        if (notify)
        {
            if (newJoinPeers.size() > 0)
            {
                FriendNotifier.getInstance().notifyProfileRemoved(newJoinPeers, true);
            }

            if (seenPeers.size() > 0)
            {
                FriendNotifier.getInstance().notifyProfileChanged(seenPeers);
            }

            if (newPeerList.size() > 0)
            {
                FriendNotifier.getInstance().notifyProfileNew(newPeerList);
            }

            if (friendChanged)
            {
                FriendNotifier.getInstance().notifyContactsFriendsUpdate();
            }

        }

        if (rows.size() > 0)
        {
            MonetPeerDao.getInstance().insertOrUpdatePeers(rows);
        }

        if (seenPeersRemove.size() > 0)
        {
            updateContacts(seenPeersRemove);
        }

        // processPeerBuilds and flushNewJoin call each other directly, so a flush that clears
        // flags triggers a further flush inside the same call.
        flushNewJoin();

        MessageTask.dispatch(task, shouldReport, 17760, null);
    }

    /**
     * Scans a snapshot of contactList for contacts flagged as joined and seen. Those for which
     * MonetPeer2.calcIsNewJoin on the join time returns false get a build that clears the flag;
     * the others leave a recheck pending. Iterating a copy avoids walking the synchronized list
     * itself, whose iterator is not guarded against other threads adding or removing contacts.
     */
    private void flushNewJoin()
    {
        List<MonetPeerBuild> builds = new ArrayList<MonetPeerBuild>();
        List<MoContact> tmpList = new ArrayList<MoContact>(contactList);
        boolean hasPending = false;

        for (MoContact contact : tmpList)
        {
            if (contact.getMonetPeer().getIsNewJoin() && contact.getMonetPeer().getIsSeenAsNewJoin())
            {
                boolean calcIsNewJoin = MonetPeer2.calcIsNewJoin(contact.getMonetPeer().getJoinLocalTime());
                if (calcIsNewJoin)
                {
                    hasPending = true;
                }
                else
                {
                    MonetPeerBuild builder = new MonetPeerBuild(contact.getMonetId());
                    builder.setIsNewJoin(false);
                    builds.add(builder);
                }
            }
        }

        if (builds.size() > 0)
        {
            processPeerBuilds(null, false, builds, false);
        }

        if (hasPending)
        {
            // check the still new contacts again in 10 seconds
            getInstance().handler.removeMessages(8199);
            getInstance().handler.sendMessageDelayed(
                    getInstance().handler.obtainMessage(8199), 10000L);
        }
    }

    /**
     * Runs under the instance lock. It clears the flags, pendingId, peers and contacts, and
     * cancels a queued new-join recheck and any delayed 8195 message.
     */
    private synchronized void reset()
    {
        syncFlags = 0;
        pendingId = -1;
        contactList.clear();
        monetPeers.clear();
        contacts.clear();
        handler.removeMessages(8199);
        handler.removeMessages(8195);
    }

    /**
     * Loads every stored peer into monetPeers and then builds contacts. Ids for which
     * FriendIdCache.isFriend is true are skipped, social friends and helpers get a MoContact if
     * they lack one, and other peers without a contact only add phone mappings. It then sets bit
     * 4, runs a new-join sweep, and, if the address book check passes, announces that contacts are
     * complete.
     */
    public final void loadAll()
    {
        List<MonetPeer2> nps = MonetPeerDao.getInstance().getAllPeers();

        for (MonetPeer2 peer : nps)
        {
            monetPeers.put(peer.getMonetId(), peer);
        }

        String str = "Peer count" + monetPeers.size();

        for (MonetPeer2 peer : monetPeers.values())
        {
            if (FriendIdCache.getInstance().isFriend(peer.getMonetId()))
            {
                continue;
            }
            else
            {
                if (peer.isSocialFriendFromMySide())
                {
                    if (contacts.get(peer.getMonetId()) == null)
                    {
                        MoContact mc = new MoContact(peer, null);
                        contactList.add(mc);
                        contacts.put(peer.getMonetId(), mc);
                    }
                    continue;
                }

                if (peer.isMyHelper())
                {
                    if (contacts.get(peer.getMonetId()) == null)
                    {
                        MoContact mc = new MoContact(peer, null);
                        contactList.add(mc);
                        contacts.put(peer.getMonetId(), mc);
                    }
                    continue;
                }

                if (contacts.get(peer.getMonetId()) == null)
                {
                    addPhoneNumbers(peer);
                }
            }

        }

        syncFlags |= 4;

        flushNewJoin();

        boolean hasAddressBookPermission = PathParser.PathSegment.hasGetContactsComplete(CoreApp.getInstance(), false);

        // Bit 1 makes the announcement happen only once, and once it is set processPeerBuilds
        // flags incoming friends as new joins.
        if (hasAddressBookPermission && (syncFlags & 1) != 1)
        {
            syncFlags = syncFlags | 1;
            FriendNotifier.getInstance().notifyGetContactsComplete();
        }
    }

    /**
     * AppConfig is updated at once, while the cached own peer and its database row follow when the
     * queued build runs on the handler thread.
     */
    public final void setMembership(int value)
    {
        AppConfig.setLastServerId(value);
        MonetPeerBuild builder = new MonetPeerBuild(AppConfig.getUserId());
        builder.setMembership(value);
        enqueuePeerBuild(null, false, builder, true);
    }

    /**
     * True when bit 2 of syncFlags is set.
     */
    public final boolean isSynced()
    {
        return (syncFlags & 2) == 2;
    }

    /**
     * A static class, so it holds no reference to the manager and reaches it through getInstance;
     * messages are told apart by what.
     */
    static final class ContactsHandler
            extends
            Handler
    {
        public ContactsHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public final void handleMessage(final Message msg)
        {
            switch (msg.what)
            {
                case 8193:
                {
                    Object[] args = (Object[]) msg.obj;
                    MessageTask task = (MessageTask) args[0];
                    boolean shouldReport = (Boolean) args[1];
                    List<MonetPeerBuild> builds = (List<MonetPeerBuild>) args[2];
                    boolean notify = (Boolean) args[3];
                    getInstance().processPeerBuilds(task, shouldReport, builds, notify);
                    break;
                }

                case 8192:
                {
                    // address book changed
                    Object[] args = null;
                    if (msg.obj instanceof Object[])
                    {
                        args = (Object[]) msg.obj;
                    }

                    if (args != null)
                    {
                        // args[0] names the change kind, and for an add-all change args[1] is an
                        // array whose first entry is the contact count.
                        TAddressBookChangeType type = (TAddressBookChangeType) args[0];

                        switch (type)
                        {
                            case FLAG_ADDRESS_BOOK_ADD_ALL_CONTACTS:
                                String str = "prepare get contacts : "
                                        + CommonUtils.elapsedSinceLast(System.currentTimeMillis());

                                Object[] numbers = (Object[]) args[1];
                                int size = (Integer) numbers[0];

                                // The count is reposted as 8195 after the general config's rw
                                // interval, and reset cancels it if it is still queued.
                                getInstance().handler
                                        .sendMessageDelayed(
                                                getInstance().handler.obtainMessage(8195,
                                                        Integer.valueOf(size)),
                                                SystemConfigManager.getInstance().getGeneralConfig().getRwInterval());

                                break;

                            default:
                                break;
                        }
                    }
                }
                    break;

                // The delayed recheck that flushNewJoin schedules.
                case 8199:
                    getInstance().flushNewJoin();
                    break;

                case 8196:
                    // Message 8196 carries a MonetPeer2 whose id is removed as a friend through
                    // updateContacts.
                    MonetPeer2 peer = (MonetPeer2) msg.obj;
                    int monetId = peer.getMonetId();
                    List<Integer> uids = new ArrayList<Integer>();
                    uids.add(Integer.valueOf(monetId));
                    getInstance().updateContacts(uids);
                    break;

                case 8198:
                    Object[] objs = (Object[]) msg.obj;
                    long serverTime = (Long) objs[0];
                    int index = (Integer) objs[2];
                    long token = (Long) objs[3];
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Subscribes to events 1, 2, 18 and 8, matching the cases in onNotify.
     */
    @Override
    public ArrayList<Integer> getEventArrayList()
    {
        ArrayList<Integer> l = new ArrayList<Integer>();
        l.add(Integer.valueOf(1));
        l.add(Integer.valueOf(2));
        l.add(Integer.valueOf(18));
        l.add(Integer.valueOf(8));
        return l;
    }

    @Override
    public void onNotify(Object sender, int eventId, Object... args)
    {
        switch (eventId)
        {
            case 18:
                long uid = (Long) args[0];
                MsgOwnerBase owner = (MsgOwnerBase) args[1];
                int unreadCount = (Integer) args[2];
                long timestamp = (Long) args[3];
                // The four arguments of event 18 are repacked and handed to the handler thread as
                // message 8198.
                handler.obtainMessage(8198, new Object[] { uid, owner, unreadCount, timestamp }).sendToTarget();
                break;
            case 8:
                int whatPendingId = ((Integer) args[0]).intValue();
                // Only a completion for the id currently pending frees the slot; any other id is
                // ignored.
                if (whatPendingId == pendingId)
                {
                    pendingId = -1;
                }
                break;

            case 2:
                int flags = (Integer) args[0];
                boolean cleanDB = (flags & 4) == 4;
                boolean cleanContact = (flags & 2) == 2;

                // Flags 6 or 2 reset the manager, while flags 1 do not.
                if (cleanDB || cleanContact)
                {
                    reset();
                }

                break;

            case 1: // Login 回调后拉取个人信息
                boolean isNew = (Boolean) args[0];
                if (isNew)
                {
                    String str = "login success in cm : " + CommonUtils.elapsedSinceLast(System.currentTimeMillis());
                    // The fetch runs with notify on, so when the server returns changes they pass
                    // through processPeerBuilds and trigger notifyUpdateMySelf.
                    PeerFetcher.getInstance().fetchPeer(null, AppConfig.getUserId(), false, true);
                }
                break;

            default:
                break;
        }
    }

}
