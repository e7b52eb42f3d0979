/*
 * Holds one chat peer's profile and relationship state, loaded from and saved to a database row.
 * toContentValues writes plain columns plus a TLV blob for the remaining fields, and parseCursor
 * reads the columns back and feeds the blob through parseTLVField via CommonUtils.parseTlvFields,
 * so the tags written and the cases decoded must stay matched. The friendship value is a bit mask
 * read by the my-side and opposite-side checks, and a local delete makes the helper, phone-friend
 * and overall my-side checks return false. Equality and hash code depend only on the peer id.
 */
package fentario.mchatcore.model.contact;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.logic.friend.FriendIdCache;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.BooleanTlvItem;
import fentario.mchatcore.util.tlv.BytesTlvItem;
import fentario.mchatcore.util.tlv.StringTlvItem;
import fentario.mchatcore.util.tlv.TlvFieldHandler;
import fentario.mchatcore.util.tlv.TlvInputStream;
import fentario.mchatcore.util.tlv.TlvItem;
import fentario.mchatcore.util.tlv.TlvOutputStream;

public class MonetPeer2 implements Serializable, TlvFieldHandler {

  private static final long serialVersionUID = 4159737460854542771L;

  /*package*/ MonetPeer2() {

  }

  /**
   * Copies every field; the source's raw numbers are added into this instance's own list, so the
   * two peers do not share one list.
   */
  public MonetPeer2(MonetPeer2 clone) {
    mMonetId = clone.mMonetId;

    mName = clone.mName;
    mPIN = clone.mPIN;
    mBirthday = clone.mBirthday;
    mGender = clone.mGender;
    mAvatarUrl = clone.mAvatarUrl;
    mTagLine = clone.mTagLine;
    mIsOnline = clone.mIsOnline;
    mCaps = clone.mCaps;

    mProfileCoverUrl = clone.mProfileCoverUrl;
    mTs = clone.mTs;
    mPhoneNumber = clone.mPhoneNumber;

    mRawPhoneNumber = clone.mRawPhoneNumber;
    mFriendRequestSetting = clone.mFriendRequestSetting;
    mFriendship = clone.mFriendship;
    mLastChatTime = clone.mLastChatTime;
    mIsLocalDelete = clone.mIsLocalDelete;
    mLastLoginTime = clone.mLastLoginTime;
    mRawPhoneNumberList.addAll(clone.mRawPhoneNumberList);
    mRemarkName = clone.mRemarkName;
    mDistance = clone.mDistance;
    mMutualFriendsCount = clone.mMutualFriendsCount;
    mMembership = clone.mMembership;
    mJoinLocalTime = clone.mJoinLocalTime;
    mIsNewJoin = clone.mIsNewJoin;
    mIsSeenAsNewJoin = clone.mIsSeenAsNewJoin;
    mIsGuestLogin = clone.mIsGuestLogin;
  }

  /**
   * True when the millisecond timestamp lies less than 5*60*1000 = 300000 ms before now; e.g. a
   * timestamp 299999 ms old gives true and one 300000 ms old gives false. A future timestamp gives
   * a negative difference and so also true.
   */
  public static boolean calcIsNewJoin(long timestamp) {
    return System.currentTimeMillis() - timestamp < 5 * 60 * 1000;
  }

  /**
   * Returns E_NOT_SUPPORT_MEMBERSHIP whenever the configured sub id is not 1; otherwise any mark
   * above 1 collapses to E_DEFAULT_MEMBERSHIP and marks of 1 or less go to
   * TMonetMemberShip.parseInt. Same rule as the instance getMemberShipMark, applied to a given
   * mark.
   */
  public static TMonetMemberShip getMemberShipMark(int mark) {
    if (AppConfig.getUserSubId() != 1) {
      return TMonetMemberShip.E_NOT_SUPPORT_MEMBERSHIP;
    }
    TMonetMemberShip result;
    if (mark > 1) {
      result = TMonetMemberShip.E_DEFAULT_MEMBERSHIP;
    } else {
      result = TMonetMemberShip.parseInt(mark);
    }
    return result;
  }

