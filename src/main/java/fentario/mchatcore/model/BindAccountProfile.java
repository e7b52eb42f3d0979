/*
 * Immutable, serializable record that ties a PI and a numeric user id to a login type and its TP
 * token and TP user id; the constructor sets every field and the class only reads them back.
 */
package fentario.mchatcore.model;

import java.io.Serializable;

public class BindAccountProfile implements Serializable {
    private static final long serialVersionUID = 4834769322651391820L;

    private final String mPI;
    private final int mUserId;
    private final TLoginType mLoginType;
    private final String mTPToken;
    private final String mTPUserId;

    public BindAccountProfile(String aPI, int aUserId, TLoginType aLoginType, String aTPToken, String aTPUserId) {
        this.mPI = aPI;
        this.mUserId = aUserId;
        this.mLoginType = aLoginType;
        this.mTPToken = aTPToken;
        this.mTPUserId = aTPUserId;
    }

    public TLoginType getLoginType() {
        return this.mLoginType;
    }

    public String getPI() {
        return this.mPI;
    }

    public String getTPToken() {
        return this.mTPToken;
    }

    public String getTPUserId() {
        return this.mTPUserId;
    }

    public int getUserId() {
        return this.mUserId;
    }

    /**
     * Joins all five fields as "name = value" pairs separated by "; ", printing the token as it is
     * and printing a null reference as "null".
     */
    public String toString() {
        return "mPI = " + this.mPI + "; mUserId = " + this.mUserId + "; mLoginType = " + this.mLoginType + "; mTPToken = " + this.mTPToken + "; mTPUserId = " + this.mTPUserId;
    }
}
