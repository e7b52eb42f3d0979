/*
 * One request waiting for a token, kept with its type, first domain, config and callback until
 * HttpClient.retryPending replays it.
 */
package fentario.mchatcore.net.http;

import fentario.mchatcore.model.domain.HttpDomainObject;
import fentario.mchatcore.handler.MessageTask;

final class PendingRequest
{
    final RequestConfig config;
    final MessageTask callback;
    final int type;
    HttpDomainObject model = null;

    PendingRequest(int type, HttpDomainObject model, RequestConfig config, MessageTask callback) {
        this.type = type;
        this.config = config;
        this.callback = callback;
        this.model = model;
    }
}
