/*
 * Sends HTTP requests on a shared pausable pool, picking a list of server domains from each
 * request's method and moving to the next domain when one fails. While the token is expired,
 * requests wait in pendingRequests, a token fetch starts, and retryPending later resumes the pool
 * and replays them in order. The pool, the TLS factory and the event observer exist only after
 * ensureInstance has run the constructor, so it must come before any submit. The event 2 observer
 * clears the token and all waiting work.
 */
package fentario.mchatcore.net.http;

import android.annotation.SuppressLint;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.logic.config.SystemConfigManager;
import fentario.mchatcore.logic.domain.DomainManager;
import fentario.mchatcore.logic.auth.TokenManager;
import fentario.mchatcore.model.domain.HttpDomainObject;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.PausableThreadPool;

public class HttpClient
{
    /**
     * Set by the constructor itself, so it is non-null once ensureInstance returns.
     */
    private static HttpClient mHttpClient = null;
    /**
     * Filled once by the constructor; stays null if the TLS context cannot be created or
     * initialized.
     */
    static SSLSocketFactory sslSocketFactory = null;
    static HostnameVerifier hostnameVerifier = null;
    /**
     * Paused by queueRequest while a token is fetched, and resumed by retryPending or by the event
     * 2 handler.
     */
    private static PausableThreadPool mHttpPool = null;
    /**
     * Also serves as its own lock: every read or change of it in this class holds its monitor.
     */
    private static final ArrayList<PendingRequest> pendingRequests = new ArrayList<PendingRequest>();

