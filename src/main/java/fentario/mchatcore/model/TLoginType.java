/*
 * Lists the supported login providers, each tied to a fixed string id. parseTPId looks the id up
 * among the values in order with a case-sensitive match and falls back to ELoginByNone. For
 * example, "qq" gives ELoginByQQ, while "QQ", null or an unknown string give ELoginByNone.
 */
package fentario.mchatcore.model;

public enum TLoginType {
    ELoginByFacebook("facebook"),
    ELoginByTwitter("twitter"),
    ELoginByGooglePlus("googlePlus"),
    ELoginByQQ("qq"),
    ELoginByWeChat("weChat"),
    ELoginBySinaWeibo("sinaWeibo"),
    ELoginByGuest("guest"),
    ELoginByNone("none");

    private String mStrValue;

    private TLoginType(String aStrValue) {
        // The empty default is overwritten at once by the constructor argument.
        this.mStrValue = "";
        this.mStrValue = aStrValue;
    }

    public static TLoginType parseTPId(String aStrTPId) {
        TLoginType[] arr$ = values();
        for (TLoginType aValue : arr$) {
            if (aValue.getTPId().equals(aStrTPId)) {
                return aValue;
            }
        }
        return ELoginByNone;
    }

    public final String getTPId() {
        return this.mStrValue;
    }
}
