/*
 * Records a silence for one user in one channel: when it was fetched and how long it lasts.
 * Instances come from a database cursor, a SilenceInfo proto through doParse, or the public
 * constructor. toContentValues writes the same four columns that cursor2MoSilenceInfo reads.
 * isSilenced works out from those values whether the silence is still active.
 */
package fentario.mchatcore.model.publicbroadcast;

import android.content.ContentValues;
import android.database.Cursor;

import com.fentario.proto.broadcast.info.SilenceInfo;

import java.io.Serializable;

public class MoSilenceInfo implements Serializable {
    private int mChannelId = 0;
    private int mUserId = 0;
    private long mDataRefreshTime = 0;
    private long mTimeLeft = -1;

    private MoSilenceInfo() {

    }

    public MoSilenceInfo(long dataRefreshTime, int channelId, int userId, long timeLeft) {
        mDataRefreshTime = dataRefreshTime;
        mChannelId = channelId;
        mUserId = userId;
        mTimeLeft = timeLeft;
    }

    /**
     * Column names must match toContentValues; the private constructor's defaults are replaced by
     * all four values from the row.
     */
    public static MoSilenceInfo cursor2MoSilenceInfo(Cursor cursor) {
        MoSilenceInfo silenceInfo = new MoSilenceInfo();

        int cChannelId = cursor.getColumnIndex("channel_id");
        silenceInfo.mChannelId = cursor.getInt(cChannelId);

        int cUserId = cursor.getColumnIndex("user_id");
        silenceInfo.mUserId = cursor.getInt(cUserId);

        int cDataRefreshTime = cursor.getColumnIndex("data_refresh_time");
        silenceInfo.mDataRefreshTime = cursor.getLong(cDataRefreshTime);

        int cTimeLeft = cursor.getColumnIndex("time_left");
        silenceInfo.mTimeLeft = cursor.getLong(cTimeLeft);

        return silenceInfo;
    }

    /**
     * The proto supplies the user and time left, while the channel and refresh time come from the
     * caller.
     */
    public static MoSilenceInfo doParse(long dataRefreshTime, int channelId, SilenceInfo info) {
        MoSilenceInfo silenceInfo = new MoSilenceInfo();

        silenceInfo.mChannelId = channelId;
        silenceInfo.mUserId = info.user_id;
        silenceInfo.mDataRefreshTime = dataRefreshTime;
        silenceInfo.mTimeLeft = info.time_left;

        return silenceInfo;
    }

    /**
     * Identity is the pair of channel and user; the refresh time and time left are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof MoSilenceInfo)) {
            return false;
        }
        if (mChannelId == ((MoSilenceInfo) obj).mChannelId && mUserId == ((MoSilenceInfo) obj).mUserId) {
            return true;
        } else {
            return false;
        }
    }

    public int getChannelId() {
        return mChannelId;
    }

    public long getDataRefreshTime() {
        return mDataRefreshTime;
    }

    public long getTimeLeft() {
        return mTimeLeft;
    }

    public int getUserId() {
        return mUserId;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals; for example, channel 1 and user 2 give 528 × 31
        // + 2 = 16370.
        return (mChannelId + 527) * 31 + mUserId;
    }

    /**
     * A negative time left means no end. Otherwise the silence holds while refresh time plus time
     * left is later than the current milliseconds.
     */
    public boolean isSilenced() {
        return mTimeLeft < 0 || getDataRefreshTime() + getTimeLeft() > System.currentTimeMillis();
    }

    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("channel_id", mChannelId);
        cv.put("user_id", mUserId);
        cv.put("data_refresh_time", mDataRefreshTime);
        cv.put("time_left", mTimeLeft);
        return cv;
    }

    @Override
    public String toString() {
        return "MoSilenceInfo{" +
                "mChannelId=" + mChannelId +
                ", mUserId=" + mUserId +
                ", mTimeLeft=" + mTimeLeft +
                '}';
    }
}
