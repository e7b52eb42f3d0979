/*
 * Records sticker-download quality samples and folds repeats into one counted entry. Success sets
 * action 2003 and failure sets 2004. Only failures keep reasons: these are taken from
 * getReasonString when a sample finishes or is merged, and they are written out as reasonJson. The
 * mark string is not cached but recomputed on every call, and it includes the sticker name only
 * for failures. As a result, all successful downloads with the same base hash share one mark,
 * while failures are split by sticker.
 */
package fentario.mchatcore.model.statistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fentario.mchatcore.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerDownLoadQualityObject extends BaseQualityObject {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the failure reasons gathered across merged samples. changeParamsToJason copies the
     * list before it iterates.
     */
    private final List<String> mReasons = Collections.synchronizedList(new ArrayList<String>());

    public StickerDownLoadQualityObject() {
        mCategoryID = 3;
    }

    public StickerDownLoadQualityObject(JSONObject jsonObject) {
        super(jsonObject);
        // Only reasonJson and stickerName are rebuilt from the params JSON. Nothing else goes into
        // mParams here.
        JSONObject params = readParams(jsonObject);
        if (params != null) {
            JSONArray reasonJsonArray = params.optJSONArray("reasonJson");
            if (reasonJsonArray != null) {
                for (int i = 0; i < reasonJsonArray.length(); i++) {
                    mReasons.add(reasonJsonArray.optString(i));
                }
            }

            String stickerName = params.optString("stickerName");
            if (!CommonUtils.isNullOrEmpty(stickerName)) {
                mParams.put("stickerName", stickerName);
            }
        }
    }

    @Override
    protected JSONObject changeParamsToJason() throws JSONException {
        JSONObject result = null;
        if (mParams != null && mParams.size() > 0) {
            result = new JSONObject();
            String stickerName = (String) mParams.get("stickerName");
            if (!CommonUtils.isNullOrEmpty(stickerName)) {
                result.put("stickerName", stickerName);
            }
            // Reasons are written only for action 2004 and only when at least one exists, so a
            // success leaves out any reasons it holds.
            if (mActionID == 2004 && mReasons.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                List<String> reasons = new ArrayList<String>(mReasons);
                for (String reason : reasons) {
                    jsonArray.put(reason);
                }
                result.put("reasonJson", jsonArray);
            }
        }
        return result;
    }

    @Override
    public String endObjectAndGetMarkString(boolean success) {
        if (!baseEndObject()) {
            return null;
        }
        if (success) {
            mActionID = 2003;
        } else {
            mActionID = 2004;
        }
        return getMarkString();
    }

    @Override
    public String getMarkString() {
        String stickerName = null;
        // For 2003 the name stays null, so the hashed text ends in "null". A failure with no
        // stickerName param hashes the same way.
        if (mActionID == 2004) {
            stickerName = (String) mParams.get("stickerName");
        }
        String markString = baseHashString() + stickerName;
        markString = CommonUtils.md5Hex(markString);
        return markString;
    }

    @Override
    public void updateFinishToSend() {
        mCount = 1;
        // A reason is recorded only for a failed sample that has params, and only when the reason
        // is non-empty.
        if (mActionID == 2004 && mParams != null && mParams.size() > 0) {
            String reason = getReasonString();
            if (!CommonUtils.isNullOrEmpty(reason)) {
                mReasons.add(reason);
            }
        }
    }

    @Override
    public void updateFinishToSend(BaseQualityObject object) {
        if (object instanceof StickerDownLoadQualityObject) {
            StickerDownLoadQualityObject rtStatisticsObject = (StickerDownLoadQualityObject) object;
            mDuration += rtStatisticsObject.mDuration;
            // A finished source (count above 0) adds its whole count, and an unfinished source
            // counts as one.
            if (rtStatisticsObject.mCount > 0) {
                mCount += rtStatisticsObject.mCount;
            } else {
                mCount++;
            }
            mStartTime = mStartTime > rtStatisticsObject.mStartTime ? rtStatisticsObject.mStartTime : mStartTime;
            mEndTime = mEndTime > rtStatisticsObject.mEndTime ? mEndTime : rtStatisticsObject.mEndTime;
            // The test checks this object's action, not the source's. If the source has reasons,
            // they are pooled. Otherwise the source's own reason string is added when it is
            // non-empty.
            if (mActionID == 2004) {
                if (!rtStatisticsObject.mReasons.isEmpty()) {
                    mReasons.addAll(rtStatisticsObject.mReasons);
                } else {
                    if (object.mParams != null && object.mParams.size() > 0) {
                        String reason = rtStatisticsObject.getReasonString();
                        if (!CommonUtils.isNullOrEmpty(reason)) {
                            mReasons.add(reason);
                        }
                    }
                }
            }
        }
    }
}
