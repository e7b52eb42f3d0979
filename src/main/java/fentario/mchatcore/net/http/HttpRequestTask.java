/*
 * Performs one HTTP request on the thread that runs it and reports the outcome to a MessageTask
 * listener. run opens the connection with the SSL settings held by HttpClient and applies the
 * headers. It sends a POST body from a byte array or a file, or otherwise a GET, then takes a
 * result code from the x-rings-ret header or the HTTP status. It then posts message 150 with an
 * HttpResponse, hands the task to HttpClient.queueRequest for certain codes, or posts 151 with an
 * HttpRequestError when an exception is thrown. Each request is also recorded as a QualityTracker
 * object.
 */
package fentario.mchatcore.net.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.logic.stats.QualityTracker;
import fentario.mchatcore.model.domain.HttpDomainObject;
import fentario.mchatcore.model.statistics.BaseQualityObject;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.FileUtil;

public final class HttpRequestTask implements Runnable {
	
	/**
	 * Runnable Object send in handler to do http request.
	 */
	
	private int requestId = 0;
	private RequestConfig request = null;
	private String url = null;
	private String host = "";
	private int readTimeoutSeconds = 60;
	private byte[] postData = null;
	private String filePath = null;
	private MessageTask listener = null;
	private HttpDomainObject domainObject = null;

	/**
	 * timeout is the read timeout in seconds; the connect timeout is fixed at five seconds in run.
	 */
	public HttpRequestTask(int reqId, HttpDomainObject domainClient, RequestConfig request, String url, String host, int timeout, MessageTask msgListener) {
		this.requestId = reqId;
		this.request = request;
		this.url = url;
		this.host = host;
		this.readTimeoutSeconds = timeout;
		this.listener = msgListener;
		
		domainObject = domainClient;
	}

