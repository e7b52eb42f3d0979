/*
 * Stages a partial update for a MonetPeer2 and applies it later. Each setter writes a value into
 * the private mTarget peer and sets one bit in mBuildOption. mergeTo then copies only the flagged
 * fields into another peer and reports whether anything changed. Instances come from the TLV byte
 * parser, from the JSON parser, or from a public constructor followed by setter calls. A field no
 * setter touched is never copied over the target's existing value.
 */
package fentario.mchatcore.model.contact;

import java.io.Serializable;

import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.ParseException;
import fentario.mchatcore.util.tlv.TlvFieldHandler;
import fentario.mchatcore.util.tlv.TlvInputStream;

import org.json.JSONObject;

public class MonetPeerBuild implements Serializable
{
  private static final long   serialVersionUID = -6425586163606343778L;
  /**
   * Holds the staged values. Only fields whose bit is set in mBuildOption are merged later, and
   * getMonetPeer2 returns this same object rather than a copy.
   */
  private MonetPeer2          mTarget          = new MonetPeer2();
  /**
   * One bit per staged field, for example 0x1 for the id, 0x100 for the name and 0x80000 for the
   * avatar. Setters only OR bits in, and nothing here clears them.
   */
  private long                mBuildOption     = 0;

  /**
   * Used by both parsers, so every field starts unflagged and only what the input supplies gets
   * merged.
   */
  private MonetPeerBuild()
  {
  }

  // sets the id without marking it for merging
  public MonetPeerBuild(int monetId)
  {
    mTarget.mMonetId = monetId;
  }

  /**
   * Starts from a peer built by MonetPeer2's constructor with no flags set, so mergeTo changes
   * nothing until a setter is called.
   */
  public MonetPeerBuild(MonetPeer2 peer)
  {
    mTarget = new MonetPeer2(peer);
  }

  private void setMonetId(int monetId)
  {
    mTarget.mMonetId = monetId;
    mBuildOption |= 0x1L;
  }

  /**
   * Reads a fixed sequence: an int id, the name, a gender byte, the avatar, one skipped string,
   * the tagline and a friendship byte, then optional tag/value fields handled by parseTlvFields.
   * The order must match the writer, because each read consumes the bytes the next one expects. A
   * ParseException from any read propagates to the caller.
   */
  public static MonetPeerBuild doParseBytesReader(TlvInputStream reader) throws ParseException
  {
    final MonetPeerBuild build = new MonetPeerBuild();
    build.setMonetId(reader.readInt());
    build.setName(reader.readByteLengthString());
    build.setGender(TMonetPeerGender.parseInt(reader.readByte()));
    build.setAvatarUrl(reader.readByteLengthString());
    // Read only to advance past this field. Without it, every later field would be read from the
    // wrong position.
    reader.readByteLengthString();
    build.setTagLine(reader.readByteLengthString());
    build.setFriendship(reader.readByte());
    CommonUtils.parseTlvFields(reader, new TlvFieldHandler()
    {
      @Override
      public final void parseTLVField(byte tag, byte[] value)
      {
        // Unrecognised bytes map to TAG_UN_KNOW. Those, and known tags that have no case here,
        // fall to default and are skipped.
        TMonetPeerPushTag pushTag = TMonetPeerPushTag.parseByte(tag);
        switch (pushTag)
        {
        case TAG_DISTANCE:
        {
          build.setDistance(CommonUtils.bytesToIntBigEndian(value));
        }
          break;
        case TAG_PHONE_NUMBER:
        {
          build.setPhoneNumber(CommonUtils.decodeUtf8(value));
        }
          break;
        case TAG_RAW_PHONE_NUMBER:
        {
          // Appends rather than replaces, so repeated raw-number fields all accumulate.
          build.addRawPhoneNumber(CommonUtils.decodeUtf8(value));
        }
        break;
        case TAG_CAPS:
        {
          build.setCaps(CommonUtils.bytesToIntBigEndian(value));
        }
        break;
        case TAG_TIMESTAMP:
        {
          build.setTs(CommonUtils.decodeUtf8(value));
        }
        break;
        case TAG_PROFILE_COVER:
        {
          build.setProfileCoverUrl(CommonUtils.decodeUtf8(value));
        }
        break;
        case TAG_PIN:
        {
          build.setPIN(CommonUtils.decodeUtf8(value));
        }
        break;
        case TAG_BIRTHDAY:
        {
          build.setBirthday(CommonUtils.decodeUtf8(value));
        }
        break;
        case TAG_ONLINE_STATUS:
        {
          int status = CommonUtils.bytesToIntBigEndian(value);
          // Any nonzero value counts as online. This sets bit 0x2000, not the 0x1000 used together
          // with a last-login time.
          build.setIsOnline(status != 0);
        }
        break;
        case TAG_FRIEND_REQUEST_SETTING:
        {
          int intFriendSetting = CommonUtils.bytesToIntBigEndian(value);
          // Only exactly 1 means open. 0, 2 or any other value gives false.
          build.setFriendRequestSetting(intFriendSetting == 1);
        }
        break;
        case TAG_MEMBERSHIP:
        {
          int intValue = CommonUtils.bytesToIntBigEndian(value);
          build.setMembership(intValue);
        }
        break;
        default:
          break;
        }
      }
    });
    return build;
  }

