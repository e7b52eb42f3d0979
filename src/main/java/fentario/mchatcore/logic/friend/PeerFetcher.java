/*
 * Fetches peer profiles from the server. fetchPeers sends the requested ids in one
 * ProfilesRequest, each with the ts of its cached peer or "0" when unknown, and a
 * PeerFetchCallback handles the reply. fetchPeer wraps a single id, and its inner task narrows the
 * list result to the one requested peer or reports failure with 17751. The event handlers here
 * only read their arguments.
 */
package fentario.mchatcore.logic.friend;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.net.http.fun.ProfilesRequest;
import fentario.mchatcore.util.CommonUtils;

public final class PeerFetcher
        implements
        EventObserver
{

    private static PeerFetcher instance = null;

    public synchronized static PeerFetcher getInstance()
    {
        if (instance == null)
        {
            instance = new PeerFetcher();
        }
        return instance;
    }

    /**
     * The inner task forwards 17750 only when the result is exactly one peer with the requested
     * id. For example, fetchPeer(t, 7, ...) turns an empty list, a list of two peers, or a peer
     * with id 8 into 17751, and its own replies always use shouldReport false.
     */
    public final void fetchPeer(final MessageTask task, final int peerId, final boolean shouldReport, final boolean notify)
    {
        List<Integer> monetIds = new ArrayList<Integer>();
        monetIds.add(Integer.valueOf(peerId));

        MessageTask subTask = new StrongTask(new TaskHandler()
        {
            @Override
            public final void handlerTask(int tag, int requestID, int responseCode, Object result)
            {
                // 17750: peers fetched, 17751: fetch failed
                if (tag == 17750)
                {
                    List<MonetPeer2> peers = (List<MonetPeer2>) result;
                    if (peers != null && peers.size() == 1 && peers.get(0).getMonetId() == peerId)
                    {
                        MessageTask.dispatch(task, false, 17750, peers.get(0));
                    }
                    else
                    {
                        MessageTask.dispatch(task, false, 17751, null);
                    }
                }
                else if (tag == 17751)
                {
                    MessageTask.dispatch(task, false, 17751, null);
                }
            }
        });

        fetchPeers(subTask, monetIds, false, notify);
    }

    /**
     * Synchronized on the fetcher. An empty id list returns without replying to task at all.
     */
    public synchronized final void fetchPeers(final MessageTask task, final List<Integer> peerIds, final boolean shouldReport,
            final boolean notify)
    {
        if (peerIds.size() == 0)
        {
            return;
        }

        final SparseArray peerMap = new SparseArray();
        // Kept parallel to peerIds, so the i-th timestamp belongs to the i-th id.
        final List<String> ts = new ArrayList<String>();

        for (Integer id : peerIds)
        {
            int monetId = id.intValue();

            MonetPeer2 peer = ContactsManager.getInstance().getPeer(monetId);
            if (peer == null)
            {
                // "0" is sent for ids that are not cached. Cached peers are also put in peerMap,
                // so an empty reply can still be answered with them.
                ts.add("0");
            }
            else
            {
                ts.add(peer.getTs());
                peerMap.put(monetId, peer);
            }
        }

        // peerIds and peerMap are read again when the reply arrives, so the caller must not change
        // peerIds after this call.
        ProfilesRequest req = new ProfilesRequest(peerIds, ts, new PeerFetchCallback(this, peerIds, peerMap, task, false, notify));

        req.execute();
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
    public final void onNotify(final Object sender, final int eventId, final Object... args)
    {
        switch (eventId)
        {
            case 1:
                final boolean isNew = (Boolean) args[0];
                if (isNew)
                {
                    String str = "login success in cm : " + CommonUtils.elapsedSinceLast(System.currentTimeMillis());
                }
                break;

            case 2:
                final int flags = (Integer) args[0];
                break;
            default:
                break;

        }
    }

}
