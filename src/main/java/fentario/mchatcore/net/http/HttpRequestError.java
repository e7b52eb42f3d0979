/*
 * Failure report for one HTTP request: getErrorCode returns the request id it was built with,
 * which HttpRequestManager uses to find the pending request, and getException returns the cause.
 */
package fentario.mchatcore.net.http;

public final class HttpRequestError {
	private int errorCode = 0;
	private Exception exception = null;
	
	HttpRequestError(int id, String url, Exception ex) {
		errorCode = id;
		exception = ex;
	}
	
	public final int getErrorCode() {
		return errorCode; 
	}
	
	public final Exception getException() {
		return exception; 
	}
}