  /**
   * Flags only the keys present in msg, so an absent key leaves the target's field untouched on
   * merge. A key that is present but whose value cannot be read as a number still gets flagged,
   * with optInt yielding 0.
   */
  public static MonetPeerBuild doParseJsonObject(JSONObject msg)
  {
    MonetPeerBuild build = new MonetPeerBuild();
    if (msg.has("userId"))
    {
      build.setMonetId(msg.optInt("userId"));
    }
    if (msg.has("name"))
    {
      build.setName(msg.optString("name"));
    }
    if (msg.has("pin"))
    {
      build.setPIN(msg.optString("pin"));
    }
    if (msg.has("birthday"))
    {
      build.setBirthday(msg.optString("birthday"));
    }
    if (msg.has("gender"))
    {
      build.setGender(TMonetPeerGender.parseInt(msg.optInt("gender")));
    }
    if (msg.has("avatar"))
    {
      build.setAvatarUrl(msg.optString("avatar"));
    }
    if (msg.has("tagline"))
    {
      build.setTagLine(msg.optString("tagline"));
    }
    if (msg.has("onlineStatus"))
    {
      int status = msg.optInt("onlineStatus");
      build.setIsOnline(status != 0);
    }
    if (msg.has("caps"))
    {
      build.setCaps(msg.optInt("caps"));
    }
    if (msg.has("membership"))
    {
      build.setMembership(msg.optInt("membership"));
    }
    if (msg.has("profileCover"))
    {
      build.setProfileCoverUrl(msg.optString("profileCover"));
    }
    if (msg.has("ts"))
    {
      build.setTs(msg.optString("ts"));
    }
    if (msg.has("phoneNumber"))
    {
      build.setPhoneNumber(msg.optString("phoneNumber"));
    }
    if (msg.has("rawPhoneNumber"))
    {
      build.addRawPhoneNumber(msg.optString("rawPhoneNumber"));
    }
    if (msg.has("friendRequestSetting"))
    {
      build.setFriendRequestSetting(msg.optInt("friendRequestSetting") == 1);
    }
    if (msg.has("friendship"))
    {
      build.setFriendship(msg.optInt("friendship"));
    }
    if (msg.has("dist"))
    {
      build.setDistance(msg.optInt("dist"));
    }
    if (msg.has("mutualFriendsCount"))
    {
      build.setMutualFriendsCount(msg.optInt("mutualFriendsCount"));
    }
    return build;
  }

  /**
   * Null or empty input is returned unchanged. Otherwise each "__" is replaced by "0", so "ab__c"
   * becomes "ab0c".
   */
  public static String getFullAvatarUrl(String avatarUrl)
  {
    return CommonUtils.isNullOrEmpty(avatarUrl) ? avatarUrl : avatarUrl.replace("__", "0");
  }

  /**
   * Flag 0x100000 makes mergeTo add the staged list to the target's list instead of replacing it.
   */
  void addRawPhoneNumber(String rawPhoneNumber)
  {
    mTarget.addRawPhoneNumber(rawPhoneNumber);
    mBuildOption |= 0x100000L;
  }


  public MonetPeer2 getMonetPeer2()
  {
    return mTarget;
  }

