/*
 * Records an HTTP API call outcome: the api name parameter and, for failures, a list of reason
 * JSON strings. Its mark string is recomputed on every call, unlike the cached ones in the sibling
 * classes. For failures it is built from the ids plus the api name and response code. Merging and
 * JSON output follow the hot-event record's rules, with the api name also written when set.
 */
package fentario.mchatcore.model.statistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fentario.mchatcore.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpApiQualityObject extends BaseQualityObject {

    private static final long serialVersionUID = 1L;
    private final List<String> mReasons = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Restores the reasons and a non-empty api name. The api name is the only key put back into
     * mParams, and changeParamsToJason writes reasons only while mParams is non-empty.
     */
    public HttpApiQualityObject(JSONObject json) {
        super(json);
        JSONObject params = readParams(json);
        if (params != null) {
            JSONArray reasons = params.optJSONArray(REASON_JSON);
            if (reasons != null) {
                for (int i = 0; i < reasons.length(); i++) {
                    String reasonString = reasons.optString(i);
                    mReasons.add(reasonString);
                }
            }

            String api = params.optString(BaseQualityObject.HTTP_API);
            if (!CommonUtils.isNullOrEmpty(api)) {
                mParams.put(BaseQualityObject.HTTP_API, api);
            }
        }
    }

    public HttpApiQualityObject() {
        super();
        this.mCategoryID = CATEGORY_DEFAULT;
    }

    @Override
    protected JSONObject changeParamsToJason() throws JSONException {
        JSONObject jParams = null;
        if (mParams != null && mParams.size() > 0) {
            jParams = new JSONObject();
            String api = (String) mParams.get(BaseQualityObject.HTTP_API);
            if (!CommonUtils.isNullOrEmpty(api)) {
                jParams.put(HTTP_API, api);
            }

            if (mActionID == EVENT_HTTP_API_FAILED && mReasons.size() > 0) {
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
                mActionID = EVENT_HTTP_API_SUCCESS;
            } else {
                mActionID = EVENT_HTTP_API_FAILED;
            }
            markString = getMarkString();
        }
        return markString;
    }

    @Override
    public String getMarkString() {
        String apiString = null;
        if (mActionID == EVENT_HTTP_API_FAILED) {
            apiString = (String) mParams.get(HTTP_API) + mParams.get(BaseQualityObject.REASON_CODE);
        }
        return CommonUtils.md5Hex(baseHashString() + apiString);
    }

    @Override
    public void updateFinishToSend(BaseQualityObject objectFinished) {
        if (objectFinished instanceof HttpApiQualityObject) {
            HttpApiQualityObject castedObject = (HttpApiQualityObject) objectFinished;
            mDuration += castedObject.mDuration;
            if (castedObject.mCount > 0) {
                mCount += castedObject.mCount;
            } else {
                mCount += 1;
            }
            mStartTime = mStartTime > castedObject.mStartTime ? castedObject.mStartTime : mStartTime;
            mEndTime = mEndTime > castedObject.mEndTime ? mEndTime : castedObject.mEndTime;
            if (mActionID == EVENT_HTTP_API_FAILED) {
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
        if (mActionID == EVENT_HTTP_API_FAILED) {
            if (mParams != null && mParams.size() > 0) {
                String reasonString = getReasonString();
                if (!CommonUtils.isNullOrEmpty(reasonString)) {
                    mReasons.add(reasonString);
                }
            }
        }
    }

}
