/*
 * Parses a generic JSON API reply into an error code and message, carrying along the access token
 * given by the caller so it stays with the result.
 */
package fentario.mchatcore.model.auth;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiResult {
	public int errCode = 0;
	private String errMsg = "OK";
	
	public AccessToken2 token = null;
	
	
	public ApiResult(int errCode, String errMsg, AccessToken2 token) {
		this.errCode = -1;
		this.errMsg = errMsg;
		this.token = token;
	}
	
	private ApiResult(AccessToken2 token) {
		this.token = token;
	}
	
	
	public static ApiResult parse(String jsonString, AccessToken2 token) {
		ApiResult result = new ApiResult(token);
		
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			
			// No "errcode" check here: a reply without the keys yields code 0 and an empty
			// message, replacing the default "OK".
			result.errCode = jsonObject.optInt("errcode");
			result.errMsg = jsonObject.optString("errmsg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	@Override
	public final String toString() {
		String result = "errcode = " + this.errCode
				+ "; errmsg = " + this.errMsg;
		
		return result;
	}
	
}
