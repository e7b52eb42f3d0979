/*
 * Immutable, serializable profile gathered for one login: the login type, the TP token and TP user
 * id, and the user's name, avatar URL, email, gender and birthday as given. All eight fields are
 * final and set once by the constructor, and the getters return them as they are. The class has no
 * parsing or validation, so any field may be null when a caller passes null.
 */
package fentario.mchatcore.model;

import java.io.Serializable;

import fentario.mchatcore.model.contact.TMonetPeerGender;

public class LoginRingProfile implements Serializable {

    private static final long serialVersionUID = -2153711896613517343L;
    private final TLoginType mLoginType;
    private final String mTPToken;
    private final String mTPUserId;
    private final String mName;
    private final String mAvatarUrl;
    private final String mEmail;
    private final TMonetPeerGender mGender;
    private final String mBirthday;

    /**
     * Parameter order differs from field order: gender and birthday come before email, so
     * positional calls must pass the email last.
     */
    public LoginRingProfile(TLoginType aLoginType, String aTPToken, String aTPUserId, String aName, String aAvatarUrl,
                            TMonetPeerGender aGender, String aBirthday, String aEmail) {
        this.mLoginType = aLoginType;
        this.mTPToken = aTPToken;
        this.mTPUserId = aTPUserId;
        this.mName = aName;
        this.mAvatarUrl = aAvatarUrl;
        this.mGender = aGender;
        this.mBirthday = aBirthday;
        this.mEmail = aEmail;
    }

    public String getAvatarUrl() {
        return this.mAvatarUrl;
    }

    public String getBirthday() {
        return this.mBirthday;
    }

    public String getEmail() {
        return this.mEmail;
    }

    public TMonetPeerGender getGender() {
        return this.mGender;
    }

    public TLoginType getLoginType() {
        return this.mLoginType;
    }

    public String getName() {
        return this.mName;
    }

    public String getTPToken() {
        return this.mTPToken;
    }

    public String getTPUserId() {
        return this.mTPUserId;
    }

    public String toString() {
        // Puts each "Name = value" pair on its own line, with a blank line between pairs
        // ("\r\n\r\n"), and prints the avatar URL before the email.
        return "LoginType = " + this.mLoginType + "\r\n\r\nTPToken = " + this.mTPToken + "\r\n\r\nTPUserId = " + this.mTPUserId + "\r\n\r\nName = " + this.mName + "\r\n\r\nGender = " + this.mGender + "\r\n\r\nBirthday = " + this.mBirthday + "\r\n\r\nAvatarUrl = " + this.mAvatarUrl + "\r\n\r\nemail = " + this.mEmail;
    }
}
