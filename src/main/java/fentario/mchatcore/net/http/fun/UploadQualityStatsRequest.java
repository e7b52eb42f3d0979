/*
 * Builds a request that uploads quality statistics as one JSON document holding a user id, a
 * timestamp and a "logs" array made from each non-null BaseQualityObject in the list. getUrl
 * builds the document once and caches it, so later calls return the same string and timestamp even
 * if the list changes. Response bytes are passed through unchanged.
 */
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

public final class UploadQualityStatsRequest
  extends AARequestWrapper
{
  /**
   * Set only after a successful build; if serialization throws it stays null, so getUrl returns
   * null and the next call builds again.
   */
  private String cachedJson = null;
  private final List<BaseQualityObject> qualityObjects;
  
  public UploadQualityStatsRequest(ResponseListener callback, List<BaseQualityObject> qualityObjects)
  {
    super(callback, 13);
    this.qualityObjects = qualityObjects;
  }
  
  @Override
  public final byte getMethod()
  {
    return 2;
  }
  
  @Override
  public final Object parseResponse(byte[] rawData)
  {
    // A null body is replaced by a fresh Object so callers always get a non-null result.
    return rawData == null ? new Object() : rawData;
  }
  
  @Override
  protected final String buildPath(String pathPrefix)
  {
    return "event/uploadQualityStats";
  }
  
  @Override
  public final String getUrl()
  {
    if (!CommonUtils.isNullOrEmpty(cachedJson)) {
      return cachedJson;
    }
    JSONObject json = new JSONObject();
    try
    {
      json.put("userId", AppConfig.getUserId());
      json.put("ts", System.currentTimeMillis());
      JSONArray logs = new JSONArray();
      Iterator<BaseQualityObject> it;
      // A null or empty list still yields an empty "logs" array rather than leaving the key out.
      if (qualityObjects != null)
      {
        if (qualityObjects.size() > 0)
        {
          it = qualityObjects.iterator();
          while (it.hasNext())
          {
            BaseQualityObject qualityObject = it.next();
            if (qualityObject != null) {
              logs.put(qualityObject.toJsonObject());
            }
          }
        }
      }
      json.put("logs", logs);
      cachedJson = json.toString();
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return cachedJson;
  }
  
  @Override
  protected final TCurrentReadTimeoutType getTimeoutType()
  {
    return TCurrentReadTimeoutType.ETimeOutCommon;
  }
}