  /**
   * Builds a peer from the cursor's current row, using the column names written by
   * toContentValues.
   */
  public static MonetPeer2 parseCursor(Cursor cursor) {
    MonetPeer2 user = new MonetPeer2();
    user.mMonetId = cursor.getInt(cursor.getColumnIndex("user_id"));
    user.mName = cursor.getString(cursor.getColumnIndex("_name"));
    user.mRemarkName = cursor.getString(cursor.getColumnIndex("remark_name"));
    user.mGender = TMonetPeerGender.parseInt(cursor.getInt(cursor.getColumnIndex("_gender")));
    user.mAvatarUrl = cursor.getString(cursor.getColumnIndex("_avatar"));
    user.mTagLine = cursor.getString(cursor.getColumnIndex("_tag_line"));
    user.mPhoneNumber = cursor.getString(cursor.getColumnIndex("_phone_number"));

    // The column holds a comma-joined list; e.g. "123,,456" splits into three parts, the empty one
    // is skipped, and 123 and 456 are added, with duplicates dropped by addRawPhoneNumber.
    String rawPhoneNumbers = cursor.getString(cursor.getColumnIndex("_raw_number"));
    if (rawPhoneNumbers != null) {
      String[] phoneNumbers = rawPhoneNumbers.split(",");
      for (String n : phoneNumbers) {
        if (!CommonUtils.isNullOrEmpty(n)) {
          user.addRawPhoneNumber(n);
        }
      }
    }

    user.mIsLocalDelete = cursor.getInt(cursor.getColumnIndex("_local_delete")) == 1;

    // Any exception while reading the blob is printed and swallowed, so the peer is still
    // returned; blob fields decoded before the failure keep their values and the rest stay at
    // their defaults.
    TlvInputStream tlvInput = null;
    try {
      tlvInput = new TlvInputStream(cursor.getBlob(cursor.getColumnIndex("_blob")));
      CommonUtils.parseTlvFields(tlvInput, user);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (tlvInput != null) {
        tlvInput.closeQuietly();
      }
    }

    return user;
  }

  /**
   * Wraps a single number in a list so both overloads share the same empty check and duplicate
   * rule.
   */
  void addRawPhoneNumber(String number) {
    ArrayList<String> numbers = new ArrayList<String>();
    numbers.add(number);
    addRawPhoneNumber(numbers);
  }

  /**
   * Appends numbers in order, skipping any already present. A null or empty entry ends the loop,
   * so entries after it are not added; e.g. ["1", "", "2"] adds only "1".
   */
  void addRawPhoneNumber(ArrayList<String> numbers) {
    for (String number : numbers) {
      if (CommonUtils.isNullOrEmpty(number)) {
        break;
      }
      // No duplicate raw phone
      if (!mRawPhoneNumberList.contains(number)) {
        mRawPhoneNumberList.add(number);
      }
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other == null || !(other instanceof MonetPeer2)) {
      return false;
    }

    // Two peers are equal when their ids match, whatever their other fields hold; hashCode uses
    // the same id so the two stay consistent.
    return this.mMonetId == ((MonetPeer2) other).mMonetId;
  }

  public int getAge() {
    // An absent birthday yields 0 from getBirthday, so the age is computed from the epoch.
    return CommonUtils.getAgeInYears(new Date(getBirthday()));
  }
  public String getAvatarUrl() {
    return mAvatarUrl;
  }

  public long getBirthday() {
    // The stored birthday is a decimal string of seconds scaled to milliseconds; e.g. "86400"
    // gives 86400000. A null or empty string gives 0, and a non-numeric string makes
    // Long.parseLong throw NumberFormatException.
    return CommonUtils.isNullOrEmpty(mBirthday) ? 0 : 1000 * Long.parseLong(mBirthday);
  }

  /**
   * Picks the number to dial in this order: the single raw number if set, else the first non-empty
   * entry of the raw list, else the plain phone number.
   */
  public String getCallPhoneNumber() {
    if (!CommonUtils.isNullOrEmpty(mRawPhoneNumber)) {
      return mRawPhoneNumber;
    }

    if (mRawPhoneNumberList.size() > 0) {
      // first non-empty number
      for (String phone : mRawPhoneNumberList) {
        if (!CommonUtils.isNullOrEmpty(phone)) {
          return phone;
        }
      }
    }

    return mPhoneNumber;
  }

