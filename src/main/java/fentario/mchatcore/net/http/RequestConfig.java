/*
 * What HttpClient.dispatch needs per request: getMethod picks the domain list and send mode, and
 * isLocal sends without any domain.
 */
package fentario.mchatcore.net.http;

import java.util.Map;

import fentario.mchatcore.model.domain.HttpDomainObject;

public abstract interface RequestConfig
{
    public abstract String buildParams(HttpDomainObject domainObject);

    public abstract byte getMethod();

    public abstract String getUrl();

    public abstract int getTimeout();

    public abstract Map<String, String> getHeaders();

    public abstract boolean isLocal();
}
