/*
 * Receives the reply to a ProfilesRequest made by PeerFetcher, holding the requested ids and the
 * peers that were cached when the request was built. A failure status answers the task with 17751.
 * An empty reply answers 17750 with the cached peers. Otherwise the builds are applied through
 * ContactsManager, and PeerFetchListener answers once that is done.
 */
package fentario.mchatcore.logic.friend;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.AARequestWrapper;
import fentario.mchatcore.handler.StrongTask;

final class PeerFetchCallback
        implements
        ResponseListener
{

    final List peerIds;
    /**
     * Maps monetId to MonetPeer2 for ids that were already cached at request time;
     * PeerFetchListener adds the fetched peers.
     */
    final SparseArray peerMap;
    final MessageTask task;
    final boolean shouldReport;
    private boolean notify;

    PeerFetchCallback(PeerFetcher fetcher, List peerIds, SparseArray peerMap, MessageTask task, boolean shouldReport, boolean notify)
    {
        this.peerIds = peerIds;
        this.peerMap = peerMap;
        this.task = task;
        this.shouldReport = shouldReport;
        this.notify = notify;
    }

    @Override
    public final void onStatus(int index, int type, int code)
    {
        MessageTask.dispatch(task, shouldReport, 17751, null);
    }

    @Override
    public final void onResponse(int index, int requestType, Object response, AARequestWrapper arequest)
    {
        final List builds = (List) response;

        if (builds == null || builds.size() == 0)
        {
            // nothing changed on the server, answer with the cached peers
            List<MonetPeer2> peers = new ArrayList<MonetPeer2>();
            // The reply follows the order of peerIds, and ids missing from peerMap are left out,
            // so the list can be shorter than the request.
            for (int id : (List<Integer>) peerIds)
            {
                MonetPeer2 peer = (MonetPeer2) peerMap.get(id);
                if (peer != null)
                {
                    peers.add(peer);
                }
            }

            MessageTask.dispatch(task, shouldReport, 17750, peers);
            return;
        }

        // The StrongTask runs only after processPeerBuilds has finished, which is when it
        // dispatches 17760.
        ContactsManager.getInstance().enqueuePeerBuilds(new StrongTask(new PeerFetchListener(this, builds)), false, builds, notify);
    }
}
