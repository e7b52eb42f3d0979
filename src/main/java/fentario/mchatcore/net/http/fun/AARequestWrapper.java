/*
 * Base for the HTTP requests in this package: each instance takes an id from
 * HttpRequestManager.nextRequestId, answers the settings RequestConfig asks for, and is sent with
 * execute or schedule. Subclasses give the path through buildPath, the body through getUrl and the
 * result through parseResponse, and buildParams joins the domain URL with the path after SendUtil
 * adds its common parameters. A nonzero delay given to schedule arms a StrongTask on this object
 * that, when it fires, removes the request and reports status -999 to the callback; cancel disarms
 * it.
 */
package fentario.mchatcore.net.http.fun;

import java.util.Map;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.logic.config.SystemConfigManager;
import fentario.mchatcore.model.domain.HttpDomainObject;
import fentario.mchatcore.net.http.HttpRequestManager;
import fentario.mchatcore.net.http.RequestConfig;
import fentario.mchatcore.net.http.ResponseListener;

public abstract class AARequestWrapper implements TaskHandler, RequestConfig {

    /**
     * Taken from HttpRequestManager.nextRequestId at construction; used as the tag of the delayed
     * task and as the id handed to the callback in handlerTask.
     */
    public final int requestId;

    /**
     * Fixed by each subclass constructor, for example 18 for abuse reports, and handed back to the
     * callback unchanged.
     */
    public final int requestType;
    /**
     * May be null, as ClientInfoReportRequest passes; handlerTask then does nothing.
     */
    public final ResponseListener callback;

    /**
     * Set only by schedule when the delay is nonzero; cancel uses it to remove the task from the
     * background handler.
     */
    private StrongTask pendingTask;
    private long delayMillis;

    /**
     * Chooses what getTimeout returns: ETimeOutShort keeps 5, ETimeOutCommon reads the HTTP
     * timeout interval from the general system config.
     */
    public enum TCurrentReadTimeoutType {
        ETimeOutShort,
        ETimeOutCommon,
    }

    AARequestWrapper(ResponseListener callback, int parmRequestType) {
        this(callback, parmRequestType, 0);
    }


    private AARequestWrapper(ResponseListener callback, int parmRequestType, long delayMillis) {
        requestId = HttpRequestManager.nextRequestId();
        requestType = parmRequestType;
        this.callback = callback;
        // The delay stays zero until schedule sets it.
        this.delayMillis = 0;
    }

    /**
     * Returns the request path, with any query and signature, that follows the domain URL;
     * pathPrefix is that domain URL, or an empty string when buildParams has no domain.
     */
    abstract protected String buildPath(String pathPrefix);

    /**
     * Passes the subclass path through SendUtil.addCommonParams with fixed flags; buildPath runs
     * again on every call.
     */
    private String appendSignature(String pathPrefix) {
        return fentario.mchatcore.util.SendUtil.addCommonParams(buildPath(pathPrefix), true, false, false);
    }

    @Override
    public String buildParams(HttpDomainObject domain) {
        String url = null;
        // With a domain whose URL is D and a path p the result is D + addCommonParams(p); without
        // one only the processed path is returned.
        if (domain != null) {
            url = domain.getUrl() + appendSignature(domain.getUrl());
        } else {
            url = appendSignature("");
        }
        if (AppConfig.isTestMode()) {
            String fullUrl = "full url:" + url;
        }
        return url;
    }

    @Override
    public final int getTimeout() {
        // Default for ETimeOutShort and for any other type.
        int interval = 5;

        switch (getTimeoutType()) {

            case ETimeOutCommon:
                interval = SystemConfigManager.getInstance().getGeneralConfig().getHttpTimeoutInterval();
                break;
            case ETimeOutShort:
            default:
                break;
        }

        return interval;
    }

    TCurrentReadTimeoutType getTimeoutType() {
        return TCurrentReadTimeoutType.ETimeOutShort;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public boolean isLocal() {
        return false;
    }

    public final int schedule(long delayMillis) {

        // The request goes to HttpRequestManager before the delay is stored, so the delay works as
        // a deadline counted from sending, not as a postponed send.
        HttpRequestManager.sendRequest(this);
        this.delayMillis = delayMillis;
        // Zero means no deadline: no task is posted and cancel has nothing to remove.
        if (this.delayMillis != 0) {
            pendingTask = new StrongTask(this, requestId);
            pendingTask.postAtFrontDelayed(this, this.delayMillis);
        }
        return requestId;
    }

    /**
     * Removes only the pending deadline task; the request already handed to HttpRequestManager is
     * not touched here.
     */
    public final void cancel() {
        if (pendingTask != null) {
            CoreApp.getInstance().removeBgCallbacks(pendingTask);
        }
    }

    public final int execute() {
        return schedule(0);
    }

    // Runs when the delayed task for this request fires: drops the request and reports it as failed
    @Override
    public void handlerTask(int tag, int arg1, int arg2, Object obj) {
        // The tag must match this request's id; with a null callback nothing is removed or
        // reported.
        if (requestId == tag && callback != null) {
            HttpRequestManager.removeRequest(requestId);
            callback.onStatus(requestId, requestType, -999);
        }
    }

    /**
     * Turns the response bytes into the subclass's result object.
     */
    public abstract Object parseResponse(byte[] rawData);

}
