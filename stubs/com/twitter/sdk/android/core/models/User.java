// Stand-in for the Twitter SDK's models.User: the profile fields the app reads.
package com.twitter.sdk.android.core.models;

import java.util.List;

/**
 * Unlike the SDK's User, whose fields are final and include more, such as verified, these fields
 * are writable.
 */
public class User {
    public String createdAt;
    public String description;
    public String email;
    public int favouritesCount;
    public int followersCount;
    public int friendsCount;
    public long id;
    public String idStr;
    public String lang;
    public int listedCount;
    public String location;
    public String name;
    public String profileBackgroundColor;
    public String profileBackgroundImageUrl;
    public String profileBackgroundImageUrlHttps;
    public String profileBannerUrl;
    public String profileImageUrl;
    public String profileImageUrlHttps;
    public String profileLinkColor;
    public String profileSidebarBorderColor;
    public String profileSidebarFillColor;
    public String profileTextColor;
    public String screenName;
    public int statusesCount;
    public String timeZone;
    public String url;
    public int utcOffset;
    public List<String> withheldInCountries;
    public String withheldScope;
}