  public int getCaps() {
    return mCaps;
  }

  public boolean getFriendRequestSetting() {
    return mFriendRequestSetting;
  }

  public TMonetPeerGender getGender() {
    return mGender;
  }

  public boolean getIsGuestJoin() {return mIsGuestLogin;}

  public boolean getIsNewJoin() {
    return mIsNewJoin;
  }

  public boolean getIsOnline() {
    return mIsOnline;
  }

  public boolean getIsSeenAsNewJoin() {
    return mIsSeenAsNewJoin;
  }

  public long getJoinLocalTime() {
    return mJoinLocalTime;
  }

  public String getLastChatTime() {
    return mLastChatTime;
  }

  public long getLastLoginTime() {
    return mLastLoginTime;
  }

  public TMonetMemberShip getMemberShipMark() {
    if (AppConfig.getUserSubId() != 1) {
      return TMonetMemberShip.E_NOT_SUPPORT_MEMBERSHIP;
    }

    TMonetMemberShip result;
    if (mMembership > 1) {
      result = TMonetMemberShip.E_DEFAULT_MEMBERSHIP;
    } else {
      result = TMonetMemberShip.parseInt(mMembership);
    }
    return result;
  }

  public int getMembership() {
    return mMembership;
  }

  public int getMonetId() {
    return mMonetId;
  }

  public int getMutualFriends() {
    return mMutualFriendsCount;
  }

  public String getName() {
    return mName;
  }

  public String getPIN() {
    return mPIN;
  }

  public String getPhoneNumber() {
    return mPhoneNumber;
  }

  public String getRawPhoneNumber() {
    return mRawPhoneNumber;
  }

  /**
   * Returns the live list rather than a copy, so a caller's changes show up in this peer and in
   * toContentValues.
   */
  public ArrayList<String> getRawPhoneNumberList() {
    return mRawPhoneNumberList;
  }

  public String getRemarkName() {
    return mRemarkName;
  }

  public String getTagLine() {
    return mTagLine;
  }

  public String getTs() {
    return mTs;
  }

  @Override
  public int hashCode() {
    int hashCode = 17;
    // Mixes in only the id, matching equals, so peers with the same id always hash alike.
    hashCode = hashCode * 31 + mMonetId;
    return hashCode;
  }

  public boolean isBlocked() {
    return FriendIdCache.getInstance().isFriend(mMonetId);
  }

  public boolean isFriendFromMySide() {
    // A locally deleted peer is never a friend from this side. Otherwise the helper bit, the
    // phone-friend check or the social-friend check is enough; a bit check needs every bit of the
    // flag's value set in the mask.
    if (mIsLocalDelete) return false;
    return (mFriendship & TMonetPeerFriendShip.EHelperId.getIntValue()) == TMonetPeerFriendShip.EHelperId.getIntValue()
        || isPhoneFriendFromMySide()
        || isSocialFriendFromMySide();
  }

  public boolean isFriendFromOppSide() {
    // Unlike most my-side checks, the opposite-side checks ignore the local delete flag.
    return isPhoneFriendFromOppSide() || isSocialFriendFromOppSide();
  }

  public boolean isMyHelper() {
    return !mIsLocalDelete && (mFriendship & TMonetPeerFriendShip.EHelperId.getIntValue()) == TMonetPeerFriendShip.EHelperId.getIntValue();
  }

  public boolean isMySelf() {
    // Compares against the logged-in user's id held by AppConfig.
    return getMonetId() == AppConfig.getUserId();
  }

  public boolean isPhoneFriendFromMySide() {
    return !mIsLocalDelete && (mFriendship & TMonetPeerFriendShip.EPhoneFriendFromMySide.getIntValue()) == TMonetPeerFriendShip.EPhoneFriendFromMySide.getIntValue();
  }

  boolean isPhoneFriendFromOppSide() {
    return (mFriendship & TMonetPeerFriendShip.EPhoneFriendFromOppSide.getIntValue()) == TMonetPeerFriendShip.EPhoneFriendFromOppSide.getIntValue();
  }