    @SuppressLint("TrulyRandom")
    private HttpClient()
    {
        mHttpClient = this;
        try
        {
            // On either exception the stack trace is printed and construction goes on, leaving
            // sslSocketFactory null.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // default trust managers, so server certificates are verified
            sslContext.init(null, null, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException)
        {
            noSuchAlgorithmException.printStackTrace();
        }
        catch (KeyManagementException keyManagementException)
        {
            keyManagementException.printStackTrace();
        }
        // The platform default verifier checks that the server certificate matches the host name.
        hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        // The third argument is 15 more than the configured HTTP timeout, so a timeout of 30 gives
        // 45, in the seconds unit passed next.
        HttpClient.mHttpPool = new fentario.mchatcore.util.PausableThreadPool(3, 3, 5 + SystemConfigManager.getInstance().getGeneralConfig().getHttpTimeoutInterval() + 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // The observer asks only for event 2.
        EventRegistration.register(new fentario.mchatcore.event.EventObserver()
        {
            public final ArrayList<Integer> getEventArrayList()
            {
                ArrayList<Integer> events = new ArrayList<Integer>();
                events.add(Integer.valueOf(2));
                return events;
            }

            public final void onNotify(Object source, int event, Object... args)
            {
                switch (event)
                {
                    default:
                        break;
                    case 2:
                        int flags = ((Integer)args[0]).intValue();
                        // args[0] is a bit set: 6 (0x4|0x2), 4 or 2 match, while 1 or 8 alone do
                        // not.
                        if (((flags & 0x4) == 4) || ((flags & 0x2) == 2))
                        {
                            // Waiting requests are dropped without any callback, and the pool is
                            // resumed last in case queueRequest paused it.
                            TokenManager.getInstance().clearToken();
                            synchronized (HttpClient.pendingRequests)
                            {
                                HttpClient.pendingRequests.clear();
                            }
                            HttpRequestManager.clearRequests();
                            HttpClient.mHttpPool.resume();
                        }
                        break;
                }
            }
        });
    }

    /**
     * MD5 hex of the value followed by the current token, e.g. value "a" with token "t" hashes
     * "at"; the result changes whenever the token does.
     */
    public static String sign(String value)
    {
        return CommonUtils.md5Hex(value + TokenManager.getInstance().getToken());
    }

    /**
     * Synchronized so two threads calling at once cannot both build an instance and a second pool.
     */
    public static synchronized void ensureInstance()
    {
        if (mHttpClient == null)
            mHttpClient = new HttpClient();
    }

    /**
     * Goes straight to the pool with type 0, no domain or config and the configured timeout,
     * skipping the token check and domain failover.
     */
    public static void submitRequest(int type, String url, String extra, MessageTask callback)
    {
        mHttpPool.submit(new HttpRequestTask(0, null, null, url, extra, SystemConfigManager.getInstance().getGeneralConfig().getHttpTimeoutInterval(), callback));
    }

    /**
     * Pausing first holds back tasks still waiting in the pool until a token arrives; the task's
     * id, domain, config and listener are stored as a PendingRequest for retryPending.
     */
    public static void queueRequest(HttpRequestTask requestTask)
    {
        mHttpPool.pause();
        synchronized (pendingRequests)
        {
            pendingRequests.add(new PendingRequest(requestTask.getRequestId(), requestTask.getDomainObject(), requestTask.getRequest(), requestTask.getListener()));
        }
        TokenManager.getInstance().requestToken();
    }

    /**
     * Returns true when the request was queued to wait for a token, false when it was dispatched
     * at once: an expired token queues the request and fetches a new token.
     */
    static boolean tryRequest(int type, HttpDomainObject domainObject, RequestConfig config, MessageTask callback)
    {
        // The expiry check and the add happen under one lock, so retryPending cannot copy and
        // clear the list between them; Java monitors are reentrant, so the call from retryPending,
        // which already holds this lock, does not block.
        synchronized (pendingRequests)
        {
            boolean queued;
            if (TokenManager.getInstance().isTokenExpired())
            {
                pendingRequests.add(new PendingRequest(type, domainObject, config, callback));
                TokenManager.getInstance().requestToken();
                queued = true;
            }
            else
            {
                dispatch(type, domainObject, config, callback);
                queued = false;
            }
            return queued;
        }
    }

    /**
     * Replays queued requests until one is queued again. The list is emptied first, and requests
     * not yet replayed are put back after the one that was queued again.
     */
    public static void retryPending()
    {
        // Resumed before replay so dispatched tasks can run; tryRequest does not pause the pool
        // again when a request is queued anew.
        mHttpPool.resume();
        synchronized (pendingRequests)
        {
            // Example: with [A, B, C], A is dispatched, B finds the token expired and is added
            // back, and C is appended after it, giving [B, C].
            ArrayList<PendingRequest> snapshot = new ArrayList<PendingRequest>(pendingRequests);
            pendingRequests.clear();
            Iterator<PendingRequest> iterator = snapshot.iterator();
            boolean queued = false;
            PendingRequest pending;
            do
            {
                if (!iterator.hasNext())
                    break;
                pending = iterator.next();
                // tryRequest may add to pendingRequests, so the iterator runs over a copy.
                queued = tryRequest(pending.type, pending.model, pending.config, pending.callback);
            }
            while (!queued);
            // queued is true only when the loop stopped on a re-queued request, so the rest go
            // back in their original order.
            if (queued)
            {
                while (iterator.hasNext())
                    pendingRequests.add(iterator.next());
            }
        }
    }

    /**
     * dispatch gets no domain, so it starts from the first domain of the chosen list; sendRetry
     * below does the same.
     */
    static void sendFirst(int type, HttpDomainObject domainObject, RequestConfig config, MessageTask callback)
    {
        dispatch(type, null, config, callback);
    }

    static void sendRetry(int type, HttpDomainObject domainObject, RequestConfig config, MessageTask callback)
    {
        dispatch(type, null, config, callback);
    }

    /**
     * Chooses the domain list, builds a task whose handler forwards results and fails over, and
     * sends it the way the method code asks; a non-null domainObject is the domain tried first.
     */
    private static void dispatch(final int type, HttpDomainObject domainObject, final RequestConfig config, final MessageTask callback)
    {
        // Local requests use no domain; method 7 uses the system config domains; methods 1 and 3
        // use the free domains when the last server id is 1; all others use the charge domains.
        final boolean isLocal = config.isLocal();
        final ArrayList<HttpDomainObject> domains;
        HttpDomainObject domain;
        if (isLocal)
        {
            domains = null;
            domain = null;
        }
        else if (config.getMethod() == 7)
        {
            domains = DomainManager.getInstance().getSystemConfigDomains();
            domain = domainObject;
        }
        else if ((AppConfig.getLastServerId() == 1) && ((config.getMethod() == 1) || (config.getMethod() == 3)))
        {
            domains = DomainManager.getInstance().getFreeHttpDomains();
            domain = domainObject;
        }
        else
        {
            domains = DomainManager.getInstance().getChargeHttpDomains();
            domain = domainObject;
        }
        // With no domain given, the first entry of the list is used.
        if ((domain == null) && (!isLocal) && (domains != null) && (domains.size() > 0))
            domain = domains.get(0);
        // A non-local request with no domain found builds no task, so its callback is not called.
        if ((domain != null) || (isLocal))
        {
            // For local requests both the task's domain and extra are null, and buildParams is
            // passed null.
            HttpDomainObject requestDomain = isLocal ? null : domain;
            String params = config.buildParams(domain);
            String extra = isLocal ? null : domain.getExtra();
            // Captured so the handler can record this domain or find its place in domains.
            final HttpDomainObject currentDomain = domain;
            HttpRequestTask requestTask = new HttpRequestTask(type, requestDomain, config, params, extra, config.getTimeout(), new StrongTask(new TaskHandler()
            {
                public final void handlerTask(int what, int arg1, int arg2, Object obj)
                {
                    // With a null callback every code is ignored, including the failover on 151;
                    // codes other than 150 and 151 are dropped.
                    if (callback != null)
                        switch (what)
                        {
                        default:
                            break;
                        case 150:
                            // The callback runs before the domain is passed to
                            // DomainManager.addDomain.
                            callback.execute(what, arg1, arg2, obj);
                            if (!config.isLocal())
                            {
                                DomainManager.getInstance().addDomain(currentDomain);
                            }
                            break;
                        case 151:
                            // on failure, move on to the next domain in the list if there is one
                            int index = (domains != null) ? domains.indexOf(currentDomain) : -1;
                            // Example: with three domains and the current one at index 1, index 2
                            // is tried next; at index 2, or at -1 when the current domain is not
                            // in the list, the failure goes to the callback.
                            if ((domains != null) && (!config.isLocal()) && (index >= 0) && (index < -1 + domains.size()))
                            {
                                dispatch(type, domains.get(index + 1), config, callback);
                                break;
                            }
                            callback.execute(what, arg1, arg2, obj);
                            break;
                        }
                }
            }));
            // Methods 1, 2 and 7 send the UTF-8 bytes of getUrl as post data; 4 passes getUrl as a
            // file path, 5 sets null post data and 6 submits the task unchanged.
            if ((config.getMethod() == 1) || (config.getMethod() == 2) || (config.getMethod() == 7))
            {
                mHttpPool.submit(requestTask.setPostData(CommonUtils.stringToUtf8Bytes(config.getUrl())));
                return;
            }
            if (config.getMethod() == 4)
            {
                mHttpPool.submit(requestTask.setFilePath(config.getUrl()));
                return;
            }
            if (config.getMethod() == 5)
            {
                mHttpPool.submit(requestTask.setPostData((byte[])null));
                return;
            }
            if (config.getMethod() == 6)
            {
                mHttpPool.submit(requestTask);
                return;
            }
            if (config.getMethod() == 3)
            {
                // Method 3 runs on its own thread outside the pool, so pausing the pool does not
                // hold it back.
                Thread thread = new Thread(requestTask.setPostData(CommonUtils.stringToUtf8Bytes(config.getUrl())));
                thread.start();
            }
        }
    }
}
