/*
 * Keeps one shared map from monetId to MonetPeerRow, filled from ContactDao by loadPeers and
 * emptied when event 2 arrives with flag bit 4 or bit 2 set. The single instance comes from
 * getInstance. As an EventObserver it subscribes to events 1 and 2, but onNotify acts only on
 * event 2.
 */
package fentario.mchatcore.logic.friend;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.cache2.ContactDao;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.model.contact.MonetPeerRow;

public final class ContactCache
        implements
        EventObserver
{
    private static ContactCache instance = null;

    /**
     * SparseArray keyed by monetId, so each id holds at most one row.
     */
    private final SparseArray<MonetPeerRow> peers = new SparseArray<MonetPeerRow>();

    public synchronized static ContactCache getInstance()
    {
        if (instance == null)
        {
            instance = new ContactCache();
        }
        return instance;
    }

    public final void loadPeers()
    {
        ContactDao cd = ContactDao.getInstance();
        List<MonetPeerRow> cList = cd.loadContacts();
        for (MonetPeerRow r : cList)
        {
            // Rows with the same monetId overwrite each other, so the last one wins; rows from an
            // earlier load stay until event 2 clears them.
            peers.put(r.monetId, r);
        }
    }

    @Override
    public final ArrayList<Integer> getEventArrayList()
    {
        ArrayList<Integer> l = new ArrayList<Integer>();

        l.add(Integer.valueOf(1));
        l.add(Integer.valueOf(2));

        return l;
    }

    @Override
    public final void onNotify(Object sender, int eventId, Object... args)
    {
        switch (eventId)
        {
            case 2:
                // Flags 6 or 2 clear the map, while flags 1 leave it as it is.
                int flags = (Integer) args[0];
                boolean cleanDB = (flags & 4) == 4;
                boolean cleanContact = (flags & 2) == 2;

                if (cleanDB || cleanContact)
                {
                    peers.clear();
                }
                break;
            default:
                break;

        }
    }
}