  public boolean isSocialFriendFromMySide() {
    // Social friendship from this side counts only when the phone-friend check is false, so at
    // most one of the two is true; e.g. for a peer not locally deleted, a mask with both bits set
    // reports phone friend only.
    return !isPhoneFriendFromMySide() && (mFriendship & TMonetPeerFriendShip.ESocialFriendFromMySide.getIntValue()) == TMonetPeerFriendShip.ESocialFriendFromMySide.getIntValue();
  }

  boolean isSocialFriendFromOppSide() {
    return (mFriendship & TMonetPeerFriendShip.ESocialFriendFromOppSide.getIntValue()) == TMonetPeerFriendShip.ESocialFriendFromOppSide.getIntValue();
  }

  /**
   * Decodes one blob field read by parseCursor into its member; each case reverses the encoding
   * used for that tag in toContentValues, and enum constants without a case are ignored.
   */
  @Override
  public void parseTLVField(byte fieldTag, byte[] fieldValue) {
    TMonetPeerDBTag dbTag = TMonetPeerDBTag.parseByte(fieldTag);
    switch (dbTag) {
      case TAG_DB_PROFILE_COVER:
        mProfileCoverUrl = CommonUtils.decodeUtf8(fieldValue);
        break;
      case TAG_DB_LAST_CHAT_TIME:
        mLastChatTime = CommonUtils.decodeUtf8(fieldValue);
        break;
      case TAG_PIN:
        mPIN = CommonUtils.decodeUtf8(fieldValue);
        break;
      case TAG_BIRTHDAY:
        mBirthday = CommonUtils.decodeUtf8(fieldValue);
        break;
      case TAG_ONLINE_STATUS:
        mIsOnline = CommonUtils.bytesToIntBigEndian(fieldValue) != 0;
        break;
      case TAG_LAST_LOGIN_TIME:
        // Last login time was written as a decimal UTF-8 string, so it is parsed back as text; a
        // malformed value makes Long.parseLong throw NumberFormatException.
        mLastLoginTime = Long.parseLong(CommonUtils.decodeUtf8(fieldValue));
        break;
      case TAG_FRIEND_SHIP:
        mFriendship = CommonUtils.bytesToIntBigEndian(fieldValue);
        break;
      case TAG_TS:
        mTs = CommonUtils.decodeUtf8(fieldValue);
        break;
      case TAG_CAPS:
        mCaps = CommonUtils.bytesToIntBigEndian(fieldValue);
        break;
      case TAG_MEMBERSHIP:
        mMembership = CommonUtils.bytesToIntBigEndian(fieldValue);
        break;
      case TAG_FRIEND_REQUEST_SETTING:
        // Flags written as 1 or 0 are read back as true only for exactly 1.
        mFriendRequestSetting = CommonUtils.bytesToIntBigEndian(fieldValue) == 1;
        break;
      case TAG_IS_NEW_JOIN:
        mIsNewJoin = CommonUtils.bytesToIntBigEndian(fieldValue) == 1;
        break;
      case TAG_JOIN_LOCAL_TIME:
        // Join time is written with longToBytes and read with bytesToLong, so those two helpers
        // must agree on the byte layout.
        mJoinLocalTime = CommonUtils.bytesToLong(fieldValue);
        break;
      case TAG_IS_SEEN_AS_NEW_JOIN:
        mIsSeenAsNewJoin = CommonUtils.bytesToIntBigEndian(fieldValue) == 1;
        break;
      case TAG_IS_GUEST_JOIN:
        mIsGuestLogin = CommonUtils.bytesToIntBigEndian(fieldValue) == 1;
        break;
    }
  }

  /**
   * Removes one occurrence of each given number; numbers not in the list are ignored.
   */
  void removeRawPhoneNumber(ArrayList<String> numbers) {
    for (String s : numbers) {
      mRawPhoneNumberList.remove(s);
    }
  }

