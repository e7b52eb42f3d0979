/*
 * Records a hot-event outcome and, for failures, a list of reason JSON strings.
 * updateFinishToSend() adds the record's own reason. A merge appends the other record's reasons,
 * or builds one from its parameters when that record has none. changeParamsToJason writes the list
 * only for a failed record with a non-empty parameter map.
 */
package fentario.mchatcore.model.statistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fentario.mchatcore.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotEventQualityObject extends BaseQualityObject {

    private static final long serialVersionUID = 1L;
    /**
     * changeParamsToJason copies this synchronized list before iterating it, because iterating
     * such a list directly is not guarded by its lock.
     */
    private final List<String> mReasons = Collections.synchronizedList(new ArrayList<String>());

    public HotEventQualityObject(JSONObject json) {
        super(json);
        JSONObject params = readParams(json);
        if (params != null) {
            JSONArray reasons = params.optJSONArray(REASON_JSON);
            if (reasons != null) {
                // kept as a parameter too, as changeParamsToJason writes the reasons only when
                // there are parameters
                mParams.put(REASON_JSON, reasons.toString());
                for (int i = 0; i < reasons.length(); i++) {
                    String reasonString = reasons.optString(i);
                    mReasons.add(reasonString);
                }
            }
        }

    }

    public HotEventQualityObject() {
        super();
        this.mCategoryID = CATEGORY_DEFAULT;
    }

    @Override
    protected JSONObject changeParamsToJason() throws JSONException {
        JSONObject jParams = null;
        if (mParams != null && mParams.size() > 0) {
            jParams = new JSONObject();
            if (mActionID == EVENT_HOT_EVENT_FAILED && mReasons.size() > 0) {
                JSONArray jReasons = new JSONArray();
                List<String> listClone = new ArrayList<String>(mReasons);
                for (String msgId : listClone) {
                    jReasons.put(msgId);
                }
                jParams.put(REASON_JSON, jReasons);
            }
        }
        return jParams;
    }

    @Override
    public String endObjectAndGetMarkString(boolean isSuccess) {
        String markString = null;
        if (baseEndObject()) {
            if (isSuccess) {
                mActionID = EVENT_HOT_EVENT_SUCCESS;
            } else {
                mActionID = EVENT_HOT_EVENT_FAILED;
            }
            markString = getMarkString();
        }
        return markString;
    }

    @Override
    public String getMarkString() {
        if (CommonUtils.isNullOrEmpty(mMarkString)) {
            String optionString = null;
            if (mActionID == EVENT_HOT_EVENT_FAILED) {
                // failed events are also told apart by their response code
                optionString += mParams.get(BaseQualityObject.REASON_CODE);
            }
            mMarkString = CommonUtils.md5Hex(baseHashString() + optionString);
        }
        return mMarkString;
    }

    @Override
    public void updateFinishToSend(BaseQualityObject objectFinished) {
        if (objectFinished instanceof HotEventQualityObject) {
            HotEventQualityObject castedObject = (HotEventQualityObject) objectFinished;
            mDuration += castedObject.mDuration;
            if (castedObject.mCount > 0) {
                mCount += castedObject.mCount;
            } else {
                mCount += 1;
            }
            mStartTime = mStartTime > castedObject.mStartTime ? castedObject.mStartTime : mStartTime;
            mEndTime = mEndTime > castedObject.mEndTime ? mEndTime : castedObject.mEndTime;
            if (mActionID == EVENT_HOT_EVENT_FAILED) {
                if (!castedObject.mReasons.isEmpty()) {
                    mReasons.addAll(castedObject.mReasons);
                } else {
                    if (objectFinished.mParams != null && objectFinished.mParams.size() > 0) {
                        String failedReasonString = castedObject.getReasonString();
                        if (!CommonUtils.isNullOrEmpty(failedReasonString)) {
                            mReasons.add(failedReasonString);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void updateFinishToSend() {
        mCount = 1;
        if (mActionID == EVENT_HOT_EVENT_FAILED) {
            if (mParams != null && mParams.size() > 0) {
                String reasonString = getReasonString();
                if (!CommonUtils.isNullOrEmpty(reasonString)) {
                    mReasons.add(reasonString);
                }
            }
        }
    }
}
