/*
 * Runs after ContactsManager has applied the fetched builds. It writes the resulting peers into
 * the callback's peerMap and answers the original task with 17750 and the peers in the requested
 * order.
 */
package fentario.mchatcore.logic.friend;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.model.contact.MonetPeerBuild;

final class PeerFetchListener
        implements
        TaskHandler
{

    private PeerFetchCallback outer;
    private List builds;

    PeerFetchListener(PeerFetchCallback fetchCallback, List builds)
    {
        outer = fetchCallback;
        this.builds = builds;
    }

    @Override
    public final void handlerTask(int tag, int requestID, int responseCode, Object result)
    {
        // An id that is not cached stores the build's own peer. For a cached id, a new MonetPeer2
        // is made from the cached peer and the build is merged into it, so peerMap does not hold
        // the cached object itself.
        for (MonetPeerBuild builder : (List<MonetPeerBuild>) builds)
        {
            MonetPeer2 peer = ContactsManager.getInstance().getPeer(builder.getMonetPeer2().getMonetId());
            if (peer == null)
            {
                MonetPeer2 tempPeer = builder.getMonetPeer2();
                outer.peerMap.put(tempPeer.getMonetId(), tempPeer);
            }
            else
            {
                peer = new MonetPeer2(peer);
                builder.mergeTo(peer);
                outer.peerMap.put(peer.getMonetId(), peer);
            }
        }

        List<MonetPeer2> resultPeers = new ArrayList<MonetPeer2>();
        // Ids with no entry are dropped, so a request for ids 5 and 9 where only 5 resolved
        // returns one peer.
        for (int id : (List<Integer>) outer.peerIds)
        {
            MonetPeer2 peer = (MonetPeer2) outer.peerMap.get(id);
            if (peer != null)
            {
                resultPeers.add(peer);
            }
        }
        MessageTask.dispatch(outer.task, outer.shouldReport, 17750, resultPeers);
    }
}