  /**
   * Produces the row for the peer table: id, names, gender, avatar, tag line, phone numbers and
   * the delete flag as plain columns, the other persisted fields packed into the _blob TLV column.
   * Distance, mutual friend count and the single raw number are not part of the row.
   */
  public ContentValues toContentValues() {
    ContentValues values = new ContentValues();

    values.put("user_id", mMonetId);
    values.put("_name", mName);
    values.put("remark_name", mRemarkName);
    values.put("_gender", mGender.getIntValue());
    values.put("_avatar", mAvatarUrl);
    values.put("_tag_line", mTagLine);

    values.put("_phone_number", mPhoneNumber);

    // Joins raw numbers with commas and trims the trailing comma; e.g. ["123", "456"] becomes
    // "123,456" and an empty list becomes "", matching the split in parseCursor.
    StringBuilder rawNumbers = new StringBuilder("");
    for (String rawPhoneNumber : mRawPhoneNumberList) {
      rawNumbers.append(rawPhoneNumber).append(",");
    }
    values.put("_raw_number", rawNumbers.length() <= 0 ? "" : rawNumbers.substring(0, rawNumbers.length() - 1));

    values.put("_local_delete", mIsLocalDelete ? 1 : 0);

    // If writing the TLV list throws IOException, the trace is printed and the values are returned
    // without a _blob entry.
    try {
      TlvOutputStream tlvOutputStream = new TlvOutputStream();
      ArrayList<TlvItem> tlvItemList = new ArrayList<TlvItem>();

      // add values into tlv blob
      tlvItemList.add(new BytesTlvItem(TMonetPeerDBTag.TAG_DB_PROFILE_COVER.getByteValue(), CommonUtils.stringToUtf8Bytes(mProfileCoverUrl)));
      tlvItemList.add(new BytesTlvItem(TMonetPeerDBTag.TAG_DB_LAST_CHAT_TIME.getByteValue(), CommonUtils.stringToUtf8Bytes(mLastChatTime)));
      tlvItemList.add(new StringTlvItem(TMonetPeerDBTag.TAG_PIN.getByteValue(), mPIN));
      tlvItemList.add(new StringTlvItem(TMonetPeerDBTag.TAG_BIRTHDAY.getByteValue(), mBirthday));
      tlvItemList.add(new BooleanTlvItem(TMonetPeerDBTag.TAG_ONLINE_STATUS.getByteValue(), mIsOnline));
      // Stored as its decimal string to match the Long.parseLong decoding in parseTLVField.
      tlvItemList.add(new BytesTlvItem(TMonetPeerDBTag.TAG_LAST_LOGIN_TIME.getByteValue(), CommonUtils.stringToUtf8Bytes(Long.toString(mLastLoginTime))));
      tlvItemList.add(new BytesTlvItem(TMonetPeerDBTag.TAG_FRIEND_SHIP.getByteValue(), CommonUtils.intToBytes(mFriendship)));
      tlvItemList.add(new BytesTlvItem(TMonetPeerDBTag.TAG_TS.getByteValue(), CommonUtils.stringToUtf8Bytes(mTs)));
      tlvItemList.add(new BytesTlvItem(TMonetPeerDBTag.TAG_CAPS.getByteValue(), CommonUtils.intToBytes(mCaps)));
      tlvItemList.add(new BytesTlvItem(TMonetPeerDBTag.TAG_MEMBERSHIP.getByteValue(), CommonUtils.intToBytes(mMembership)));
      tlvItemList.add(new BytesTlvItem(TMonetPeerDBTag.TAG_FRIEND_REQUEST_SETTING.getByteValue(), CommonUtils.intToBytes(mFriendRequestSetting ? 1 : 0)));
      tlvItemList.add(new BytesTlvItem(TMonetPeerDBTag.TAG_IS_NEW_JOIN.getByteValue(), CommonUtils.intToBytes(mIsNewJoin ? 1 : 0)));
      tlvItemList.add(new BytesTlvItem(TMonetPeerDBTag.TAG_JOIN_LOCAL_TIME.getByteValue(), CommonUtils.longToBytes(mJoinLocalTime)));
      tlvItemList.add(new BytesTlvItem(TMonetPeerDBTag.TAG_IS_SEEN_AS_NEW_JOIN.getByteValue(), CommonUtils.intToBytes(mIsSeenAsNewJoin ? 1 : 0)));
      tlvItemList.add(new BytesTlvItem(TMonetPeerDBTag.TAG_IS_GUEST_JOIN.getByteValue(), CommonUtils.intToBytes(mIsGuestLogin ? 1 : 0)));

      CommonUtils.writeTlvList(tlvOutputStream, tlvItemList);

      // The bytes are taken before the stream is closed.
      byte[] blob = tlvOutputStream.toByteArray();
      tlvOutputStream.closeQuietly();

      values.put("_blob", blob);
    } catch (IOException e) {
      e.printStackTrace();
    }

    return values;
  }