  /**
   * Copies each flagged field from mTarget to targetPeer and returns true if at least one copy
   * counted as a change. Distance and mutual-friend count are copied without counting, so an
   * update holding only those returns false. A flagged name that is null or empty is skipped
   * entirely.
   */
  public boolean mergeTo(MonetPeer2 targetPeer)
  {
    boolean isChanged = false;
    if ((mBuildOption & 0x1L) == 0x1L)
    {
      targetPeer.mMonetId = mTarget.mMonetId;
      isChanged = true;
    }
    if ((mBuildOption & 0x4000000L) == 0x4000000L)
    {
      targetPeer.mIsGuestLogin = mTarget.mIsGuestLogin;
      isChanged = true;
    }
    if ((mBuildOption & 0x2L) == 0x2L)
    {
      targetPeer.mPIN = mTarget.mPIN;
      isChanged = true;
    }
    if ((mBuildOption & 0x4L) == 0x4L)
    {
      targetPeer.mBirthday = mTarget.mBirthday;
      isChanged = true;
    }
    if ((mBuildOption & 0x8L) == 0x8L)
    {
      targetPeer.mBirthday = mTarget.mBirthday;
      isChanged = true;
    }
    if ((mBuildOption & 0x10L) == 0x10L)
    {
      targetPeer.mGender = mTarget.mGender;
      isChanged = true;
    }
    if ((mBuildOption & 0x20L) == 0x20L)
    {
      targetPeer.mTagLine = mTarget.mTagLine;
      isChanged = true;
    }
    if ((mBuildOption & 0x40L) == 0x40L)
    {
      targetPeer.mIsLocalDelete = mTarget.mIsLocalDelete;
      isChanged = true;
    }
    if ((mBuildOption & 0x80L) == 0x80L)
    {
      targetPeer.mFriendship = mTarget.mFriendship;
      isChanged = true;
    }
    if ((mBuildOption & 0x100L) == 0x100L && !CommonUtils.isNullOrEmpty(mTarget.mName))
    {
      targetPeer.mName = mTarget.mName;
      isChanged = true;
    }
    if ((mBuildOption & 0x200L) == 0x200L)
    {
      targetPeer.mRemarkName = mTarget.mRemarkName;
      isChanged = true;
    }
    if ((mBuildOption & 0x400L) == 0x400L)
    {
      targetPeer.mDistance = mTarget.mDistance;
    }
    if ((mBuildOption & 0x800L) == 0x800L)
    {
      targetPeer.mMutualFriendsCount = mTarget.mMutualFriendsCount;
    }
    // Bit 0x1000 comes from the two-argument setIsOnline and also carries the staged last-login
    // time.
    if ((mBuildOption & 0x1000L) == 0x1000L)
    {
      targetPeer.mIsOnline = mTarget.mIsOnline;
      targetPeer.mLastLoginTime = mTarget.mLastLoginTime;
      isChanged = true;
    }
    if ((mBuildOption & 0x2000L) == 0x2000L)
    {
      targetPeer.mIsOnline = mTarget.mIsOnline;
      isChanged = true;
    }
    if ((mBuildOption & 0x4000L) == 0x4000L)
    {
      targetPeer.mFriendRequestSetting = mTarget.mFriendRequestSetting;
      isChanged = true;
    }
    if ((mBuildOption & 0x8000L) == 0x8000L)
    {
      targetPeer.mPhoneNumber = mTarget.mPhoneNumber;
      isChanged = true;
    }
    if ((mBuildOption & 0x10000L) == 0x10000L)
    {
      targetPeer.mTs = mTarget.mTs;
      isChanged = true;
    }
    if ((mBuildOption & 0x20000L) == 0x20000L)
    {
      targetPeer.mProfileCoverUrl = mTarget.mProfileCoverUrl;
      isChanged = true;
    }
    if ((mBuildOption & 0x40000L) == 0x40000L)
    {
      targetPeer.mCaps = mTarget.mCaps;
      isChanged = true;
    }
    if ((mBuildOption & 0x400000L) == 0x400000L)
    {
      targetPeer.mMembership = mTarget.mMembership;
      isChanged = true;
    }
    if ((mBuildOption & 0x800000L) == 0x800000L)
    {
      targetPeer.mJoinLocalTime = mTarget.mJoinLocalTime;
      isChanged = true;
    }
    if ((mBuildOption & 0x1000000L) == 0x1000000L)
    {
      targetPeer.mIsNewJoin = mTarget.mIsNewJoin;
      isChanged = true;
    }
    if ((mBuildOption & 0x2000000L) == 0x2000000L)
    {
      targetPeer.mIsSeenAsNewJoin = mTarget.mIsSeenAsNewJoin;
      isChanged = true;
    }
    if ((mBuildOption & 0x80000L) == 0x80000L)
    {
      targetPeer.mAvatarUrl = mTarget.mAvatarUrl;
      isChanged = true;
    }
    // The add step runs before the remove step, and both work on the target's existing list.
    if ((mBuildOption & 0x100000L) == 0x100000L)
    {
      targetPeer.addRawPhoneNumber(mTarget.getRawPhoneNumberList());
      isChanged = true;
    }
    if ((mBuildOption & 0x200000L) == 0x200000L)
    {
      targetPeer.removeRawPhoneNumber(mTarget.getRawPhoneNumberList());
      isChanged = true;
    }
    return isChanged;
  }

