/*
 * Base for advertisement-service tasks: it wraps a subclass's request in a ReqAdvertisement
 * envelope and unwraps the RespAdvertisement reply. Both directions first map a numeric command to
 * a CMD constant and then pick the matching field. Only the list command has a branch. A subclass
 * supplies getCmd and sendPacket and gets results through onResponse.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.advertisement.CMD;
import com.fentario.proto.advertisement.ReqAdvertisement;
import com.fentario.proto.advertisement.ReqGetAdvertisementList;
import com.fentario.proto.advertisement.RespAdvertisement;
import com.fentario.proto.head.MoHead;
import com.squareup.wire.Message;

import java.io.IOException;

abstract class AdvertisementTask<TReqDetail, TRespDetail>
        extends MonetTask<TReqDetail, TRespDetail> {

    /**
     * This is a linear scan of CMD.values(). A number that matches no constant falls back to
     * CMD_GET_ADVERTISEMENT_LIST, so it is treated as the list command rather than rejected.
     */
    private static CMD findCmd(int cmd) {
        CMD findCmd = CMD.CMD_GET_ADVERTISEMENT_LIST;
        for (CMD item : CMD.values()) {
            if (item.getValue() == cmd) {
                findCmd = item;
                break;
            }
        }
        return findCmd;
    }

    @Override
    protected void parseResponse(final MoHead head, final byte[] retBytes) throws IOException {
        // The command comes from the reply header, not from getCmd, so the header decides which
        // response field is read.
        CMD cmd = findCmd(head.cmd);
        RespAdvertisement message =
                WireHolder.getInstance().getWire().parseFrom(retBytes, RespAdvertisement.class);
        switch (cmd) {
            case CMD_GET_ADVERTISEMENT_LIST:
                // This is an unchecked cast, so the subclass's TRespDetail must be the list
                // response type.
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_get_advertisement_list);
                break;
            default:
                break;
        }
    }

    @Override
    protected final TMonetServiceName getServiceName() {
        return TMonetServiceName.SERVICE_OPERATION_ADVERTISEMENT;
    }

    @Override
    protected final Message buildRequestMessage() {
        ReqAdvertisement.Builder builder = new ReqAdvertisement.Builder();
        CMD cmd = findCmd(getCmd());
        switch (cmd) {
            case CMD_GET_ADVERTISEMENT_LIST:
                builder.req_get_advertisement_list((ReqGetAdvertisementList)
                        sendPacket());
                break;
            // A constant with no branch leaves the request field unset, and an empty envelope is
            // sent.
            default:
                break;
        }
        return builder.build();
    }
}
