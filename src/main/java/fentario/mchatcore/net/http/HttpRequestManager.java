/*
 * Tracks HTTP requests between dispatch and completion in a static pending list and routes each
 * outcome to the request's callback. sendRequest registers a wrapper and passes it to one of three
 * HttpClient send paths, together with a StrongTask around the singleton. Results come back
 * through handlerTask as message 150 with an HttpResponse or 151 with an HttpRequestError, the
 * same codes and payloads HttpRequestTask posts. A result reaches a callback only if its wrapper
 * is still pending, so cancelRequest and clearRequests silence later results.
 */
package fentario.mchatcore.net.http;

import java.util.ArrayList;

import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.net.http.fun.AARequestWrapper;

public final class HttpRequestManager implements TaskHandler {

    /**
     * Keeps the pending requests and dispatches their results to the request callbacks.
     */

    private static int requestIdCounter = 64*1024-1;
    
	/**
	 * This list also serves as the lock that guards the id counter. clearRequests clears it
	 * while holding that lock.
	 */
	private static final ArrayList<AARequestWrapper> pendingRequests = new ArrayList<AARequestWrapper>();
	
	private static final HttpRequestManager instance = new HttpRequestManager();


	private HttpRequestManager() {
	}

	/**
	 * Ids start at 65535 and rise by one per call under the list lock, so concurrent callers get
	 * distinct ids. For example, the first two calls return 65535 and 65536.
	 */
	public static int nextRequestId() {
		synchronized (pendingRequests) {
            int reqId = requestIdCounter;
		    requestIdCounter += 1;
			return reqId;
		}
	}
	
	/**
	 * Cancelling only removes the wrapper here: a result that arrives later finds no pending entry
	 * and is dropped without a callback.
	 */
	public static void cancelRequest(int requestId) {
	    removeRequest(requestId);
	}
	
	/**
	 * The method decides which HttpClient send path is used. Any method not listed here is
	 * dropped: it is neither queued nor sent, and no callback runs.
	 */
	public static void sendRequest(AARequestWrapper wReq) {
		switch (wReq.getMethod()) {
		case 1:
		case 4:
		case 5:
            // The wrapper is added before the send call and inside the same lock that
            // removeRequest takes, so a result cannot be looked up before its request is
            // registered.
            synchronized (pendingRequests) {
                pendingRequests.add(wReq);
                HttpClient.tryRequest(wReq.requestId, null, wReq, new StrongTask(instance));
            }
			break;
			
		case 2:
		case 3:
		case 7:
            synchronized (pendingRequests) {
                pendingRequests.add(wReq);
                HttpClient.sendRetry(wReq.requestId, null, wReq, new StrongTask(instance));
            }
			break;
			
		case 6:
            synchronized (pendingRequests) {
                pendingRequests.add(wReq);
                HttpClient.sendFirst(wReq.requestId, null, wReq, new StrongTask(instance));
            }
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Searches linearly by id, then removes and returns the first match, or returns null. Each
	 * result path calls it, so a request is completed at most once.
	 */
	public static AARequestWrapper removeRequest(int reqId) {
		synchronized (pendingRequests) {
			int sz = pendingRequests.size();
			AARequestWrapper rq;
			for (int i = 0; i < sz; i++) {
				rq = pendingRequests.get(i);
				if (rq.requestId == reqId) {
					return pendingRequests.remove(i);
				}
			}
			return null;
		}
	}
	
	/**
	 * Drops every pending wrapper without calling its callback. Results still in flight are then
	 * ignored by handlerTask.
	 */
	public static void clearRequests() {
		synchronized (pendingRequests) {
			pendingRequests.clear();
		}
	}
	
    @Override
    public final void handlerTask(int msgType, int arg1, int arg2, Object value)
    {
        switch (msgType) 
        {
        case 150:
            HttpResponse res = (HttpResponse) value;
            AARequestWrapper req = removeRequest(res.getId());
            if (req != null) {
                req.cancel();
                
                // Any 2xx status counts as success; for example, 204/100 is 2. If parsing yields
                // null or throws, the callback gets onStatus with the HTTP code instead of
                // onResponse.
                if (res.getStatusCode()/100 == 2) {
                    Object o = null;
                    try {
                        o = req.parseResponse(res.readBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (o == null) {
                        if (req.callback != null) {
                            req.callback.onStatus(req.requestId, req.requestType, res.getStatusCode());
                        }
                    } else {
                        if (req.callback != null) {
                            req.callback.onResponse(req.requestId, req.requestType, o, req);
                        }
                    }
                } else {
                    if (req.callback != null) {
                        req.callback.onStatus(req.requestId, req.requestType, res.getStatusCode());
                    }
                }
            }
            
            break;
            
        case 151:
            
            // A failure posted as 151 carries no HTTP status, so the callback receives -1 as the
            // status.
            HttpRequestError error = (HttpRequestError) value;
            req = removeRequest(error.getErrorCode());
            if (req != null) {
                req.cancel();
                if (req.callback != null) {
                    req.callback.onStatus(req.requestId, req.requestType, -1);
                }
            }
            break;

        default:
            break;
        }
    }

}
