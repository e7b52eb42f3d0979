/*
 * Loads the homepage tab list and turns each HomepageTabInfo into a ServerConfig for the callback.
 * onLoaded fires only when a callback exists and errno is 0. Errors, failure codes and network
 * loss are all ignored silently, so a caller must not rely on onLoaded ever being called.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.homepagetab.CMD;
import com.fentario.proto.homepagetab.HomepageTabInfo;
import com.fentario.proto.homepagetab.ReqGetHomepageTabList;
import com.fentario.proto.homepagetab.RespGetHomepageTabList;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.model.ServerConfig;

public final class HomeTabListTask extends HomepageTabTask {

    public interface HomeTabListCallback {
        void onLoaded(List<ServerConfig> aList);
    }

    private final HomeTabListCallback callback;

    public HomeTabListTask(HomeTabListCallback cb){
        this.callback = cb;
    }

    /**
     * Errors send no signal, so a caller waiting on onLoaded keeps waiting.
     */
    @Override
    protected final void onError(int errCode) {
        //do nothing here
    }

    @Override
    protected final void onResult(int errno, String errMsg, Object result){
        RespGetHomepageTabList respGetHomepageTabList = (RespGetHomepageTabList) result;
        if(this.callback != null && errno == 0){
            List<ServerConfig> tabLists = new ArrayList<>();
            // Tabs keep the server's order with no sorting or filtering; three tab infos give a
            // list of three configs, and an empty homepage_tab_info gives an empty list, still
            // passed to onLoaded.
            for( HomepageTabInfo tabInfo : respGetHomepageTabList.homepage_tab_info){
                // Fields go to the ServerConfig constructor as id, name, url, remark, weight; id
                // and weight are unboxed with intValue.
                ServerConfig config = new ServerConfig(tabInfo.id.intValue(), tabInfo.name, tabInfo.url,
                        tabInfo.remark, tabInfo.weight.intValue() );
                tabLists.add(config);
            }
            this.callback.onLoaded(tabLists);
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        //do nothing here
    }

    @Override
    protected final String getTaskName(){
        return "TaskBroadcastOperationGetHomeTabList";
    }

    @Override
    protected final Object sendPacket(){
        // The request has no fields; the command alone picks the tab list.
        return new ReqGetHomepageTabList.Builder().build();
    }

    @Override
    protected final int getCmd(){
        return CMD.CMD_GET_HOMEPAGE_TAB_LIST.getValue();
    }



}