	/**
	 * setRequestProperty replaces an earlier value of the same name. Because this runs after
	 * Cache-Control and Host are set in run, a config header of the same name overrides those and
	 * x-rings-ua.
	 */
	private void applyHeaders(HttpURLConnection conn) {
		conn.setRequestProperty("x-rings-ua", AppConfig.getDeviceInfo());
        
	    if (request != null) {
	        Map<String, String> headers = request.getHeaders();
	        if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
	        }
	    }
	}

	public final HttpDomainObject getDomainObject() {
		return domainObject;
	}

	/**
	 * A file body is used only when no post data is set, because run checks postData first.
	 */
	public final HttpRequestTask setFilePath(String f) {
		this.filePath = f;
		return this;
	}

	public final HttpRequestTask setPostData(byte[] data) {
		// The array is cloned, so later changes to the caller's array do not alter the body that
		// is sent.
		this.postData = data != null ? data.clone() : null;
		return this;
	}

	public final int getRequestId() {
		return requestId;
	}
	
	public final RequestConfig getRequest() {
		return request;
	}
	
	public final MessageTask getListener() {
		return listener;
	}

	@Override
	public final void run() {
		int resCode = 0;
		InputStream in = null;
		HttpURLConnection conn = null;
		int contentLength = 0;
		
		// The session id joins a fresh tracker id with the URL, so concurrent requests to the same
		// URL keep separate quality records.
		final String QUALITY_REQ_SESSION_ID = QualityTracker.nextId() + " " + url;
		BaseQualityObject qualityObj = QualityTracker.getInstance().createObject(QUALITY_REQ_SESSION_ID, 5);
		
		String DUT = "";
		String msgLogStart = "start request " + url + "; mHost = " + host + "; ConnectTimeout = 5; ReadTimeout = " + readTimeoutSeconds;
		if (AppConfig.isTestMode()) {
			msgLogStart =  DUT + msgLogStart ;
		}
		FileUtil.appendLog(DUT, msgLogStart);
		
		try {
			URL fUrl = new URL(url);
			URLConnection base = fUrl.openConnection();
			if (base instanceof HttpsURLConnection) {
				HttpsURLConnection https = (HttpsURLConnection) base;
				https.setSSLSocketFactory(HttpClient.sslSocketFactory);
				https.setHostnameVerifier(HttpClient.hostnameVerifier);
				conn = https;
			} else {
				conn = (HttpURLConnection) base;
			}
			
			conn.setConnectTimeout(5000);
			// Example: a timeout of 60 gives a read timeout of 60000 ms.
			conn.setReadTimeout(readTimeoutSeconds * 1000);
			conn.setRequestProperty("Cache-Control", "no-cache");
			if (!CommonUtils.isNullOrEmpty(host)) {
				conn.setRequestProperty("Host", host);
			}
			
			applyHeaders(conn);
			
			// postData takes precedence over filePath. With neither set, or with a file path that
			// does not exist, the request is sent as GET.
			if(null != postData){
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Length", String.valueOf(postData.length));
                
				OutputStream out = conn.getOutputStream();
				String getOutputStreamSuccess = "getOutputStream " + url + ": _conn.getOutputStream() success";
				if (AppConfig.isTestMode()) {
					getOutputStreamSuccess = DUT + getOutputStreamSuccess;
				}
				FileUtil.appendLog(DUT, getOutputStreamSuccess);
				out.write(postData);
				out.close();
				
			} else if(null != filePath){
				File file = new File(filePath);
				if(file.exists()){
					// The file length is cast to int, and that one value sets both Content-Length
					// and the number of bytes copied.
					int _postDataSize = (int)file.length();
				
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Length", String.valueOf(_postDataSize));
				
					OutputStream out = conn.getOutputStream();
					String getOutputStreamSuccess = "getOutputStream " + url + ": _conn.getOutputStream() success";
					if (AppConfig.isTestMode()) {
						getOutputStreamSuccess = DUT + getOutputStreamSuccess;
					}
					FileUtil.appendLog(DUT, getOutputStreamSuccess);

					FileInputStream inputStream = null;
					try { 

						inputStream = new FileInputStream(file);
						byte[] buffer = new byte[2048];
						int lenRead = 0;
						int currentCount = 0;
						
						// Each read asks for at most the bytes still owed, capped at the 2048-byte
						// buffer. For example, a 5000-byte file is sent as 2048, 2048 and 904
						// bytes; currentCount then equals the length and the loop stops. A read
						// returning -1 ends the loop early if the file yields fewer bytes than its
						// length.
						lenRead = inputStream.read(buffer, 0, Math.min(_postDataSize, 2048));
						while ( lenRead >= 0 ) {
							out.write(buffer, 0, lenRead);
							currentCount += lenRead;
							if (currentCount >= _postDataSize) {
								break;
							}
							lenRead = inputStream.read(buffer, 0, Math.min(_postDataSize - currentCount, 2048));
						}
					} catch( IOException e )
			        { 
			                 
						e.printStackTrace();
						// Rethrowing sends the copy failure to the outer catch, which reports it
						// to the listener as message 151.
						throw e;
			        } finally
			        {
			                if ( inputStream != null )
			                {
			                    inputStream.close();
			                }
			                // The output stream is closed here even after a copy error, and the
			                // error then goes on to the listener as a failed request.
			                out.close();
			                
			        }
				} else{
					conn.setRequestMethod("GET");
					conn.setDoOutput(false);
				}
				
			} else{
				conn.setRequestMethod("GET");
				conn.setDoOutput(false);
			}

            // The x-rings-ret header takes precedence over the HTTP status. A reply with HTTP 200
            // and x-rings-ret 801 takes the re-queue branch; only a missing or zero header falls
            // back to getResponseCode.
            resCode = conn.getHeaderFieldInt("x-rings-ret", 0);
            if (resCode == 0) {
                resCode = conn.getResponseCode();
            }
            
            String resCodeLog = "";
            if (AppConfig.isTestMode()) {
            	resCodeLog = DUT;
            }
            
            // Only a 2xx code opens the body stream. Other codes reach the listener with a null
            // stream and zero content length.
            if (2 == resCode / 100) {
    			in = conn.getInputStream();
				String getInputStreamSuccess = "getInputStream " + url + ": _conn.getInputStream() success";
				if (AppConfig.isTestMode()) {
					getInputStreamSuccess = DUT + getInputStreamSuccess;
				}
				FileUtil.appendLog(DUT, getInputStreamSuccess);
				contentLength = conn.getContentLength();
                if (AppConfig.isTestMode()) {
                }
                if (qualityObj != null) {
					QualityTracker.getInstance().endObject(QUALITY_REQ_SESSION_ID, true);
				}
            }
            // ret failed, re-request
            else if (!request.isLocal() && 
                		(resCode == 401
                         || resCode == 403
                         || resCode == 800
                         || resCode == 801
                         || resCode == 802
                		)) {
				// Requests marked local are never re-queued. For the rest, codes 401, 403 and 800
				// to 802 end the quality record as failed and hand the task to
				// HttpClient.queueRequest instead of reporting a result.
				if (qualityObj != null) {
					qualityObj.putParam("api",url)
					.putParam("responseCode","" +resCode)
					.putParam("x-shabikplus-return","" + resCode);
					QualityTracker.getInstance().endObject(QUALITY_REQ_SESSION_ID, false);
				}
                // queue the request
                HttpClient.queueRequest(this);
                // Returning here skips the listener call and the cleanup after the try, so the
                // task handed to queueRequest keeps its postData and listener. The finally block
                // still disconnects the connection.
                return;
            }
            // other abnormal status
            else {
				// Any other code is still delivered as message 150, and HttpRequestManager reports
				// it through onStatus with this code.
				resCodeLog = resCodeLog + "return abnormal status code - " + resCode;
				if (AppConfig.isTestMode()) {
				}
				if (qualityObj != null) {
					qualityObj.putParam("api",url)
					.putParam("responseCode","" + resCode)
					.putParam("x-shabikplus-return","" + resCode);
					QualityTracker.getInstance().endObject(QUALITY_REQ_SESSION_ID, false);
				}
            }
            
			String msgLogEnd = "end request " + url + "; _resCode = " + resCode;
			if (AppConfig.isTestMode()) {
				msgLogEnd = DUT + msgLogEnd;
			}
			FileUtil.appendLog(DUT, msgLogEnd);
			
			if (listener != null) {
				// The requestId travels in the response so HttpRequestManager can match the result
				// to its pending wrapper.
				listener.execute(150, 0, 0, new HttpResponse(requestId, url, resCode, contentLength, in));
			}
            
		} catch (MalformedURLException e) {
			String msgLog = "MalformedURLException fUrl = " + url + "; err = " + e.getMessage();
			if (AppConfig.isTestMode()) {
				msgLog = DUT + msgLog;
			}
			e.printStackTrace();
			if (qualityObj != null) {
				qualityObj.putParam("api",url)
				.putParam("responseCode","Exception")
				.putParam("exception",e.toString());
				QualityTracker.getInstance().endObject(QUALITY_REQ_SESSION_ID, false);
			}
			
			FileUtil.appendLog(DUT,"failed request " + url + "; err = " + e.getMessage());
			FileUtil.appendLog(DUT,"failed request " + url + "; StackTrace = " + FileUtil.stackTraceToString(e.getStackTrace()));
			if (listener != null) {
				listener.execute(151, 0, 0, new HttpRequestError(requestId, url, e));
			}
		} 
		catch (Exception e)
		{
			String msgLog = "Exception fUrl = " + url + "; err = " + e.getMessage();
			if (AppConfig.isTestMode()) {
				msgLog = DUT + msgLog;
			}
			e.printStackTrace();
			if (qualityObj != null) {
				qualityObj.putParam("api",url)
				.putParam("responseCode","Exception")
				.putParam("exception",e.toString());
				QualityTracker.getInstance().endObject(QUALITY_REQ_SESSION_ID, false);
			}
			
			FileUtil.appendLog(DUT,"failed request " + url + "; err = " + e.getMessage());
			FileUtil.appendLog(DUT,"failed request " + url + "; StackTrace = " + FileUtil.stackTraceToString(e.getStackTrace()));
			if (listener != null) {
				// Any other exception, including a rethrown file-copy IOException or a timeout, is
				// reported as message 151 in the same way.
				listener.execute(151, 0, 0, new HttpRequestError(requestId, url, e));
			}
		} finally {
			// On the success path the stream and connection are closed only after listener.execute
			// has returned.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

		String msgLogEnd = "end request " + url;
		if (AppConfig.isTestMode()) {
			msgLogEnd = DUT + msgLogEnd;
		}
		if (qualityObj != null) {
			QualityTracker.getInstance().endObject(QUALITY_REQ_SESSION_ID, true);
		}
		
		// Dropping the body and listener after a result has been reported releases them. The
		// re-queue branch returns before this point and keeps both.
		postData = null;
		listener = null;
	}

}
