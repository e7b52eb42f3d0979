/*
 * Records a chat message send outcome, carrying a message type parameter and, for failures, the
 * message ids involved. It writes its own JSON, both as a JSONObject and through a JSONStringer,
 * rather than supplying a parameter object. Besides Java serialization, it can also be carried in
 * an Android Parcel. updateFinishToSend() takes the message id from the MSG_ID parameter, and a
 * merge appends the other record's ids. The JSON constructor restores the type and ids, so output
 * from toJsonObject can be read back.
 */
package fentario.mchatcore.model.statistics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import fentario.mchatcore.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class MsgQualityObject extends BaseQualityObject implements Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Not final, because the parcel creator replaces the list through setList.
     */
    private List<Long> mMsgIds = Collections.synchronizedList(new ArrayList<Long>());

    /**
     * Reads message ids with optLong, so a non-numeric entry becomes 0; the message type is
     * restored only when it is non-empty.
     */
    public MsgQualityObject(JSONObject json) {
        super(json);
        JSONObject params = readParams(json);
        if (params != null) {
            JSONArray msgIds = params.optJSONArray(BaseQualityObject.MSG_ID);
            if (msgIds != null) {
                for (int i = 0; i < msgIds.length(); i++) {
                    long msgIdItem = msgIds.optLong(i);
                    mMsgIds.add(msgIdItem);
                }
            }
            String msgType = params.optString(BaseQualityObject.MSG_TYPE);
            if (!CommonUtils.isNullOrEmpty(msgType)) {
                mParams.put(BaseQualityObject.MSG_TYPE, msgType);
            }
        }
    }

    public MsgQualityObject() {
        super();
        this.mCategoryID = CATEGORY_DEFAULT;
    }

    @Override
    protected JSONObject changeParamsToJason() {
        return null;
    }

    @Override
    public String endObjectAndGetMarkString(boolean isSuccess) {
        String markString = null;
        if (baseEndObject()) {
            if (isSuccess) {
                mActionID = EVENT_MSG_SUCCESS;
            } else {
                mActionID = EVENT_MSG_FAILED;
            }
            markString = getMarkString();
        }
        return markString;
    }

    @Override
    public String getMarkString() {
        if (CommonUtils.isNullOrEmpty(mMarkString)) {
            String msgType = (String) mParams.get(BaseQualityObject.MSG_TYPE);
            mMarkString = CommonUtils.md5Hex(baseHashString() + msgType);
        }
        return mMarkString;
    }

    /**
     * Convert the event to JSONObject
     */
    @Override
    public JSONObject toJsonObject() {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put(CATEGORY_ID, mCategoryID).put(ACTION_ID, mActionID).put(SIGNAL_TYPE, mSignalType)
                    .put(SIGNAL_VALUE, mSignalValue).put(COUNT_TIMES, mCount).put(LOG_DURATION, mDuration)
                    .put(START_LOG_TIME, mStartTime).put(END_LOG_TIME, mEndTime);

            if (mParams != null && mParams.size() > 0) {
                JSONObject jParams = new JSONObject();
                String msgType = (String) mParams.get(BaseQualityObject.MSG_TYPE);
                if (!CommonUtils.isNullOrEmpty(msgType)) {
                    jParams.put(MSG_TYPE, msgType);
                }
                if (mActionID == EVENT_MSG_FAILED && mMsgIds.size() > 0) {
                    JSONArray jMsgIds = new JSONArray();
                    List<Long> listClone = new ArrayList<Long>(mMsgIds);
                    for (Long msgId : listClone) {
                        jMsgIds.put(msgId);
                    }
                    jParams.put(MSG_ID, jMsgIds);
                }
                jObject.put("parameter", jParams);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    @Override
    public String toJsonString() {
        JSONStringer jsonString = new JSONStringer();
        try {
            jsonString.object();
            jsonString.key(CATEGORY_ID).value(mCategoryID);
            jsonString.key(ACTION_ID).value(mActionID);
            jsonString.key(SIGNAL_TYPE).value(mSignalType);
            jsonString.key(SIGNAL_VALUE).value(mSignalValue);
            jsonString.key(COUNT_TIMES).value(mCount);
            jsonString.key(LOG_DURATION).value(mDuration);
            jsonString.key(START_LOG_TIME).value(mStartTime);
            jsonString.key(END_LOG_TIME).value(mEndTime);
            if (mParams != null && mParams.size() > 0) {
                JSONObject jParams = new JSONObject();
                String msgType = (String) mParams.get(BaseQualityObject.MSG_TYPE);
                if (!CommonUtils.isNullOrEmpty(msgType)) {
                    jParams.put(MSG_TYPE, msgType);
                }
                if (mActionID == EVENT_MSG_FAILED && mMsgIds.size() > 0) {
                    JSONArray jMsgIds = new JSONArray();
                    for (Long msgId : mMsgIds) {
                        jMsgIds.put(msgId);
                    }
                    jParams.put(MSG_ID, jMsgIds);
                }
                jsonString.key("parameter").value(jParams);
            }
            jsonString.endObject();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonString.toString();
    }

    /**
     * The given list is kept as it is, not wrapped in a synchronized list.
     */
    void setList(List<Long> list) {
        this.mMsgIds = list;
    }

    @Override
    public void updateFinishToSend(BaseQualityObject objectFinished) {
        if (objectFinished instanceof MsgQualityObject) {
            MsgQualityObject castedObject = (MsgQualityObject) objectFinished;
            mDuration += castedObject.mDuration;
            if (castedObject.mCount > 0) {
                mCount += castedObject.mCount;
            } else {
                mCount += 1;
            }
            mStartTime = mStartTime > castedObject.mStartTime ? castedObject.mStartTime : mStartTime;
            mEndTime = mEndTime > castedObject.mEndTime ? mEndTime : castedObject.mEndTime;
            if (mActionID == EVENT_MSG_FAILED) {
                if (!castedObject.mMsgIds.isEmpty()) {
                    mMsgIds.addAll(castedObject.mMsgIds);
                } else {
                    if (objectFinished.mParams != null && objectFinished.mParams.size() > 0) {
                        String msgIdString = (String) objectFinished.mParams.get(BaseQualityObject.MSG_ID);
                        Long msgId = Long.parseLong(msgIdString);
                        mMsgIds.add(msgId);
                    }
                }
            }
        }
    }

    @Override
    public void updateFinishToSend() {
        mCount = 1;
        if (mActionID == EVENT_MSG_FAILED) {
            String msgIdString = (String) mParams.get(BaseQualityObject.MSG_ID);
            Long msgId = Long.parseLong(msgIdString);
            mMsgIds.add(msgId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mCategoryID);
        out.writeInt(mActionID);
        out.writeInt(mSignalType);
        out.writeInt(mSignalValue);
        out.writeInt(mCount);
        out.writeLong(mDuration);
        out.writeLong(mStartTime);
        out.writeLong(mEndTime);

        out.writeList(mMsgIds);
        out.writeMap(mParams);
    }

    public static final Parcelable.Creator<MsgQualityObject> CREATOR = new Parcelable.Creator() {
        public MsgQualityObject createFromParcel(Parcel in) {
            // The no-argument constructor stamps a fresh start time, which the value read from the
            // parcel then overwrites.
            MsgQualityObject out = new MsgQualityObject();

            out.setCategoryID(in.readInt());
            out.setActionID(in.readInt());
            out.setSignalType(in.readInt());
            out.setSignalValue(in.readInt());
            out.setCount(in.readInt());
            out.setDuration(in.readLong());
            out.setStartTime(in.readLong());
            out.setEndTime(in.readLong());

            // Replaces the synchronized id list with the list read from the parcel.
            Object obj = in.readArrayList(List.class.getClassLoader());
            out.setList((List<Long>) obj);

            obj = in.readHashMap(HashMap.class.getClassLoader());
            out.setParams((HashMap<String, Object>) obj);

            return out;
        }

        public Object[] newArray(int size) {
            return new MsgQualityObject[size];
        }
    };

}
