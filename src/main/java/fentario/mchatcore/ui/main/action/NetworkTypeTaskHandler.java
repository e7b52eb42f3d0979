/*
 * Answers a page query for the current network kind. The task input is the JavaScript callback
 * name. The handler encodes a small integer code as {"type": n} and sends it to that name with
 * result 1.
 */
package fentario.mchatcore.ui.main.action;

import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.network.NetworkStateObject;

import org.json.JSONException;
import org.json.JSONStringer;

final class NetworkTypeTaskHandler implements TaskHandler {

    private WebJsBridge owner;

    NetworkTypeTaskHandler(WebJsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void handlerTask(int type, int subType, int param, Object input) {
        String name = (String) input;
        // 0-NULL, 1-WIFI, 2-2G, 3-3G, 4-4G
        int networkType = 0;
        // The code stays 0 when disconnected. Once connected it starts at WiFi (1) and is
        // overwritten by the 2G, 3G or 4G checks, or reset to 0 for a connected network that is
        // none of the four. For example, connected on 3G gives {"type":3}.
        if (NetworkMonitor.isNetworkConnected()) {
            networkType = 1;
            if (NetworkMonitor.getNetwork() == NetworkStateObject.TNetwork.NETWORK_2G) {
                networkType = 2;
            } else if (NetworkMonitor.getNetwork() == NetworkStateObject.TNetwork.NETWORK_3G) {
                networkType = 3;
            } else if (NetworkMonitor.getNetwork() == NetworkStateObject.TNetwork.NETWORK_4G) {
                networkType = 4;
            } else if (NetworkMonitor.getNetwork() != NetworkStateObject.TNetwork.NETWORK_WIFI) {
                networkType = 0;
            }
        }
        JSONStringer jsonData = new JSONStringer();
        try {
            jsonData.object();
            jsonData.key("type").value(networkType);
            jsonData.endObject();
            String data = jsonData.toString();
            owner.sendJsResult(name, data, 1, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
