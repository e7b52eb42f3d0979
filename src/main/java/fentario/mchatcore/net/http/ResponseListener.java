/*
 * Receives status updates and the final response of a request, both keyed by its request id.
 */
package fentario.mchatcore.net.http;

import fentario.mchatcore.net.http.fun.AARequestWrapper;

public abstract interface ResponseListener
{
    public abstract void onStatus(int requestId, int status, int code);

    public abstract void onResponse(int requestId, int status, Object response, AARequestWrapper requestWrapper);
}
