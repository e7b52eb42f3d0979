/*
 * Builds the StatRequest that uploads a stat file; FileStatLogger passes its listener, .sub path
 * and login flag.
 */
package fentario.mchatcore.logic.stats;

import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.AARequestWrapper;
import fentario.mchatcore.net.http.fun.StatRequest;

class RequestFactory {
	public AARequestWrapper createRequest(ResponseListener l, String file, boolean context) {
		return new StatRequest(l, file, context);
	}
}
