/*
 * Holds one public broadcast channel and converts it to and from three forms: a database row (the
 * channel id column plus a TLV blob), a JSON object, and an existing instance via copyFrom.
 * toContentValues uses the private toTlvBytes to write the blob, and cursor2MoPublicBroadcast
 * reads it back by passing this object to CommonUtils.parseTlvFields, which calls parseTLVField
 * for each tag. Tag bytes come from TPublicBroadcastDBTag, so the writer and the parser must list
 * the same tags. Equality and hashing use only the channel id, so two snapshots of the same
 * channel with different counts count as equal.
 */
package fentario.mchatcore.model.publicbroadcast;

import android.content.ContentValues;
import android.database.Cursor;

import com.fentario.proto.broadcast.info.ChannelInfoSimple;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.BytesTlvItem;
import fentario.mchatcore.util.tlv.ParseException;
import fentario.mchatcore.util.tlv.TlvFieldHandler;
import fentario.mchatcore.util.tlv.TlvInputStream;
import fentario.mchatcore.util.tlv.TlvItem;
import fentario.mchatcore.util.tlv.TlvOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class MoPublicBroadcast implements Serializable, TlvFieldHandler {
    private static final long serialVersionUID = 145059290712003389L;
    /**
     * Written to the blob under TAG_DB_CHANNEL_ID and also stored in its own column by
     * toContentValues; equals and hashCode use only this field.
     */
    int mChannelId = 0;
    int mHostUserId = 0;
    int mViewerCount = 0;
    String mName = "";
    String mIcon = "";
    boolean mIsBroadcasting = true;
    String mDesc = "";
    List<MoFanInfo> mFanList = null;
    MoFanInfo mCurrentTopFan = null;
    boolean mIsSilenced = false;
    /**
     * A negative value makes isSilenced treat the silence as having no end; otherwise it is a
     * duration added to mSilenceDataRefreshTime.
     */
    long mSilenceTimeLeft = -1;
    /**
     * The base time for mSilenceTimeLeft; isSilenced compares the sum against
     * System.currentTimeMillis, so both use milliseconds.
     */
    long mSilenceDataRefreshTime = 0;
    /**
     * Created eagerly and never replaced in the code shown: copyFrom and parseTLVField write into
     * this instance instead of swapping it.
     */
    MoLiveStreamingInfo mMoLiveStreamingInfo = new MoLiveStreamingInfo();
    boolean mHasVideoBroadcasting = false;
    boolean mHasAudioBroadcasting = false;
    int mFollowerCount = 0;
    String mTitle = "No title";
    String mCoverBigUrl = null;
    String mCoverTitleUrl = null;
    int mOrder = 999;
    int mWebviewerCount = 0;
    String mVideoSessionId = "";

    public MoPublicBroadcast() {
    }

    /**
     * Copy constructor; inherits copyFrom's sharing of the fan list and top fan.
     */
    public MoPublicBroadcast(MoPublicBroadcast moBroadcast) {
        copyFrom(moBroadcast);
    }

    /**
     * Encodes the scalar fields as a flat list of tag/value items. Ints and longs go through
     * intToBytes and longToBytes, strings are UTF-8, and booleans become the int 1 or 0.
     * parseTLVField reverses each of these. The fan list and top fan are not written, so they do
     * not survive a database round trip.
     */
    private byte[] toTlvBytes() throws IOException {
        TlvOutputStream output = new TlvOutputStream();
        ArrayList<TlvItem> fieldList = new ArrayList<TlvItem>();

        fieldList.add(new BytesTlvItem(TPublicBroadcastDBTag.TAG_DB_CHANNEL_ID.getByteValue(),
                CommonUtils.intToBytes(mChannelId)));
        fieldList.add(new BytesTlvItem(TPublicBroadcastDBTag.TAG_DB_HOST_USER_ID.getByteValue(), CommonUtils.intToBytes(mHostUserId)));
        fieldList.add(new BytesTlvItem(TPublicBroadcastDBTag.TAG_DB_NAME.getByteValue(), CommonUtils.stringToUtf8Bytes(mName)));
        fieldList.add(new BytesTlvItem(TPublicBroadcastDBTag.TAG_DB_DESC.getByteValue(), CommonUtils.stringToUtf8Bytes(mDesc)));
        fieldList.add(new BytesTlvItem(TPublicBroadcastDBTag.TAG_DB_ICON.getByteValue(), CommonUtils.stringToUtf8Bytes(mIcon)));
        fieldList.add(new BytesTlvItem(TPublicBroadcastDBTag.TAG_DB_VIEWER_COUNT.getByteValue(), CommonUtils.intToBytes(mViewerCount)));
        fieldList.add(new BytesTlvItem(TPublicBroadcastDBTag.TAG_DB_BROADCASTING.getByteValue(), CommonUtils.intToBytes(mIsBroadcasting ? 1 : 0)));
        fieldList.add(new BytesTlvItem(TPublicBroadcastDBTag.TAG_DB_IS_SILENCED.getByteValue(), CommonUtils.intToBytes(mIsSilenced ? 1 : 0)));
        fieldList.add(new BytesTlvItem(TPublicBroadcastDBTag.TAG_DB_SILENCE_TIME_LEFT.getByteValue(), CommonUtils.longToBytes(mSilenceTimeLeft)));
        fieldList.add(new BytesTlvItem(TPublicBroadcastDBTag.TAG_DB_SILENCE_DATA_REFRESH_TIME.getByteValue(),
                CommonUtils.longToBytes(mSilenceDataRefreshTime)));
        fieldList.add(new BytesTlvItem(TPublicBroadcastDBTag.TAG_DB_FAKE_WEBVIEW_VIEWER_COUNT.getByteValue(),
                CommonUtils.intToBytes(mWebviewerCount)));
        fieldList.add(new BytesTlvItem(TPublicBroadcastDBTag.TAG_DB_VIDEO_SESSION_ID.getByteValue(),
                CommonUtils.stringToUtf8Bytes(mVideoSessionId)));

        // The streaming info writes its own TLV items into a separate stream; the resulting bytes
        // become the value of one outer item, and parseTLVField parses that value as a nested TLV
        // list.
        ArrayList<TlvItem> tFields = new ArrayList<TlvItem>();
        mMoLiveStreamingInfo.getTLVShorts(tFields);

        byte[] liveVideoBytes = null;
        TlvOutputStream op = new TlvOutputStream();
        try {
            CommonUtils.writeTlvList(op, tFields);
            liveVideoBytes = op.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            op.closeQuietly();
        }
        fieldList.add(new BytesTlvItem(TPublicBroadcastDBTag.TAG_DB_MO_LIVE_STREAMING_INFO.getByteValue(), liveVideoBytes));

        fieldList.add(new BytesTlvItem(TPublicBroadcastDBTag.TAG_DB_HAS_VIDEO_BROADCASTING.getByteValue(),
                CommonUtils.intToBytes(mHasVideoBroadcasting ? 1 : 0)));
        fieldList.add(new BytesTlvItem(TPublicBroadcastDBTag.TAG_DB_HAS_AUDIO_BROADCASTING.getByteValue(),
                CommonUtils.intToBytes(mHasAudioBroadcasting ? 1 : 0)));
        fieldList.add(new BytesTlvItem(TPublicBroadcastDBTag.TAG_DB_FOLLOWER_COUNT.getByteValue(), CommonUtils.intToBytes(mFollowerCount)));
        fieldList.add(new BytesTlvItem(TPublicBroadcastDBTag.TAG_DB_TITLE.getByteValue(), CommonUtils.stringToUtf8Bytes(mTitle)));
        fieldList.add(new BytesTlvItem(TPublicBroadcastDBTag.TAG_DB_COVER_BIG_URL.getByteValue(), CommonUtils.stringToUtf8Bytes(mCoverBigUrl)));
        fieldList.add(new BytesTlvItem(TPublicBroadcastDBTag.TAG_DB_COVER_TITLE_URL.getByteValue(),
                CommonUtils.stringToUtf8Bytes(mCoverTitleUrl)));
        fieldList.add(new BytesTlvItem(TPublicBroadcastDBTag.TAG_DB_ORDER.getByteValue(), CommonUtils.intToBytes(mOrder)));

        // Items go out in list order; the parser dispatches on tags, so the order does not have to
        // match parseTLVField.
        CommonUtils.writeTlvList(output, fieldList);
        byte[] data = output.toByteArray();
        output.closeQuietly();
        return data;
    }

    /**
     * Builds an instance from a row written by toContentValues. The id column is read first, and
     * the blob may then set mChannelId again from its own TAG_DB_CHANNEL_ID item. A ParseException
     * is printed, and the object is still returned instead of null.
     */
    public static MoPublicBroadcast cursor2MoPublicBroadcast(Cursor cursor) {
        MoPublicBroadcast publicBroadcast = new MoPublicBroadcast();

        int cPubBroadcastId = cursor.getColumnIndex("public_broadcast_id");
        publicBroadcast.mChannelId = cursor.getInt(cPubBroadcastId);
        int cPublicBroadcastData = cursor.getColumnIndex("public_broadcast_blob");
        byte[] bytes = cursor.getBlob(cPublicBroadcastData);

        TlvInputStream input = new TlvInputStream(bytes);

        try {
            CommonUtils.parseTlvFields(input, publicBroadcast);
        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            input.closeQuietly();
        }

        return publicBroadcast;
    }


    /**
     * Returns null when "channel_id" is missing or not an int, because getInt throws and the catch
     * leaves result null. Every other key uses opt* with a default. For example, missing
     * "has_video_broadcasting" gives true, but missing "is_broadcasting" gives false.
     */
    public static MoPublicBroadcast fromJsonObject(JSONObject channelObj) {
        MoLiveStreamingInfo moLiveStreamingInfo = null;
        try {
            // org.json's getJSONObject throws rather than returning null when the key is missing,
            // so a missing "moLiveStreamingInfo" is handled by the catch and the value stays null.
            if (channelObj.getJSONObject("moLiveStreamingInfo") != null) {
                moLiveStreamingInfo = MoLiveStreamingInfo.fromJsonObject(
                        channelObj.getJSONObject("moLiveStreamingInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MoPublicBroadcast result = null;

        try {
            ChannelInfoSimple channelInfoSimple = new ChannelInfoSimple(
                    Integer.valueOf(channelObj.getInt("channel_id")),
                    Integer.valueOf(channelObj.optInt("user_id", 0)),
                    Integer.valueOf(channelObj.optInt("viewer_count", 0)),
                    channelObj.optString("user_name", ""),
                    channelObj.optString("avatar", ""),
                    Boolean.valueOf(channelObj.optBoolean("is_broadcasting", false)),
                    Boolean.valueOf(channelObj.optBoolean("has_video_broadcasting", true)),
                    Boolean.valueOf(channelObj.optBoolean("has_audio_broadcasting", true)),
                    Integer.valueOf(channelObj.optInt("follower_count", 0)),
                    channelObj.optString("cover_photo_1", ""),
                    channelObj.optString("cover_photo_2", ""),
                    channelObj.optString("title", ""),
                    Integer.valueOf(channelObj.optInt("order", 0)),
                    Integer.valueOf(channelObj.optInt("fake_webviewer_count", 0)),
                    channelObj.optString("video_session_id", ""),
                    channelObj.optString("tags", ""),
                    channelObj.optString("description", ""),
                    Boolean.valueOf(channelObj.optBoolean("is_followed_by_user", false))
            );
            // The builder makes the instance. The channel info carries keys such as "tags",
            // "description" and "is_followed_by_user", which this class has no field for.
            PublicBroadcastBuilder builder = PublicBroadcastBuilder.fromChannelInfoSimple(channelInfoSimple);
            builder.setLiveStreamingInfo(moLiveStreamingInfo);
            result = builder.getBroadcast();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Column names here must match the ones cursor2MoPublicBroadcast reads; an IOException from
     * toTlvBytes propagates to the caller.
     */
    public static ContentValues toContentValues(MoPublicBroadcast broadcast) throws IOException {
        ContentValues cv = new ContentValues();
        cv.put("public_broadcast_id", broadcast.getPublicBroadcastId());
        byte[] tlvBytes = broadcast.toTlvBytes();
        cv.put("public_broadcast_blob", tlvBytes);

        return cv;
    }

    /**
     * Produces a new instance through copyFrom, so the fan list is shared with the source.
     */
    public MoPublicBroadcast copy() {
        MoPublicBroadcast copy = new MoPublicBroadcast();
        copy.copyFrom(this);
        return copy;
    }

    /**
     * Fan list and top fan are shared references, not copies, and streaming info is copied into
     * the existing object. Silence state and mTitle are copied as well.
     */
    public MoPublicBroadcast copyFrom(MoPublicBroadcast broadcast) {
        mChannelId = broadcast.mChannelId;
        mName = broadcast.mName;
        mIcon = broadcast.mIcon;
        mHostUserId = broadcast.mHostUserId;
        mViewerCount = broadcast.mViewerCount;
        mDesc = broadcast.mDesc;
        mIsBroadcasting = broadcast.mIsBroadcasting;
        mFanList = broadcast.mFanList;
        mCurrentTopFan = broadcast.mCurrentTopFan;
        mMoLiveStreamingInfo.copyFrom(broadcast.mMoLiveStreamingInfo);
        mHasVideoBroadcasting = broadcast.mHasVideoBroadcasting;
        mHasAudioBroadcasting = broadcast.mHasAudioBroadcasting;
        mFollowerCount = broadcast.mFollowerCount;
        mCoverBigUrl = broadcast.mCoverBigUrl;
        mCoverTitleUrl = broadcast.mCoverTitleUrl;
        mOrder = broadcast.mOrder;
        mWebviewerCount = broadcast.mWebviewerCount;
        mVideoSessionId = broadcast.mVideoSessionId;
        // mTitle is assigned here, after the other display fields; leaving it out would keep the
        // target's old title.
        mTitle = broadcast.mTitle;
        mIsSilenced = broadcast.mIsSilenced;
        mSilenceTimeLeft = broadcast.mSilenceTimeLeft;
        mSilenceDataRefreshTime = broadcast.mSilenceDataRefreshTime;
        return this;
    }

    /**
     * Matches on channel id alone; for example, two instances with channel 7 are equal even when
     * their viewer counts differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof MoPublicBroadcast)) {
            return false;
        }
        if (mChannelId == ((MoPublicBroadcast) obj).mChannelId) {
            return true;
        }
        return false;
    }

    public int getClientViewerCount() {
        return mViewerCount;
    }

    public String getCoverBigUrl() {
        return mCoverBigUrl;
    }

    public String getCoverTitleUrl() {
        return mCoverTitleUrl;
    }

    public MoFanInfo getCurrentTopFan() {
        return mCurrentTopFan;
    }

    public String getDesc() {
        return mDesc;
    }

    public List<MoFanInfo> getFanList() {
        return mFanList;
    }

    public int getFollowerCount() {
        return mFollowerCount;
    }

    public boolean getHasAudioBroadcasting() {
        return mHasAudioBroadcasting;
    }

    public boolean getHasVideoBroadcasting() {
        return mHasVideoBroadcasting;
    }

    public String getIcon() {
        return mIcon;
    }

    public MoLiveStreamingInfo getMoLiveStreamingInfo() {
        return mMoLiveStreamingInfo;
    }

    public String getName() {
        return mName;
    }

    public int getOrder() {
        return mOrder;
    }

    public int getPublicBroadcastId() {
        return mChannelId;
    }

    public int getPublicBroadcastOwnerId() {
        return mHostUserId;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Adds the native and webview counts; for example, 10 viewers plus 5 webview viewers gives 15.
     */
    public int getTotalViewCount() {
        return mViewerCount + mWebviewerCount;
    }

    public String getVideoSessionId() {
        return mVideoSessionId;
    }

    public int getWebviewViewerCount() {
        return mWebviewerCount;
    }

    /**
     * Derived only from mChannelId, which keeps it consistent with equals; channel 7 hashes to
     * 534.
     */
    @Override
    public int hashCode() {
        return mChannelId + 527;
    }

    public boolean isBroadcasting() {
        return mIsBroadcasting;
    }

    /**
     * Asks the PublicBroadcastManager singleton whether this channel's host user id is one of its
     * host users; nothing stored on this object is read.
     */
    public boolean isFollowed() {
        return PublicBroadcastManager.getInstance().isHostUser(mHostUserId);
    }

    /**
     * Needs the flag plus either no end (negative time left) or an end still in the future. For
     * example, refresh 1000 and time left 500 give an end of 1500, so the result is true at 1400
     * and false at 1600.
     */
    public boolean isSilenced() {
        return mIsSilenced && (mSilenceTimeLeft < 0 || mSilenceTimeLeft + mSilenceDataRefreshTime > System.currentTimeMillis());
    }

    @Override
    public void parseTLVField(byte fieldTag, byte[] val) {
        // Tag bytes with no matching constant come back as TAG_DB_UN_KNOW and are ignored, so
        // extra tags in a stored blob do not stop parsing.
        TPublicBroadcastDBTag tag = TPublicBroadcastDBTag.parseByte(fieldTag);

        switch (tag) {
            case TAG_DB_CHANNEL_ID:
                mChannelId = CommonUtils.bytesToIntBigEndian(val);
                break;
            case TAG_DB_HOST_USER_ID:
                mHostUserId = CommonUtils.bytesToIntBigEndian(val);
                break;
            case TAG_DB_NAME:
                mName = CommonUtils.decodeUtf8(val);
                break;
            case TAG_DB_DESC:
                mDesc = CommonUtils.decodeUtf8(val);
                break;
            case TAG_DB_ICON:
                mIcon = CommonUtils.decodeUtf8(val);
                break;
            case TAG_DB_BROADCASTING:
                // Only the exact value 1 means true; 0 or any other number decodes as false. The
                // same rule holds for the other boolean tags.
                mIsBroadcasting = CommonUtils.bytesToIntBigEndian(val) == 1;
                break;
            case TAG_DB_VIEWER_COUNT:
                mViewerCount = CommonUtils.bytesToIntBigEndian(val);
                break;
            case TAG_DB_IS_SILENCED:
                mIsSilenced = CommonUtils.bytesToIntBigEndian(val) == 1;
                break;
            case TAG_DB_SILENCE_TIME_LEFT:
                mSilenceTimeLeft = CommonUtils.bytesToLong(val);
                break;
            case TAG_DB_SILENCE_DATA_REFRESH_TIME:
                mSilenceDataRefreshTime = CommonUtils.bytesToLong(val);
                break;
            case TAG_DB_MO_LIVE_STREAMING_INFO:
                // The value is the nested blob written from getTLVShorts; it is parsed into the
                // existing streaming info object, and a failure there only prints, leaving the
                // other outer fields alone.
                TlvInputStream tlvInput = new TlvInputStream(val);
                try {
                    CommonUtils.parseTlvFields(tlvInput, mMoLiveStreamingInfo);
                } catch (ParseException e) {
                    e.printStackTrace();
                } finally {
                    tlvInput.closeQuietly();
                }
                break;
            case TAG_DB_HAS_VIDEO_BROADCASTING:
                mHasVideoBroadcasting = CommonUtils.bytesToIntBigEndian(val) == 1;
                break;
            case TAG_DB_HAS_AUDIO_BROADCASTING:
                mHasAudioBroadcasting = CommonUtils.bytesToIntBigEndian(val) == 1;
                break;
            case TAG_DB_FOLLOWER_COUNT:
                mFollowerCount = CommonUtils.bytesToIntBigEndian(val);
                break;
            case TAG_DB_TITLE:
                mTitle = CommonUtils.decodeUtf8(val);
                break;
            case TAG_DB_COVER_BIG_URL:
                mCoverBigUrl = CommonUtils.decodeUtf8(val);
                break;
            case TAG_DB_COVER_TITLE_URL:
                mCoverTitleUrl = CommonUtils.decodeUtf8(val);
                break;
            case TAG_DB_ORDER:
                mOrder = CommonUtils.bytesToIntBigEndian(val);
                break;
            case TAG_DB_UN_KNOW:
                break;
            case TAG_DB_FAKE_WEBVIEW_VIEWER_COUNT:
                mWebviewerCount = CommonUtils.bytesToIntBigEndian(val);
                break;
            case TAG_DB_VIDEO_SESSION_ID:
                mVideoSessionId = CommonUtils.decodeUtf8(val);
                break;
            default:
                break;
        }
    }

    /**
     * Key names match fromJsonObject. Description and silence state are not written.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("channel_id", mChannelId);
            json.put("user_id", mHostUserId);
            json.put("viewer_count", mViewerCount);
            json.put("user_name", mName);
            json.put("avatar", mIcon);
            json.put("is_broadcasting", mIsBroadcasting);
            json.put("has_video_broadcasting", mHasVideoBroadcasting);
            json.put("has_audio_broadcasting", mHasAudioBroadcasting);
            json.put("moLiveStreamingInfo", mMoLiveStreamingInfo.toJSONObject());
            json.put("follower_count", mFollowerCount);
            json.put("cover_photo_1", mCoverBigUrl);
            json.put("cover_photo_2", mCoverTitleUrl);
            json.put("title", mTitle);
            json.put("order", mOrder);
            json.put("fake_webviewer_count", mWebviewerCount);
            json.put("video_session_id", mVideoSessionId);
            // "tags" is always written as an empty string, and "is_followed_by_user" is not
            // written.
            json.put("tags", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public String toString() {
        return "MoPublicBroadcast{" +
                "mChannelId=" + mChannelId +
                ", mHostUserId=" + mHostUserId +
                ", mViewerCount=" + mViewerCount +
                ", mName='" + mName + '\'' +
                ", mIcon='" + mIcon + '\'' +
                ", mIsBroadcasting=" + mIsBroadcasting +
                ", mDesc='" + mDesc + '\'' +
                ", mFanList=" + mFanList +
                ", mCurrentTopFan=" + mCurrentTopFan +
                ", mIsSilenced=" + mIsSilenced +
                ", mSilenceTimeLeft=" + mSilenceTimeLeft +
                ", mSilenceDataRefreshTime=" + mSilenceDataRefreshTime +
                ", mMoLiveStreamingInfo=" + mMoLiveStreamingInfo +
                ", mHasVideoBroadcasting=" + mHasVideoBroadcasting +
                ", mHasAudioBroadcasting=" + mHasAudioBroadcasting +
                ", mFollowerCount=" + mFollowerCount +
                ", mTitle='" + mTitle + '\'' +
                ", mCoverBigUrl='" + mCoverBigUrl + '\'' +
                ", mCoverTitleUrl='" + mCoverTitleUrl + '\'' +
                ", mOrder=" + mOrder +
                ", mWebviewerCount=" + mWebviewerCount +
                ", mVideoSessionId='" + mVideoSessionId + '\'' +
                '}';
    }

}