  public void setAvatarUrl(String avatarUrl)
  {
    mTarget.mAvatarUrl = avatarUrl;
    mBuildOption |= 0x80000L;
  }

  /**
   * Divides by 1000 and stores the quotient as decimal text. For example, 86400000 becomes
   * "86400"; integer division drops any remainder. Uses flag 0x4.
   */
  public void setBirthday(long birthdaySecond)
  {
    mTarget.mBirthday = Long.toString(birthdaySecond / 1000);
    mBuildOption |= 0x4L;
  }

  void setBirthday(String birthday)
  {
    mTarget.mBirthday = birthday;
    mBuildOption |= 0x8L;
  }

  void setCaps(int caps)
  {
    mTarget.mCaps = caps;
    mBuildOption |= 0x40000L;
  }

  void setDistance(int distance)
  {
    mTarget.mDistance = distance;
    mBuildOption |= 0x400L;
  }

  void setFriendRequestSetting(boolean isOpen)
  {
    mTarget.mFriendRequestSetting = isOpen;
    mBuildOption |= 0x4000L;
  }

  public void setFriendship(int friendship)
  {
    mTarget.mFriendship = friendship;
    mBuildOption |= 0x80L;
  }

  public void setGender(TMonetPeerGender gender)
  {
    mTarget.mGender = gender;
    mBuildOption |= 0x10L;
  }

  public void setIsGuestLogin(boolean isGuestLogin)
  {
    mTarget.mIsGuestLogin = isGuestLogin;
    mBuildOption |= 0x4000000L;
  }

  public void setIsNewJoin(boolean isNewJoin)
  {
    mTarget.mIsNewJoin = isNewJoin;
    mBuildOption |= 0x1000000L;
  }

  /**
   * Used by both parsers. Flag 0x2000 merges only the online state, never the last-login time.
   */
  void setIsOnline(boolean isOnline)
  {
    mTarget.mIsOnline = isOnline;
    mBuildOption |= 0x2000L;
  }

  /**
   * The time is stored only when going offline. When online, the staged time keeps its earlier
   * value, which mergeTo still copies under flag 0x1000.
   */
  public void setIsOnline(boolean isOnline, long lastLoginTime)
  {
    mTarget.mIsOnline = isOnline;
    if (!isOnline)
    {
      mTarget.mLastLoginTime = lastLoginTime;
    }
    mBuildOption |= 0x1000L;
  }

  public void setIsSeenAsNewJoin(boolean isSeenAsNewJoin)
  {
    mTarget.mIsSeenAsNewJoin = isSeenAsNewJoin;
    mBuildOption |= 0x2000000L;
  }

  public void setMembership(int level)
  {
    mTarget.mMembership = level;
    mBuildOption |= 0x400000L;
  }

  void setMutualFriendsCount(int count)
  {
    mTarget.mMutualFriendsCount = count;
    mBuildOption |= 0x800L;
  }

  /**
   * mergeTo ignores this when the name is null or empty, even though the flag is set.
   */
  public void setName(String name)
  {
    mTarget.mName = name;
    mBuildOption |= 0x100L;
  }

  public void setPIN(String pin)
  {
    mTarget.mPIN = pin;
    mBuildOption |= 0x2L;
  }

  void setPhoneNumber(String phoneNumber)
  {
    mTarget.mPhoneNumber = phoneNumber;
    mBuildOption |= 0x8000L;
  }

  void setProfileCoverUrl(String profileUrl)
  {
    mTarget.mProfileCoverUrl = profileUrl;
    mBuildOption |= 0x20000L;
  }

  public void setRemarkName(String remarkName)
  {
    mTarget.mRemarkName = remarkName;
    mBuildOption |= 0x200L;
  }

  public void setTagLine(String tagline)
  {
    mTarget.mTagLine = tagline;
    mBuildOption |= 0x20L;
  }

  void setTs(String ts)
  {
    mTarget.mTs = ts;
    mBuildOption |= 0x10000L;
  }

  @Override
  public String toString()
  {
    return mTarget.toString();
  }
}
