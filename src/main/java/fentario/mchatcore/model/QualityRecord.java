/*
 * Holds one stored quality-statistics row, made of a primary id, an integer type code and the
 * statistic serialized as a JSON string. toContentValues maps the row to database columns.
 * toQualityObject turns the string back into a typed BaseQualityObject chosen by the type code.
 * mergeFrom uses that decoding on both records to fold another record of the same id and type into
 * this one, then writes the merged object back into qualityString, so the string stays the stored
 * state between calls.
 */
package fentario.mchatcore.model;

import android.content.ContentValues;

import fentario.mchatcore.model.statistics.BaseQualityObject;
import fentario.mchatcore.model.statistics.HotEventQualityObject;
import fentario.mchatcore.model.statistics.HttpApiQualityObject;
import fentario.mchatcore.model.statistics.MsgQualityObject;
import fentario.mchatcore.model.statistics.RegSmsQualityObject;
import fentario.mchatcore.model.statistics.SocketConnectQualityObject;
import fentario.mchatcore.model.statistics.StickerDownLoadQualityObject;
import fentario.mchatcore.model.statistics.StoryImageLoadQualityObject;
import fentario.mchatcore.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class QualityRecord {
    private String primaryId;
    private int qualityType;
    private String qualityString;

    public final ContentValues toContentValues() {
        ContentValues aRet = new ContentValues();
        // These column keys, including the "qulity" spelling, must match the table they are
        // written to.
        aRet.put("primary_id", this.primaryId);
        aRet.put("qulity_type", Integer.valueOf(this.qualityType));
        aRet.put("qulity_string", this.qualityString);
        return aRet;
    }

    public final void setQualityType(int aQualityType) {
        this.qualityType = aQualityType;
    }

    public final void setPrimaryId(String aPrimaryId) {
        this.primaryId = aPrimaryId;
    }

    /**
     * Returns true only when the primary ids are equal, the type codes match and both strings
     * decode. This record's primaryId must be non-null, and the other record's string is never
     * changed.
     */
    public final boolean mergeFrom(QualityRecord aOtherQualityRecord) {
        boolean aRet = false;
        if (this.primaryId.equals(aOtherQualityRecord.primaryId) && this.qualityType == aOtherQualityRecord.qualityType) {
            BaseQualityObject thisQualityObject = toQualityObject();
            BaseQualityObject aOtherQualityObject = aOtherQualityRecord.toQualityObject();
            if (!(thisQualityObject == null || aOtherQualityObject == null)) {
                // The merged state goes into a freshly parsed object, so re-serializing it on the
                // next line is what makes the merge stick in this record.
                thisQualityObject.updateFinishToSend(aOtherQualityObject);
                this.qualityString = thisQualityObject.toJsonString();
                aRet = true;
            }
        }
        return aRet;
    }

    /**
     * Type codes 1 through 7 each pick one subclass; for example, type 5 with a valid JSON string
     * yields an HttpApiQualityObject. An empty or null string, an unknown code or malformed JSON
     * all yield null.
     */
    public final BaseQualityObject toQualityObject() {
        if (!CommonUtils.isNullOrEmpty(this.qualityString)) {
            try {
                JSONObject jobj = new JSONObject(this.qualityString);
                switch (this.qualityType) {
                    case 1:
                        return new MsgQualityObject(jobj);
                    case 2:
                        return new StoryImageLoadQualityObject(jobj);
                    case 3:
                        return new HotEventQualityObject(jobj);
                    case 4:
                        return new RegSmsQualityObject(jobj);
                    case 5:
                        return new HttpApiQualityObject(jobj);
                    case 6:
                        return new SocketConnectQualityObject(jobj);
                    case 7:
                        return new StickerDownLoadQualityObject(jobj);
                    default:
                        return null;
                }
            } catch (JSONException e) {
                // A parse failure is only printed and then falls through to the final null.
                e.printStackTrace();
            }
        }
        return null;
    }

    public final void setQualityString(String aQualityString) {
        this.qualityString = aQualityString;
    }

    public final String getPrimaryId() {
        return this.primaryId;
    }
}
