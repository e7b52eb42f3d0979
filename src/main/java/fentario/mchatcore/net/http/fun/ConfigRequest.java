/*
 * Builds a request for system settings and turns the reply into a list of setting objects. The
 * caller's configs become a "reqSettings" array in a JSON body that getUrl builds once and caches.
 * buildPath signs that same cached body unless the request is anonymous. An anonymous request
 * leaves userId out of the body and the sig out of the path. parseResponse reads the "settings"
 * array and keeps each entry that parses to a non-null object.
 */
package fentario.mchatcore.net.http.fun;

import java.util.ArrayList;
import java.util.Iterator;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.model.systemconfig.ConfigBaseObject;
import fentario.mchatcore.net.http.HttpClient;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.FileUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigRequest extends AARequestWrapper {
    private final boolean anonymous;
    /**
     * Holds its own list: the constructor copies the caller's elements in, so later adds or
     * removes on the caller's list do not change the body.
     */
    private final ArrayList<ConfigBaseObject> configs = new ArrayList();
    private String requestBody = null;

    public ConfigRequest(ResponseListener responseListener, ArrayList<ConfigBaseObject> configs, boolean anonymous) {
        super(responseListener, 35);
        this.configs.clear();
        this.configs.addAll(configs);
        this.anonymous = anonymous;
    }

    @Override
    public byte getMethod() {
        // Anonymous requests use method code 7 and signed ones use code 1.
        if (this.anonymous) {
            return 7;
        }
        return 1;
    }

    @Override
    public Object parseResponse(byte[] data) {
        // The list is returned even when parsing stops early, so the result is never null, only
        // possibly empty.
        ArrayList<ConfigBaseObject> settingList = new ArrayList();
        try {
            String returnString = CommonUtils.decodeUtf8(data);
            FileUtil.appendLog("", "system config request url = SystemInfo/getSystemConfig; returnStr = " + returnString);
            JSONArray settings = new JSONObject(returnString).getJSONArray("settings");
            if (settings.length() > 0) {
                for (int i = 0; i < settings.length(); i++) {
                    ConfigBaseObject config = ConfigBaseObject.parseJSONObject(settings.optJSONObject(i));
                    // Entries that parse to null are dropped, so the list can be shorter than the
                    // reply's array: three entries with one unparseable entry give two.
                    if (config != null) {
                        settingList.add(config);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException, such as a missing "settings" key, ends parsing here and the entries
            // gathered so far are kept.
            e.printStackTrace();
        }
        return settingList;
    }

    @Override
    protected String buildPath(String baseUrl) {
        String path;
        if (this.anonymous) {
            path = "SystemInfo/getSystemConfig";
        } else {
            path = "SystemInfo/getSystemConfig";
        }
        // Both branches choose the same path; only the anonymous flag decides whether the sig
        // query is added.
        if (this.anonymous) {
            return path;
        }
        // getUrl runs here first if it has not already, so the sig covers exactly the body that is
        // later sent.
        return path + "?sig=" + HttpClient.sign(getUrl());
    }

    @Override
    public String getUrl() {
        // The body is built only on the first call. Even "{}" is non-empty, so later calls return
        // the cached string even if a JSONException cut the build short.
        if (CommonUtils.isNullOrEmpty(this.requestBody)) {
            JSONObject jsonObject = new JSONObject();
            String lang = CommonUtils.getDisplayName();
            String country = CommonUtils.getAccountName();
            try {
                // "mcc" takes CommonUtils.getDisplayName() and "mnc" takes getAccountName(),
                // whatever the local variable names suggest.
                jsonObject.put("mcc", lang);
                jsonObject.put("mnc", country);
                if (!this.anonymous) {
                    jsonObject.put("userId", AppConfig.getUserId());
                }
                JSONArray reqSettingsList = new JSONArray();
                Iterator it = this.configs.iterator();
                while (it.hasNext()) {
                    ConfigBaseObject config = (ConfigBaseObject) it.next();
                    // Each config adds one entry built from its own isForce flag, in list order.
                    reqSettingsList.put(config.toReqSettingObject(config.getIsForce()).toJson());
                }
                jsonObject.put("reqSettings", reqSettingsList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.requestBody = jsonObject.toString();
            FileUtil.appendLog("", "system config request url = SystemInfo/getSystemConfig; mPostData = " + this.requestBody);
        }
        return this.requestBody;
    }
}
