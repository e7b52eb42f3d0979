/*
 * Records an SMS registration attempt, with the phone numbers involved and an autoReceive flag.
 * Its action id is always EVENT_REG_SMS, whatever outcome is passed, and phone numbers are
 * collected for every record, not only failed ones. JSON output writes the flag and the number
 * list when the parameter map is non-empty, and the JSON constructor reads both back.
 */
package fentario.mchatcore.model.statistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fentario.mchatcore.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegSmsQualityObject extends BaseQualityObject {

    private static final long serialVersionUID = 1L;

    private final List<String> mPhoneNos = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Only a non-empty autoReceive value is put back into mParams, and changeParamsToJason writes
     * the numbers only while mParams is non-empty.
     */
    public RegSmsQualityObject(JSONObject json) {
        super(json);
        JSONObject params = readParams(json);
        if (params != null) {
            JSONArray phoneNos = params.optJSONArray(BaseQualityObject.PHONE_NUMBER);
            if (phoneNos != null) {
                for (int i = 0; i < phoneNos.length(); i++) {
                    String phoneNoItem = phoneNos.optString(i);
                    mPhoneNos.add(phoneNoItem);
                }
            }
            String auto = params.optString(BaseQualityObject.AUTO_RECEIVE);
            if (!CommonUtils.isNullOrEmpty(auto)) {
                mParams.put(BaseQualityObject.AUTO_RECEIVE, auto);
            }
        }
    }

    public RegSmsQualityObject() {
        super();
        this.mCategoryID = CATEGORY_DEFAULT;
    }

    @Override
    protected JSONObject changeParamsToJason() throws JSONException {
        JSONObject jParams = null;
        if (mParams != null && mParams.size() > 0) {
            jParams = new JSONObject();
            String autoSend = (String) mParams.get(BaseQualityObject.AUTO_RECEIVE);
            if (!CommonUtils.isNullOrEmpty(autoSend)) {
                jParams.put(BaseQualityObject.AUTO_RECEIVE, autoSend);
            }
            if (mPhoneNos.size() > 0) {
                JSONArray jPhoneNos = new JSONArray();
                List<String> listClone = new ArrayList<String>(mPhoneNos);
                for (String msgId : listClone) {
                    jPhoneNos.put(msgId);
                }
                jParams.put(PHONE_NUMBER, jPhoneNos);
            }
        }
        return jParams;
    }

    @Override
    public String endObjectAndGetMarkString(boolean isSuccess) {
        String markString = null;
        if (baseEndObject()) {
            mActionID = EVENT_REG_SMS;
            markString = getMarkString();
        }
        return markString;
    }

    @Override
    public String getMarkString() {
        if (CommonUtils.isNullOrEmpty(mMarkString)) {
            Object autoSend = mParams.get(BaseQualityObject.AUTO_RECEIVE);
            mMarkString = CommonUtils.md5Hex(baseHashString() + autoSend);
        }
        return mMarkString;
    }

    @Override
    public void updateFinishToSend(BaseQualityObject objectFinished) {
        if (objectFinished instanceof RegSmsQualityObject) {
            RegSmsQualityObject castedObject = (RegSmsQualityObject) objectFinished;
            mDuration += castedObject.mDuration;
            if (castedObject.mCount > 0) {
                mCount += castedObject.mCount;
            } else {
                mCount += 1;
            }
            mStartTime = mStartTime > castedObject.mStartTime ? castedObject.mStartTime : mStartTime;
            mEndTime = mEndTime > castedObject.mEndTime ? mEndTime : castedObject.mEndTime;

            if (!castedObject.mPhoneNos.isEmpty()) {
                mPhoneNos.addAll(castedObject.mPhoneNos);
            } else {
                if (objectFinished.mParams != null && objectFinished.mParams.size() > 0) {
                    String number = (String) objectFinished.mParams.get(BaseQualityObject.PHONE_NUMBER);
                    mPhoneNos.add(number);
                }
            }
        }
    }

    @Override
    public void updateFinishToSend() {
        mCount = 1;
        String items = (String) mParams.get(BaseQualityObject.PHONE_NUMBER);
        mPhoneNos.add(items);
    }

}
