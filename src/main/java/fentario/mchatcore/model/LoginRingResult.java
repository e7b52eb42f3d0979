/*
 * Builds login results from two JSON shapes and exposes them read-only. doParseJSONObject reads
 * camelCase keys plus a nested "profile". doParseSocketJSONObject reads an error code first and
 * fills the account fields from a nested object only on success. The private constructor means
 * instances come only from these two factories, with error number 0, an empty error message and
 * the category flag false by default. setIsGuestLogin is the only mutator, and it also updates the
 * attached MonetPeerBuild.
 */
package fentario.mchatcore.model;

import java.io.Serializable;

import fentario.mchatcore.model.contact.MonetPeerBuild;

import org.json.JSONObject;

public class LoginRingResult implements Serializable {
    private static final long serialVersionUID = 6562335822368062188L;
    private String mErrorMsg;
    private int mErrorNo;
    private boolean mIsGuestLogin;
    private boolean mIsHasChooseCategory;
    private boolean mIsNewUser;
    private MonetPeerBuild mMonetPeerBuild;
    private String mPwd;
    private String mToken;
    private int mUserId;

    public static LoginRingResult doParseJSONObject(JSONObject aJSONObject) {
        LoginRingResult aRet = new LoginRingResult();
        // optInt and optString return 0 and "" for missing keys, so an empty object gives user id
        // 0 and empty password and token without throwing.
        aRet.mUserId = aJSONObject.optInt("userId");
        aRet.mPwd = aJSONObject.optString("pwd");
        // Only the exact value 1 counts as a new user; for example, 2 or a missing key both give
        // false.
        aRet.mIsNewUser = aJSONObject.optInt("isNewUser") == 1;
        aRet.mToken = aJSONObject.optString("token");
        aRet.mMonetPeerBuild = MonetPeerBuild.doParseJsonObject(aJSONObject.optJSONObject("profile"));
        return aRet;
    }

    public static LoginRingResult doParseSocketJSONObject(JSONObject aJSONObject) {
        LoginRingResult aRet = new LoginRingResult();
        aRet.mErrorNo = aJSONObject.optInt("err_no");
        aRet.mErrorMsg = aJSONObject.optString("err_msg");
        // A missing err_no also reads as 0 and takes this branch; any other code leaves the user
        // id at 0, the password and token null and mMonetPeerBuild null.
        if (aRet.mErrorNo == 0) {
            // On success the nested "resp_request_guest_account" object must be present, because
            // optJSONObject yields null otherwise and the next line dereferences it.
            JSONObject aOptJSONObject = aJSONObject.optJSONObject("resp_request_guest_account");
            aRet.mUserId = aOptJSONObject.optInt("user_id");
            aRet.mPwd = aOptJSONObject.optString("pwd");
            aRet.mIsNewUser = aOptJSONObject.optInt("is_new") == 1;
            aRet.mToken = aOptJSONObject.optString("token");
            aRet.mIsHasChooseCategory = false;
            // Unlike the other factory, this one builds the peer from the user id just read and
            // then copies the name and avatar from the same nested object.
            aRet.mMonetPeerBuild = new MonetPeerBuild(aRet.getUserId());
            aRet.mMonetPeerBuild.setName(aOptJSONObject.optString("name"));
            aRet.mMonetPeerBuild.setAvatarUrl(aOptJSONObject.optString("avatar"));
        }
        return aRet;
    }

    public String getErrorMsg() {
        return this.mErrorMsg;
    }

    public int getErrorNo() {
        return this.mErrorNo;
    }

    public boolean getIsGuestLogin() {
        return this.mIsGuestLogin;
    }

    public boolean getIsHasChooseCategory() {
        return this.mIsHasChooseCategory;
    }

    public boolean getIsNewUser() {
        return this.mIsNewUser;
    }

    public MonetPeerBuild getMonetPeerBuild() {
        return this.mMonetPeerBuild;
    }

    public String getPwd() {
        return this.mPwd;
    }

    public String getToken() {
        return this.mToken;
    }

    public int getUserId() {
        return this.mUserId;
    }

    /**
     * Requires a non-null mMonetPeerBuild: a socket result with a non-zero err_no has none, and
     * this call would throw before the flag is stored.
     */
    public void setIsGuestLogin(boolean aIsGuestLogin) {
        this.mMonetPeerBuild.setIsGuestLogin(aIsGuestLogin);
        this.mIsGuestLogin = aIsGuestLogin;
    }

    public String toString() {
        return "mErrorNo = " + this.mErrorNo + "; mErrorMsg = " + this.mErrorMsg + "; mUserId = " + this.mUserId + "; mPwd = " + this.mPwd + "; mIsNewUser = " + this.mIsNewUser + "; mIsHasChooseCategory = " + this.mIsHasChooseCategory + "; mToken = " + this.mToken + "; mIsGuestLogin = " + this.mIsGuestLogin + "; mMonetPeerBuild = " + this.mMonetPeerBuild;
    }

    private LoginRingResult() {
        this.mErrorNo = 0;
        this.mErrorMsg = "";
        this.mIsHasChooseCategory = false;
    }
}
