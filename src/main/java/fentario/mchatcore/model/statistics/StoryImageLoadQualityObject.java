/*
 * Records story-image load quality samples and merges repeats into one counted entry. Success sets
 * action 2001 and failure sets 2002. For failures, the imgUrl param and the getReasonString text
 * are gathered into two synchronized lists, which are written out as the imgUrl and reasonJson
 * arrays. The cached mark string hashes the base hash string with the image resolution, and for
 * failures also with the responseCode param, so failed loads with different codes get different
 * marks. endObjectAndGetMarkString sets the action before it asks for the mark. An earlier call to
 * getMarkString would cache a mark built from the action held at that moment.
 */
package fentario.mchatcore.model.statistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fentario.mchatcore.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoryImageLoadQualityObject extends BaseQualityObject {

    private static final long serialVersionUID = 1L;
    /**
     * URLs and reasons are appended together at finish time, but an empty reason is skipped. The
     * two lists can therefore differ in length and do not line up by index.
     */
    private final List<String> mImageUrls;
    private final List<String> mReasons;

    public StoryImageLoadQualityObject() {
        // Both lists are created in each constructor because the fields are final and are not set
        // where they are declared.
        mImageUrls = Collections.synchronizedList(new ArrayList<String>());
        mReasons = Collections.synchronizedList(new ArrayList<String>());
        mCategoryID = 3;
    }

    public StoryImageLoadQualityObject(JSONObject jsonObject) {
        super(jsonObject);
        mImageUrls = Collections.synchronizedList(new ArrayList<String>());
        mReasons = Collections.synchronizedList(new ArrayList<String>());
        JSONObject params = readParams(jsonObject);
        if (params != null) {
            JSONArray reasonJsonArray = params.optJSONArray("reasonJson");
            if (reasonJsonArray != null) {
                for (int i = 0; i < reasonJsonArray.length(); i++) {
                    mReasons.add(reasonJsonArray.optString(i));
                }
            }

            JSONArray imageUrlJsonArray = params.optJSONArray("imgUrl");
            if (imageUrlJsonArray != null) {
                for (int i = 0; i < imageUrlJsonArray.length(); i++) {
                    mImageUrls.add(imageUrlJsonArray.optString(i));
                }
            }

            // Only imgResolution goes back into mParams. URLs and reasons go into their lists
            // instead.
            String imageResolution = params.optString("imgResolution");
            if (!CommonUtils.isNullOrEmpty(imageResolution)) {
                mParams.put("imgResolution", imageResolution);
            }
        }
    }

    @Override
    protected JSONObject changeParamsToJason() throws JSONException {
        JSONObject result = null;
        if (mParams != null && mParams.size() > 0) {
            result = new JSONObject();
            String imageResolution = (String) mParams.get("imgResolution");
            if (!CommonUtils.isNullOrEmpty(imageResolution)) {
                result.put("imgResolution", imageResolution);
            }
            // Both arrays are written only for action 2002, and each one only if it is non-empty.
            if (mActionID == 2002) {
                if (mImageUrls.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    List<String> reasons = new ArrayList<String>(mImageUrls);
                    for (String url : reasons) {
                        jsonArray.put(url);
                    }
                    result.put("imgUrl", jsonArray);
                }
                if (mReasons.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    List<String> reasons = new ArrayList<String>(mReasons);
                    for (String reason : reasons) {
                        jsonArray.put(reason);
                    }
                    result.put("reasonJson", jsonArray);
                }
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
            mActionID = 2001;
        } else {
            mActionID = 2002;
        }
        return getMarkString();
    }

    @Override
    public String getMarkString() {
        if (CommonUtils.isNullOrEmpty(mMarkString)) {
            String imageResolution = (String) mParams.get("imgResolution");
            String responseCode = null;
            // Example: resolution "720p" with responseCode 404 hashes the base hash plus "720p404"
            // on failure, and the base hash plus "720p" on success.
            if (mActionID == 2002) {
                responseCode = imageResolution + mParams.get("responseCode");
            } else {
                responseCode = imageResolution;
            }
            mMarkString = baseHashString() + responseCode;
            mMarkString = CommonUtils.md5Hex(mMarkString);
        }
        return mMarkString;
    }

    @Override
    public void updateFinishToSend() {
        mCount = 1;
        // For a failed sample with params, the imgUrl param is always added, and the reason is
        // added only when it is non-empty.
        if (mActionID == 2002 && mParams != null && mParams.size() > 0) {
            mImageUrls.add((String) mParams.get("imgUrl"));
            String reason = getReasonString();
            if (!CommonUtils.isNullOrEmpty(reason)) {
                mReasons.add(reason);
            }
        }
    }

    @Override
    public void updateFinishToSend(BaseQualityObject object) {
        if (object instanceof StoryImageLoadQualityObject) {
            StoryImageLoadQualityObject rtStatisticsObject = (StoryImageLoadQualityObject) object;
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
            // The test checks this object's action, not the source's. A source with URLs is
            // treated as finished, so both of its lists are pooled. Otherwise the source's own
            // imgUrl param and its non-empty reason are added.
            if (mActionID == 2002) {
                if (!rtStatisticsObject.mImageUrls.isEmpty()) {
                    mImageUrls.addAll(rtStatisticsObject.mImageUrls);
                    mReasons.addAll(rtStatisticsObject.mReasons);
                } else {
                    if (object.mParams != null && object.mParams.size() > 0) {
                        mImageUrls.add((String) object.mParams.get("imgUrl"));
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
