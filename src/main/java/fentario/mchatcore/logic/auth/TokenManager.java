/*
 * Keeps one shared auth token with the time it was stored, and drives its refresh. requestToken
 * posts task 8192 through a StrongTask; handlerTask, unless a request is already outstanding,
 * clears the token and starts a RequestTokenRequest that reports back to onResponse or onStatus.
 * Both callbacks clear the in-flight flag and report the outcome through
 * MonetService.sendAuthResponse, and onResponse also posts it via TokenEventSender. token and
 * tokenTime are written under lock, and isTokenExpired treats a zero tokenTime as expired.
 */
package fentario.mchatcore.logic.auth;

import android.os.SystemClock;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.net.http.HttpClient;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.AARequestWrapper;
import fentario.mchatcore.net.http.fun.RequestTokenRequest;
import fentario.mchatcore.net.monet.MonetService;
import fentario.mchatcore.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenManager implements TaskHandler, ResponseListener
{
	private static TokenManager instance     = null;
	private        String       token        = "";
	/**
	 * Holds SystemClock.elapsedRealtime() from when the token was stored; 0 marks no valid token
	 * and makes isTokenExpired return true.
	 */
	private        long         tokenTime    = 0;
	private final  Object       lock         = new Object();
	/**
	 * Stops a second token request from starting while one is outstanding; handlerTask sets it and
	 * each callback clears it.
	 */
	private        boolean      requesting   = false;

	public static synchronized TokenManager getInstance()
	{
		if (instance == null)
		{
			instance = new TokenManager();
		}
		return instance;
	}

	@Override
	public final void onStatus(int requestId, int errorCode, int responseCode)
	{
		// Codes 810 and 812 are forwarded as they are, ahead of the 401 sent at the end, so for
		// those codes MonetService receives two auth responses.
		if (responseCode == 810 ||
			responseCode == 812)
		{
			MonetService.sendAuthResponse(responseCode);
		}
		this.requesting = false;
		synchronized (this.lock)
		{
			// Zeroing tokenTime makes isTokenExpired report true after any failed request.
			this.tokenTime = 0L;
		}
		String message = "responseCode = " + responseCode;
		AppConfig.isTestMode();
		MonetService.sendAuthResponse(401);
	}

	@Override
	public final void onResponse(int requestId, int statusCode, Object response, AARequestWrapper re)
	{
		this.requesting = false;
		byte[] result = (byte[]) response;
		if (result != null && result.length > 0)
		{
			try
			{
				JSONObject obj = new JSONObject(CommonUtils.decodeUtf8(result));
				synchronized (this.lock)
				{
					// optString returns the empty string when the field is absent, which sends
					// control into the failure branch below.
					this.token = obj.optString("token");
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			if (!CommonUtils.isNullOrEmpty(this.token))
			{
				synchronized (this.lock)
				{
					this.tokenTime = SystemClock.elapsedRealtime();
				}
				// tokenTime is set before pending requests are retried, so isTokenExpired already
				// reports false when they run.
				HttpClient.retryPending();
				MonetService.sendAuthResponse(200);
				TokenEventSender.getInstance().postTokenResult(true, this.token);
			}
			else
			{
				synchronized (this.lock)
				{
					this.tokenTime = 0L;
				}
				MonetService.sendAuthResponse(401);
				TokenEventSender.getInstance().postTokenResult(false, this.token);
			}
		}
		else
		{
			AppConfig.isTestMode();
		}
	}

	public final void setToken(String token)
	{
		synchronized (this.lock)
		{
			this.token = token;
			this.tokenTime = SystemClock.elapsedRealtime();
		}
		// Reports auth response 0 here, distinct from the 200 and 401 sent after a fetch.
		MonetService.sendAuthResponse(0);
	}

	public final void requestToken()
	{
		// The work happens later in handlerTask, which matches on this same task id 8192.
		new StrongTask(this, 8192).post(null);
	}

	// True when there is no token or it is older than 45 minutes.
	public final boolean isTokenExpired()
	{
		synchronized (this.lock)
		{
			// The limit is 45 * 60 * 1000 = 2,700,000 ms; a token stored at elapsedRealtime
			// 1,000,000 counts as expired once the clock passes 3,700,000.
			return CommonUtils.isNullOrEmpty(this.token) || this.tokenTime == 0L || SystemClock.elapsedRealtime() - this.tokenTime > 45L * 60L * 1000L;
		}
	}

	public final String getToken()
	{
		// Read without the lock; while a request is running this returns the empty string, because
		// handlerTask clears the token before requesting.
		return this.token;
	}

	public final void clearToken()
	{
		synchronized (this.lock)
		{
			this.token = "";
			this.tokenTime = 0L;
		}
	}

	@Override
	public final void handlerTask(int taskId, int param1, int param2, Object data)
	{
		switch (taskId)
		{
			case 8192:
			{
				// A repeated task while requesting is true is dropped, so callers share the one
				// outstanding request.
				if (!this.requesting)
				{
					this.requesting = true;
					synchronized (this.lock)
					{
						// Clearing first means isTokenExpired reports true until a new token
						// arrives.
						this.token = "";
					}
					new RequestTokenRequest(this).execute();
				}
				break;
			}
			default:
			{
				AppConfig.isTestMode();
			}
		}
	}
}
