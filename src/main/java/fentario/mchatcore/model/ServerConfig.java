/*
 * Describes one server entry with an id, name, URL, remark and weight, and converts it to and from
 * a JSON string that uses the keys id, name, url, remark and weight. Only name and url can be read
 * from outside; the other three fields are private and reach callers only through toJson.
 */
package fentario.mchatcore.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerConfig {
    private int serverId;
    public final String name;
    public final String url;
    private String remark;
    private int weight;

    public ServerConfig(int serverId, String name, String url, String remark, int weight) {
        this.serverId = serverId;
        this.name = name;
        this.url = url;
        this.remark = remark;
        this.weight = weight;
    }

    /**
     * JSONObject.put with a null value stores no key, so a null name, url or remark is left out of
     * the output.
     */
    public final String toJson() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("id", this.serverId);
            jobj.put("name", this.name);
            jobj.put("url", this.url);
            jobj.put("remark", this.remark);
            jobj.put("weight", this.weight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj.toString();
    }

    /**
     * Uses the strict getInt and getString, so a malformed string, a missing key or a wrong type
     * returns null after printing the stack trace, and no partial object is built.
     */
    public static ServerConfig fromJson(String jsonStr) {
        try {
            JSONObject jobj = new JSONObject(jsonStr);
            return new ServerConfig(jobj.getInt("id"), jobj.getString("name"), jobj.getString("url"), jobj.getString("remark"), jobj.getInt("weight"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
