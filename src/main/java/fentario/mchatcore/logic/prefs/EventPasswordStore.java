/*
 * Keeps a per-user map from event id to password as a JSON object. The map is loaded lazily from
 * storage through PathParser.PathSegment and written back in full on each save. The in-memory copy
 * is tied to the user id it was loaded for. getPassword and savePassword reload it whenever the
 * current AppConfig user differs from that id.
 */
package fentario.mchatcore.logic.prefs;

import android.content.Context;
import android.support.pathutil.PathParser;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventPasswordStore implements TaskHandler {
  private static EventPasswordStore instance;

  private EventPasswordStore() {
  }

  public synchronized static EventPasswordStore getInstance() {
    if (instance == null) {
      instance = new EventPasswordStore();
    }
    return instance;
  }

  private JSONObject data;
  private String dataUserId;

  /**
   * Missing, empty or malformed stored text all give an empty map, so callers can use data without
   * a null check.
   */
  private void loadData(Context cxt) {
    dataUserId = String.valueOf(AppConfig.getUserId());
    String str = PathParser.PathSegment.getEventIdPasswordMap(cxt, AppConfig.getUserId());
    if (CommonUtils.isNullOrEmpty(str)) {
      data = new JSONObject();
    } else {
      try {
        data = new JSONObject(str);
      } catch (JSONException e) {
        e.printStackTrace();
        data = new JSONObject();
      }
    }
  }

  public String getPassword(Context cxt, String eventId) {
    String password = null;
    // Reload when nothing is cached yet or when the user has changed since the last load.
    if (data == null || !String.valueOf(AppConfig.getUserId()).equals(dataUserId)) {
      loadData(cxt);
    }
    // Gives null when the event has no stored password.
    if (data.has(eventId)) {
      try {
        password = data.getString(eventId);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return password;
  }

  public void savePassword(Context cxt, String eventId, String password) {
    if (data == null || !String.valueOf(AppConfig.getUserId()).equals(dataUserId)) {
      loadData(cxt);
    }
    // A null or empty id or password is ignored, and nothing is stored or written.
    if (!CommonUtils.isNullOrEmpty(eventId) && !CommonUtils.isNullOrEmpty(password)) {
      try {
        if (data.has(eventId)) {
          data.remove(eventId);
        }
        data.put(eventId, password);
        // The whole map is serialized and written again on each save.
        PathParser.PathSegment.setEventIdPasswordMap(cxt, AppConfig.getUserId(), data.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void handlerTask(int resultCode, int taskId, int status, Object value) {
  }
}
