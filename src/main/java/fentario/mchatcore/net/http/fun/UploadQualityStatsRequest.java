package fentario.mchatcore.net.http.fun;

import java.util.Iterator;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.model.statistics.BaseQualityObject;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads a batch of quality log objects; the JSON body is built once and reused on later calls.
 */
public final class UploadQualityStatsRequest
  extends AARequestWrapper
{
  private String cachedJson = null;
  private final List<BaseQualityObject> qualityObjects;
  
  public UploadQualityStatsRequest(ResponseListener paramResponseListener, List<BaseQualityObject> paramList)
  {
    super(paramResponseListener, 13);
    this.qualityObjects = paramList;
  }
  
  @Override
  public final byte getMethod()
  {
    return (byte)2;
  }
  
  @Override
  public final Object parseResponse(byte[] paramArrayOfByte)
  {
    // A null response body is mapped to a fresh non-null Object, so callers never receive null
    // here.
    return paramArrayOfByte == null ? new Object() : paramArrayOfByte;
  }
  
  @Override
  protected final String buildPath(String paramString)
  {
    return "event/uploadQualityStats";
  }
  
  @Override
  public final String getUrl()
  {
    // Once built, the cached body is returned as is, so the "ts" value stays the time of the first
    // call.
    if (!CommonUtils.isNullOrEmpty(cachedJson)) {
      return cachedJson;
    }
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("userId", AppConfig.getUserId());
      localJSONObject.put("ts", System.currentTimeMillis());
      JSONArray localJSONArray = new JSONArray();
      Object localObject;
      if (qualityObjects != null)
      {
        int i = qualityObjects.size();
        if (i > 0)
        {
          localObject = qualityObjects.iterator();
          while (((Iterator)localObject).hasNext())
          {
            BaseQualityObject localBaseQualityObject = (BaseQualityObject)((Iterator)localObject).next();
            // Null entries in the list are skipped; a null or empty list still sends an empty
            // "logs" array.
            if (localBaseQualityObject != null) {
              localJSONArray.put(localBaseQualityObject.toJsonObject());
            }
          }
        }
      }
      localJSONObject.put("logs", localJSONArray);
      cachedJson = localJSONObject.toString();
      AppConfig.isTestMode();
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    // If a JSONException is thrown before the cache is set, this returns null and the next call
    // tries again.
    return cachedJson;
  }
  
  @Override
  protected final TCurrentReadTimeoutType getTimeoutType()
  {
    return TCurrentReadTimeoutType.ETimeOutCommon;
  }
}
