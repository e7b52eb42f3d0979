/*
 * Parses a user-profile JSON reply into profile fields or an error, keeping the access token that
 * was passed in. The "errcode" key decides which branch runs, and toString follows the same split,
 * listing profile fields only when errCode is 0.
 */
package fentario.mchatcore.model.auth;

import java.util.ArrayList;
import java.util.Iterator;

import fentario.mchatcore.model.contact.TMonetPeerGender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfo2 {
	public int errCode = 0;
	private String errMsg = "OK";
	
	/**
	 * Apart from privileges, the profile fields start as null and stay null on an error reply or
	 * when parsing stops early.
	 */
	public String openId; // 普通用户的标识
	public String nickname; // 普通用户昵称
	public TMonetPeerGender gender; // 普通用户性别
	private String province; // 普通用户个人资料填写的省份
	private String city; // 普通用户个人资料填写的城市
	private String country; // 国家
	public String headImgUrl; // 用户头像
	/**
	 * Starts empty and is only appended to by parse, so toString prints "[]" when the reply has no
	 * "privilege" array.
	 */
	private ArrayList<String> privileges = new ArrayList<String>(); // 用户特权信息，json数组
	private String unionId; // 用户统一标识
	
	public AccessToken2 token = null;
	
	
	public UserInfo2(int errCode, String errMsg, AccessToken2 token) {
		this.errCode = -1;
		this.errMsg = errMsg;
		this.token = token;
	}
	
	private UserInfo2(AccessToken2 token) {
		this.token = token;
	}
	
	
	public static UserInfo2 parse(String jsonString, AccessToken2 token) {
		UserInfo2 result = new UserInfo2(token);
		
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			// As with the token reply, an error reply reads no profile field.
			if (jsonObject.has("errcode")) {
				result.errCode = jsonObject.optInt("errcode");
				result.errMsg = jsonObject.optString("errmsg");
			} else {
				result.openId = jsonObject.optString("openid");
				result.nickname = jsonObject.optString("nickname");
				
				// The numeric "sex" value, 0 when absent, is mapped by TMonetPeerGender.parseInt.
				result.gender = TMonetPeerGender.parseInt(jsonObject.optInt("sex"));
				
				result.province = jsonObject.optString("province");
				result.city = jsonObject.optString("city");
				result.country = jsonObject.optString("country");
				result.headImgUrl = jsonObject.optString("headimgurl");
				
				JSONArray jsonArray = jsonObject.optJSONArray("privilege");
				// An absent or empty array leaves privileges empty. A JSONException anywhere in
				// this branch skips every later assignment, so unionId can stay null while earlier
				// fields are set.
				if (jsonArray != null && jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						result.privileges.add(jsonArray.getString(i));
					}
				}
				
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
			// Each entry is followed by "; ", so entries "a" and "b" print as "[a; b; ]".
			String printPrivileges = "[";
			Iterator<String> iterator = privileges.iterator();
			while (iterator.hasNext()) {
				printPrivileges += iterator.next() + "; ";
			}
			printPrivileges += "]";
			
			result = "errcode = " + this.errCode
					+ "; errmsg = " + this.errMsg
					+ "; openid = " + this.openId
					+ "; nickname = " + this.nickname
					+ "; monetPeerGender = " + this.gender
					+ "; province = " + this.province
					+ "; city = " + this.city
					+ "; country = " + this.country
					+ "; headimgurl = " + this.headImgUrl
					+ "; privileges = " + printPrivileges
					+ "; unionid = " + this.unionId;
		} else {
			result = "errcode = " + this.errCode
					+ "; errmsg = " + this.errMsg;
		}
		return result;
	}
}
