/*
 * Records one socket-connect quality sample and merges repeats of it into a single counted entry
 * for sending. A new object gets category 3. A failed end (action 5006) adds the params'
 * retryTimes value to a synchronized list. Merging with another object of this class sums the
 * durations and counts, widens the start-to-end window and pools those lists. The mark string is
 * an MD5 of the base hash string plus the socket address, and it is cached, so the address must be
 * in mParams before the first call. The JSON constructor and changeParamsToJason mirror each other
 * over socketAddress and retryTimes.
 */
package fentario.mchatcore.model.statistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fentario.mchatcore.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Mark: hash of the base hash string + socketAddress
 * 
 * Params: socketAddress
 */
public class SocketConnectQualityObject extends BaseQualityObject {

    private static final long serialVersionUID = 1L;

    /**
     * A synchronized list does not guard iteration by itself, so changeParamsToJason iterates over
     * a copy instead of the list.
     */
    private final List<String> mRetryTimes = Collections.synchronizedList(new ArrayList<String>());

    public SocketConnectQualityObject() {
        mCategoryID = 3;
    }

    public SocketConnectQualityObject(JSONObject jsonObject) {
        super(jsonObject);
        // Only retryTimes and socketAddress are read back from params. If either is missing from
        // the JSON, the list stays empty or the address stays unset.
        JSONObject params = readParams(jsonObject);
        if (params != null) {
            JSONArray reasonJsonArray = params.optJSONArray("retryTimes");
            if (reasonJsonArray != null) {
                for (int i = 0; i < reasonJsonArray.length(); i++) {
                    mRetryTimes.add(reasonJsonArray.optString(i));
                }
            }

            String socketAddress = params.optString("socketAddress");
            // optString yields an empty string for an absent key, so the address is stored only
            // when it is present and non-empty.
            if (!CommonUtils.isNullOrEmpty(socketAddress)) {
                mParams.put("socketAddress", socketAddress);
            }
        }
    }

    @Override
    protected JSONObject changeParamsToJason() throws JSONException {
        JSONObject result = null;
        // Returns null when no params are set. Otherwise the object holds socketAddress if it is
        // set, and holds the retryTimes array only for action 5006 with at least one entry.
        if (mParams != null && mParams.size() > 0) {
            result = new JSONObject();
            String mSocketAddress = (String) mParams.get("socketAddress");
            if (!CommonUtils.isNullOrEmpty(mSocketAddress)) {
                result.put("socketAddress", mSocketAddress);
            }
            if (mActionID == 5006 && mRetryTimes.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                List<String> retryTimes = new ArrayList<String>(mRetryTimes);
                for (String reason : retryTimes) {
                    jsonArray.put(reason);
                }
                result.put("retryTimes", jsonArray);
            }
        }
        return result;
    }

    @Override
    public String endObjectAndGetMarkString(boolean success) {
        // If baseEndObject reports false, the method returns null and leaves the action ID
        // unchanged.
        if (!baseEndObject()) {
            return null;
        }
        if (success) {
            mActionID = 5004;
        } else {
            mActionID = 5006;
        }
        return getMarkString();
    }

    @Override
    public String getMarkString() {
        // The mark is computed once and then reused, so later changes to socketAddress do not
        // alter it. A null address is appended as the text "null".
        if (CommonUtils.isNullOrEmpty(mMarkString)) {
            Object socketAddress = mParams.get("socketAddress");
            mMarkString = baseHashString() + socketAddress;
            mMarkString = CommonUtils.md5Hex(mMarkString);
        }
        return mMarkString;
    }

    @Override
    public void updateFinishToSend() {
        // Marks this object as one sample before it is merged or sent. Only a failed connect
        // (5006) records its retryTimes param.
        mCount = 1;
        if (mActionID == 5006) {
            mRetryTimes.add((String) mParams.get("retryTimes"));
        }
    }

    @Override
    public void updateFinishToSend(BaseQualityObject object) {
        // Objects of another class are ignored. A source with a positive count has already been
        // finished, so its whole count and retry list are added. An unfinished source counts as
        // one and adds its own retryTimes param only if it failed. Example: counts 2 and 3 give 5,
        // and a source with count 0 turns 2 into 3.
        if (object instanceof SocketConnectQualityObject) {
            SocketConnectQualityObject socketConnectQualityObject = (SocketConnectQualityObject) object;
            mDuration += socketConnectQualityObject.mDuration;
            if (socketConnectQualityObject.mCount > 0) {
                mCount += socketConnectQualityObject.mCount;
                mRetryTimes.addAll(socketConnectQualityObject.mRetryTimes);
            } else {
                mCount++;
                if (socketConnectQualityObject.mActionID == 5006) {
                    mRetryTimes.add((String) socketConnectQualityObject.mParams.get("retryTimes"));
                }
            }
            // Keeps the earliest start and the latest end, so the merged span covers both samples.
            mStartTime = mStartTime > socketConnectQualityObject.mStartTime ? socketConnectQualityObject.mStartTime : mStartTime;
            mEndTime = mEndTime > socketConnectQualityObject.mEndTime ? mEndTime : socketConnectQualityObject.mEndTime;
        }
    }

}
