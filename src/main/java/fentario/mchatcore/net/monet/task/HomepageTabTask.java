/*
 * Base for tasks of the homepage-tab service. The subclass's request detail is wrapped into a
 * ReqHomepageTab envelope, chosen by command. RespHomepageTab replies are unwrapped back to
 * onResponse, along with the envelope's err_no and err_msg. Only CMD_GET_HOMEPAGE_TAB_LIST is
 * mapped. Any other command builds an empty envelope and gets no callback.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.head.MoHead;
import com.fentario.proto.homepagetab.CMD;
import com.fentario.proto.homepagetab.ReqGetHomepageTabList;
import com.fentario.proto.homepagetab.ReqHomepageTab;
import com.fentario.proto.homepagetab.RespHomepageTab;
import com.squareup.wire.Message;

import java.io.IOException;

abstract class HomepageTabTask<TReqDetail,TRespDetail> extends MonetTask<TReqDetail,TRespDetail> {

    /**
     * Unmatched values fall back to CMD_GET_HOMEPAGE_TAB_LIST instead of failing. An unknown cmd
     * such as 999 is therefore handled as a tab-list request or reply.
     */
    private static CMD findCmd(int cmdValue) {
        CMD[] cmds = CMD.values();
        for (CMD cmd:cmds) {
            if (cmd.getValue() == cmdValue) {
                return cmd;
            }
        }
        return CMD.CMD_GET_HOMEPAGE_TAB_LIST;
    }

    @Override
    protected final TMonetServiceName getServiceName()
    {
        return TMonetServiceName.SERVICE_HOMEPAGE_TAB;
    }

    @Override
    protected final void parseResponse(MoHead moHead, byte[] body) throws IOException
    {
        CMD cmd = findCmd(moHead.cmd);

        // The body is parsed with the shared Wire instance before the command is checked.
        RespHomepageTab respHomepageTab = WireHolder.getInstance().getWire().parseFrom(body, RespHomepageTab.class);
        switch (cmd) {
            case CMD_GET_HOMEPAGE_TAB_LIST:
                // The cast is unchecked, so the subclass's TRespDetail must be the type of
                // resp_get_homepage_tab_list.
                onResponse(respHomepageTab.err_no,respHomepageTab.err_msg,(TRespDetail)respHomepageTab.resp_get_homepage_tab_list);
                break;
            default:
                break;
        }
    }

    @Override
    protected final Message buildRequestMessage() {
        final ReqHomepageTab.Builder reqHomepageTabBuilder = new ReqHomepageTab.Builder();
        CMD cmd = findCmd(getCmd());
        switch (cmd) {
            case CMD_GET_HOMEPAGE_TAB_LIST:
                // For this command sendPacket() must return a ReqGetHomepageTabList, or this cast
                // throws ClassCastException.
                reqHomepageTabBuilder.req_get_homepage_tab_list((ReqGetHomepageTabList)sendPacket());
                break;
            default:
                break;
        }

        return reqHomepageTabBuilder.build();
    }
}
