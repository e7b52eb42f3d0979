/*
 * Holds an HTTP domain URL normalised to end with "/", plus an extra string and the enabled flag.
 * create returns null for a null or empty URL. Equality and hash depend on the URL alone, and
 * toString returns it, which is the text DomainRecord stores.
 */
package fentario.mchatcore.model.domain;

import fentario.mchatcore.util.CommonUtils;

public final class HttpDomainObject extends DomainObject {

	private String url = "";
	private String extra = "";

	private HttpDomainObject(TDomainType domainType) {
		super(domainType);
	}

	public static HttpDomainObject create(TDomainType domainType, String url, boolean enabled, String extra) {
		HttpDomainObject httpObject = null;
		if (!CommonUtils.isNullOrEmpty(url)) {
			httpObject = new HttpDomainObject(domainType);
			if (!CommonUtils.isNullOrEmpty(url)) {
				if (!url.endsWith("/")) {
					httpObject.url = url + "/";
				} else {
					httpObject.url = url;
				}
			}
			httpObject.enabled = enabled;
			httpObject.extra = extra;
		}
		return httpObject;
	}

	public final String getUrl() {
		return url;
	}

	public final String getExtra() {
		return extra;
	}

	@Override
	public final boolean equals(Object obj) {
		boolean equal = false;
		if (obj != null && obj instanceof HttpDomainObject) {
			HttpDomainObject other = (HttpDomainObject) obj;
			// Extra and enabled are left out, so records rebuilt from the database with an empty
			// extra still match.
			equal = url.equals(other.url);
		}
		return equal;
	}

	@Override
	public final int hashCode() {
		int result = 17;
		result = result * 31 + url.hashCode();
		return result;
	}

	@Override
	public final String toString() {
		return url;
	}

}
