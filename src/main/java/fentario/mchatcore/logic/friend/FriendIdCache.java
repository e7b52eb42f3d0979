/*
 * Keeps a synchronized list of ids that ContactsManager.loadAll checks through isFriend, skipping
 * those peers. reload replaces the contents with the ids from BlockedUserDao.loadBlockedUserIds.
 * Event 1 only runs the address book check.
 */
package fentario.mchatcore.logic.friend;

import android.support.pathutil.PathParser;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.cache2.BlockedUserDao;
import fentario.mchatcore.event.EventObserver;

public final class FriendIdCache
        implements
        EventObserver
{

    private static FriendIdCache instance = null;

    // 好友ID容器
    private final List<Integer> friendIds = Collections.synchronizedList(new ArrayList<Integer>());

    public synchronized static FriendIdCache getInstance()
    {
        if (instance == null)
        {
            instance = new FriendIdCache();
        }
        return instance;
    }

    /**
     * A linear search of the list; the id is boxed, so contains compares by value.
     */
    public final boolean isFriend(int userId)
    {
        Integer key = Integer.valueOf(userId);
        return friendIds.contains(key);
    }

    public final void reload()
    {
        // Clear and addAll each take the lock separately, so an isFriend call between them sees an
        // empty list.
        friendIds.clear();
        friendIds.addAll(BlockedUserDao.getInstance().loadBlockedUserIds());
        friendIds.toString();
    }

    @Override
    public final ArrayList<Integer> getEventArrayList()
    {
        ArrayList<Integer> l = new ArrayList<Integer>();
        l.add(Integer.valueOf(1));

        return l;
    }

    @Override
    public final void onNotify(final Object sender, final int eventId, final Object... args)
    {
        switch (eventId)
        {
            case 1:
                PathParser.PathSegment.hasGetContactsComplete(CoreApp.getInstance(), false);
                break;
            default:
                break;

        }
    }

}
