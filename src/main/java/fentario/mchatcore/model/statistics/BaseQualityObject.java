/*
 * Base for the quality statistics records. Each record times one event from construction to
 * baseEndObject and holds category, action and signal ids plus a free-form parameter map.
 * Subclasses set the final action id in endObjectAndGetMarkString and derive a mark string by
 * passing baseHashString plus their own fields to CommonUtils.md5Hex. Through updateFinishToSend
 * they fold another finished record of the same subclass into this one, summing duration and count
 * and widening the time span. toJsonObject writes the shared fields and asks changeParamsToJason
 * for the subclass parameter object; the JSON constructor reads the same fields back, and
 * readParams hands subclasses the parameter part.
 */
package fentario.mchatcore.model.statistics;

import java.io.Serializable;
import java.util.HashMap;

import fentario.mchatcore.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseQualityObject implements Serializable {

    // Action Id define
    public static final int EVENT_MSG_SUCCESS = 1001;
    /**
     * Evaluates to 1002; getMsgType maps each success/failure pair of ids to one message type.
     */
    public static final int EVENT_MSG_FAILED = EVENT_MSG_SUCCESS + 1;
    public static final int EVENT_STORY_IMAGE_SUCCESS = 2001;
    public static final int EVENT_STORY_IMAGE_FAILED = 2002;
    public static final int EVENT_STICKER_DOWNLOAD_SUCCESS = 2003;
    public static final int EVENT_STICKER_DOWNLOAD_FAILED = 2004;
    public static final int EVENT_HOT_EVENT_SUCCESS = 3001;
    public static final int EVENT_HOT_EVENT_FAILED = 3002;
    public static final int EVENT_REG_SMS = 4001;
    public static final int EVENT_HTTP_API_SUCCESS = 5002;
    public static final int EVENT_HTTP_API_FAILED = 5003;
    public static final int EVENT_SOCKET_CONNECT_SUCCESS = 5004;
    public static final int EVENT_SOCKET_CONNECT_FAILED = 5006;

    // parameter keys
    static final String MSG_ID = "MsgId";
    /**
     * MSG_ID, PHONE_NUMBER and AUTO_RECEIVE are read back from mParams with a String cast, so they
     * must be stored through the String overload of putParam.
     */
    static final String IMAGE_URL = "imgUrl";
    static final String IMAGE_RESOLUTION = "imgResolution";
    static final String PHONE_NUMBER = "phoneNumber";
    static final String AUTO_RECEIVE = "autoReceive";

    /**
     * Keys read by getReasonString, each value cast to String; only a non-empty responseCode makes
     * it produce any output.
     */
    public static final String REASON_HTTP_RET = "x-shabikplus-return";
    public static final String REASON_CODE = "responseCode";
    public static final String REASON_EXCEPTION = "exception";

    public static final String HTTP_API = "api";

    public static final String MSG_TYPE = "MsgType";

    public static final String STICKER_NAME = "stickerName";

    public static final String SOCKET_ADDRESS = "socketAddress";

    // json keys
    static final String SIGNAL_TYPE = "signalType";
    /**
     * These keys are written by toJsonObject and read back by the JSON constructor, so changing
     * one makes the constructor miss values written under the old key.
     */
    static final String SIGNAL_VALUE = "signalValue";
    static final String ACTION_ID = "actionID";
    static final String CATEGORY_ID = "categoryID";
    /**
     * Category used when the JSON lacks categoryID, and by each subclass's no-argument
     * constructor.
     */
    final static int CATEGORY_DEFAULT = 3;

    static final String COUNT_TIMES = "count";
    static final String LOG_DURATION = "duration";
    static final String START_LOG_TIME = "startLogTime";
    static final String END_LOG_TIME = "endLogTime";
    static final String RETRY_TIMES = "retryTimes";

    static final String REASON_JSON = "reasonJson";

    // variable
    int mCategoryID;
    int mActionID;
    private static final long serialVersionUID = 1L;
    int mSignalType;
    int mSignalValue;
    /**
     * Number of events folded into this record; stays 0 until updateFinishToSend runs, and a merge
     * counts a 0 as one event.
     */
    int mCount = 0;
    long mDuration = 0; // by millionseconds
    /**
     * Start of timing in epoch milliseconds; 0 means not started, which makes baseEndObject refuse
     * to end the record.
     */
    long mStartTime = 0;
    /**
     * Stays 0 until baseEndObject stamps it; a non-zero value blocks a second end.
     */
    long mEndTime = 0;
    /**
     * Event parameters filled by putParam; each subclass decides which keys reach JSON and the
     * mark string, and an empty map means no parameter object is written.
     */
    HashMap<String, Object> mParams = new HashMap<String, Object>();
    /**
     * Cache for getMarkString in the subclasses that use it; it is not written to JSON or the
     * parcel, so a rebuilt record computes it again.
     */
    String mMarkString = null;

    /**
     * Timing starts at construction, so the record has to be created when the event begins.
     */
    BaseQualityObject() {
        mStartTime = System.currentTimeMillis();
    }

    /**
     * Fields missing from the JSON read as 0, except the category, which falls back to
     * CATEGORY_DEFAULT. With a null argument every field stays 0, including the start time, so
     * such a record can never be ended by baseEndObject.
     */
    BaseQualityObject(JSONObject json) {
        if (json != null) {
            mCategoryID = json.optInt(CATEGORY_ID, CATEGORY_DEFAULT);
            mActionID = json.optInt(ACTION_ID);
            mSignalType = json.optInt(SIGNAL_TYPE);
            mSignalValue = json.optInt(SIGNAL_VALUE);
            mCount = json.optInt(COUNT_TIMES);
            mDuration = json.optLong(LOG_DURATION);
            mStartTime = json.optLong(START_LOG_TIME);
            mEndTime = json.optLong(END_LOG_TIME);
        }
    }

    /**
     * Folds another finished record into this one; each subclass ignores records of any other
     * type.
     */
    public abstract void updateFinishToSend(BaseQualityObject objectFinished);

    /**
     * Marks this record as one finished event: the count becomes 1 and, where the subclass keeps
     * one, its own reason, message id or phone number goes into the subclass list.
     */
    public abstract void updateFinishToSend();

    /**
     * transfer params to json
     * 
     * @throws JSONException
     */
    protected abstract JSONObject changeParamsToJason() throws JSONException;

    public abstract String getMarkString();

    /**
     * Ends timing, sets the action id from the outcome and returns the mark string, or null when
     * baseEndObject rejects the record.
     */
    public abstract String endObjectAndGetMarkString(boolean isSuccess);

    /**
     * Ends timing only once, and only for a started record that is not yet ended. Example: start
     * 1000 and now 61000 give duration 60000, which is valid; an end in the same millisecond gives
     * 0, which is invalid. mEndTime is set even when the duration is rejected, so later calls
     * return false.
     */
    boolean baseEndObject() {
        boolean isValid = false;
        if (mStartTime > 0 && mEndTime == 0) {
            mEndTime = System.currentTimeMillis();
            mDuration = mEndTime - mStartTime;
            // only positive durations under 30 minutes are valid
            if (mDuration < 1800000L && mDuration > 0) {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * Joins the four ids as decimal text with no separator; for example category 3, action 1001
     * and signals 0 and 0 give "3100100".
     */
    String baseHashString() {
        return "" + mCategoryID + mActionID + mSignalType + mSignalValue;
    }

    /**
     * The "parameter" entry appears only when changeParamsToJason returns non-null. On a
     * JSONException the stack trace is printed and the object built so far is returned.
     */
    public JSONObject toJsonObject() {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put(CATEGORY_ID, mCategoryID).put(ACTION_ID, mActionID).put(SIGNAL_TYPE, mSignalType)
                    .put(SIGNAL_VALUE, mSignalValue).put(COUNT_TIMES, mCount).put(LOG_DURATION, mDuration)
                    .put(START_LOG_TIME, mStartTime).put(END_LOG_TIME, mEndTime);
            JSONObject params = changeParamsToJason();
            if (params != null) {
                jObject.put("parameter", params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    /**
     * The "parameter" object that toJsonObject writes, or null; the JSON constructors read their
     * parameters from it.
     */
    static JSONObject readParams(JSONObject json) {
        return json != null ? json.optJSONObject("parameter") : null;
    }

    public String toJsonString() {
        JSONObject jObject = toJsonObject();
        return jObject.toString();
    }

    /**
     * Builds a JSON object of responseCode plus any non-empty HTTP return, timeout and exception
     * values, for example {"responseCode":"404"}. It returns null when responseCode is missing or
     * empty. Each value is cast to String, so a value stored through a numeric putParam overload
     * throws ClassCastException.
     */
    String getReasonString() {
        String res = null;
        String reasonCode = (String) mParams.get(BaseQualityObject.REASON_CODE);
        if (!CommonUtils.isNullOrEmpty(reasonCode)) {
            JSONObject jResJson = new JSONObject();
            try {
                jResJson.put(BaseQualityObject.REASON_CODE, reasonCode);

                String httpReturn = (String) mParams.get(BaseQualityObject.REASON_HTTP_RET);
                if (!CommonUtils.isNullOrEmpty(httpReturn)) {
                    jResJson.put(BaseQualityObject.REASON_HTTP_RET, httpReturn);
                }
                String timeout = (String) mParams.get("timeout");
                if (!CommonUtils.isNullOrEmpty(timeout)) {
                    jResJson.put("timeout", timeout);
                }
                String exception = (String) mParams.get(BaseQualityObject.REASON_EXCEPTION);
                if (!CommonUtils.isNullOrEmpty(exception)) {
                    jResJson.put(BaseQualityObject.REASON_EXCEPTION, exception);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            res = jResJson.toString();
        }
        return res;
    }

    public int getActionID() {
        return mActionID;
    }

    public long getCount() {
        return mCount;
    }

    public long getDuration() {
        return mDuration;
    }

    public long getEndTime() {
        return mEndTime;
    }

    /**
     * Returns the live map, not a copy, so a caller's changes show up in the JSON and mark
     * strings.
     */
    public HashMap<String, Object> getParams() {
        return this.mParams;
    }

    /**
     * Maps each success/failure action pair to one type number from 1 to 7; any other action id,
     * including 0 before ending, gives 0.
     */
    public int getMsgType() {
        int msgType = 0;
        switch (mActionID) {
        case EVENT_MSG_SUCCESS:
        case EVENT_MSG_FAILED:
            msgType = 1;
            break;
        case EVENT_STORY_IMAGE_SUCCESS:
        case EVENT_STORY_IMAGE_FAILED:
            msgType = 2;
            break;
        case EVENT_HOT_EVENT_SUCCESS:
        case EVENT_HOT_EVENT_FAILED:
            msgType = 3;
            break;
        case EVENT_REG_SMS:
            msgType = 4;
            break;
        case EVENT_HTTP_API_SUCCESS:
        case EVENT_HTTP_API_FAILED:
            msgType = 5;
            break;
        case EVENT_SOCKET_CONNECT_SUCCESS:
        case EVENT_SOCKET_CONNECT_FAILED:
            msgType = 6;
            break;
        case EVENT_STICKER_DOWNLOAD_SUCCESS:
        case EVENT_STICKER_DOWNLOAD_FAILED:
            msgType = 7;
            break;

        default:
            break;
        }
        return msgType;
    }

    public long getStartTime() {
        return mStartTime;
    }

    /**
     * Each overload returns this so calls can chain; a repeated key replaces the earlier value.
     */
    public BaseQualityObject putParam(String key, int value) {
        mParams.put(key, value);
        return this;
    }

    public BaseQualityObject putParam(String key, long value) {
        mParams.put(key, value);
        return this;
    }

    public BaseQualityObject putParam(String key, double value) {
        mParams.put(key, value);
        return this;
    }

    public BaseQualityObject putParam(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    void setActionID(int actionID) {
        this.mActionID = actionID;
    }

    void setCategoryID(int categoryID) {
        this.mCategoryID = categoryID;
    }

    void setCount(int count) {
        this.mCount = count;
    }

    void setDuration(long duration) {
        this.mDuration = duration;
    }

    void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    /**
     * Replaces the map outright; the parcel creator in MsgQualityObject uses this when rebuilding.
     */
    void setParams(HashMap<String, Object> map) {
        this.mParams = map;
    }

    /**
     * Both signal fields feed baseHashString, and so the mark string.
     */
    public void setSignalStatus(int type, int value) {
        mSignalType = type;
        mSignalValue = value;
    }

    void setSignalType(int type) {
        this.mSignalType = type;
    }

    void setSignalValue(int value) {
        this.mSignalValue = value;
    }

    void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }
}