  @Override
  public String toString() {
    // Raw numbers are rendered as a bracketed list with a semicolon after each entry, e.g.
    // [123;456;].
    StringBuilder builder = new StringBuilder("[");
    for (String s : mRawPhoneNumberList) {
      builder.append(s).append(";");
    }
    builder.append("]");

    return "mMonetId = " + mMonetId +
        "; mName = " + mName +
        "; mPIN = " + mPIN +
        "; mBirthday = " + mBirthday +
        "; mGender = " + mGender +
        "; mAvatarUrl = " + mAvatarUrl +
        "; mTagLine = " + mTagLine +
        "; mIsOnline = " + mIsOnline +
        "; mCaps = " + mCaps +
        "; mProfileCoverUrl = " + mProfileCoverUrl +
        "; mTs = " + mTs +
        "; mPhoneNumber = " + mPhoneNumber +
        "; mRawPhoneNumber = " + mRawPhoneNumber +
        "; mFriendRequestSetting = " + mFriendRequestSetting +
        "; mFriendship = " + mFriendship +
        "; mLastChatTime = " + mLastChatTime +
        "; mIsLocalDelete = " + mIsLocalDelete +
        "; mLastLoginTime = " + mLastLoginTime +
        "; mRawPhoneNumberList = " + builder.toString() +
        "; mRemarkName = " + mRemarkName +
        "; mDistance = " + mDistance +
        "; mMutualFriendsCount = " + mMutualFriendsCount +
        "; mMembership = " + mMembership +
        "; mJoinLocalTime = " + mJoinLocalTime +
        "; mIsNewJoin = " + mIsNewJoin +
        "; mIsSeenAsNewJoin = " + mIsSeenAsNewJoin +
        "; mIsGuestLogin = " + mIsGuestLogin;
  }

  /**
   * Defaults to 0; the only field used by equals and hashCode.
   */
  int mMonetId = 0;
  String mName = "";
  String mPIN = "";
  /**
   * Seconds as a decimal string; empty means unknown, see getBirthday.
   */
  String mBirthday = "";
  TMonetPeerGender mGender = TMonetPeerGender.EGENDER_UNKNOWN;
  String mAvatarUrl = "";
  String mTagLine = "";
  boolean mIsOnline = false;
  int mCaps = 0;
  String mProfileCoverUrl = "";
  String mTs = "0";
  String mPhoneNumber = "";
  private String mRawPhoneNumber = "";
  boolean mFriendRequestSetting = true;
  /**
   * Bit mask of TMonetPeerFriendShip flags, tested by the friendship checks and stored in the blob
   * through intToBytes.
   */
  int mFriendship = TMonetPeerFriendShip.EUnknow.getIntValue();
  private String mLastChatTime = "0";
  /**
   * Set from the _local_delete column, where 1 means true; while true, isFriendFromMySide,
   * isMyHelper and isPhoneFriendFromMySide return false.
   */
  boolean mIsLocalDelete = false;
  long mLastLoginTime = 0;

  /**
   * Kept free of duplicates by addRawPhoneNumber and persisted comma-joined in the _raw_number
   * column.
   */
  private final ArrayList<String> mRawPhoneNumberList = new ArrayList<String>();
  String mRemarkName = "";
  int mDistance = 0;
  int mMutualFriendsCount = 0;
  int mMembership = 0;
  long mJoinLocalTime = 0;
  boolean mIsNewJoin = false;
  boolean mIsSeenAsNewJoin = false;
  boolean mIsGuestLogin = false;
}
