/*
 * Remembers a sort order per page type for the current user. It keeps a map from page value to
 * TSortOrderType together with a JSON copy that is stored through PathParser.PathSegment. The map
 * is filled from storage by the first getSortOrder call that finds it empty. setSortOrder updates
 * the map and rewrites the whole stored JSON.
 */
package fentario.mchatcore.logic.prefs;

import android.content.Context;
import android.support.pathutil.PathParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.logic.enumtype.TPageType;
import fentario.mchatcore.logic.enumtype.TSortOrderType;
import fentario.mchatcore.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageSortStore {
  private static PageSortStore instance;

  public synchronized static PageSortStore getInstance() {
    if (instance == null) {
      instance = new PageSortStore();
    }
    return instance;
  }

  private JSONObject sortJson = new JSONObject();
  private Map<String, TSortOrderType> sortOrders = new HashMap<String, TSortOrderType>();

  public TSortOrderType getSortOrder(TPageType pageType, Context cxt) {
    // Storage is loaded only while the map is empty. A stored object with no keys leaves it empty,
    // so storage is read again on the next call.
    if (sortOrders == null || sortOrders.size() == 0) {
      sortOrders.clear();
      String str = PathParser.PathSegment.getEventSortMap(cxt, AppConfig.getUserId());
      if (CommonUtils.isNullOrEmpty(str)) {
        sortJson = new JSONObject();
      } else {
        try {
          sortJson = new JSONObject(str);
        } catch (JSONException e) {
          sortJson = new JSONObject();
          e.printStackTrace();
        }
      }
      Iterator<String> iterator = sortJson.keys();
      while (iterator.hasNext()) {
        String key = iterator.next();
        // A value that is not an int stays 0 and is mapped through TSortOrderType.valueOf(0).
        int json = 0;
        try {
          json = sortJson.getInt(key);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        sortOrders.put(key, TSortOrderType.valueOf(json));
      }
    }
    // Pages with no stored order fall back to ERecommendation.
    TSortOrderType result = TSortOrderType.ERecommendation;
    if (sortOrders.containsKey(pageType.getValue())) {
      result = sortOrders.get(pageType.getValue());
    }
    return result;
  }

  public void setSortOrder(TPageType pageType, TSortOrderType orderType, Context cxt) {
    if (sortOrders.containsKey(pageType.getValue())) {
      sortOrders.remove(pageType.getValue());
    }
    sortOrders.put(pageType.getValue(), orderType);
    // The JSON is rebuilt from the map rather than patched, so it holds exactly the map's entries,
    // each stored as the order's int value.
    sortJson = new JSONObject();
    for (String pageId : sortOrders.keySet()) {
      try {
        sortJson.put(pageId, sortOrders.get(pageId).getValue());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    PathParser.PathSegment.setEventSortMap(cxt, AppConfig.getUserId(), sortJson.toString());
  }
}
