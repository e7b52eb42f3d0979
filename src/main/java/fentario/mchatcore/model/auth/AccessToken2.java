/*
 * Holds the result of a token exchange parsed from a JSON reply: either an error code with
 * message, or the token fields (access and refresh token, expiry, open id, scope, union id). parse
 * builds a fresh instance from a JSON string, and toString prints the token fields only when
 * errCode is 0.
 */
package fentario.mchatcore.model.auth;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccessToken2 {
	/**
	 * 0 means success; parse overwrites it only when the reply carries an "errcode" key.
	 */
	public int errCode = 0;
	private String errMsg = "OK";
	
	public String accessToken = "";
	private int expiresIn = 0; // 当前 access_token 的有效期
	private String refreshToken = ""; // 用于刷新 access_token 的 refresh_token
	public String openId = ""; // 授权用户唯一标识
	private String scope = ""; // 用户授权的作用域
	private String unionId = ""; // 当前用户唯一标识
	
	
	private AccessToken2() {}
	
	
	public AccessToken2(int errCode, String errMsg) {
		this.errCode = -1;
		this.errMsg = errMsg;
	}
	
	
	/**
	 * A reply with an "errcode" key is treated as an error, and no token field is read even if
	 * present; otherwise missing keys become "" or 0 through optString and optInt. Malformed JSON
	 * is only printed, so the caller gets an instance still at errCode 0 with empty fields.
	 */
	public static AccessToken2 parse(String jsonString) {
		AccessToken2 result = new AccessToken2();
		
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			if (jsonObject.has("errcode")) {
				result.errCode = jsonObject.optInt("errcode");
				result.errMsg = jsonObject.optString("errmsg");
			} else {
				result.accessToken = jsonObject.optString("access_token");
				result.expiresIn = jsonObject.optInt("expires_in");
				result.refreshToken = jsonObject.optString("refresh_token");
				result.openId = jsonObject.optString("openid");
				result.scope = jsonObject.optString("scope");
				result.unionId = jsonObject.optString("unionid");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	@Override
	public final String toString() {
		String result;
		if (this.errCode == 0) {
			result = "errcode = " + this.errCode
					+ "; errmsg = " + this.errMsg
					+ "; access_token = " + this.accessToken
					+ "; expires_in = " + this.expiresIn
					+ "; refresh_token = " + this.refreshToken
					+ "; openid = " + this.openId
					+ "; scope = " + this.scope
					+ "; unionid = " + this.unionId;
		} else {
			result = "errcode = " + this.errCode
					+ "; errmsg = " + this.errMsg;
		}
		return result;
	}
}
